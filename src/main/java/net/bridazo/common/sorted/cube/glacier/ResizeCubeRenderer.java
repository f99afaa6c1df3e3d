/*
 * Renderer that hands GlacierCubeRenderer the name resize_cube and no factor.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class ResizeCubeRenderer extends GlacierCubeRenderer {
    public ResizeCubeRenderer(EntityRendererManager manager) {
        super(manager, "resize_cube");
    }
}
