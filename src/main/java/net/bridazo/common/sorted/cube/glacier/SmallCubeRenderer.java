/*
 * Renderer that hands GlacierCubeRenderer the name small_cube and the factor 0.5.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class SmallCubeRenderer extends GlacierCubeRenderer {
    public SmallCubeRenderer(EntityRendererManager manager) {
        super(manager, "small_cube", 0.5F);
    }
}
