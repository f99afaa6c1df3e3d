/*
 * Renderer that hands GlacierCubeRenderer the shared name storage_cube and the factor 0.85.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class PointEightFiveCubeRenderer extends GlacierCubeRenderer {
    public PointEightFiveCubeRenderer(EntityRendererManager manager) {
        super(manager, "storage_cube", 0.85F);
    }
}
