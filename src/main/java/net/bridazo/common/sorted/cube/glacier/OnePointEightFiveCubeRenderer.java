/*
 * Renderer that hands GlacierCubeRenderer the shared name storage_cube and the factor 1.85.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class OnePointEightFiveCubeRenderer extends GlacierCubeRenderer {
    public OnePointEightFiveCubeRenderer(EntityRendererManager manager) {
        super(manager, "storage_cube", 1.85F);
    }
}
