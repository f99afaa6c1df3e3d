/*
 * Renderer that hands GlacierCubeRenderer the name old_aperture_resize_cube and no factor.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class OldApertureResizeCubeRenderer extends GlacierCubeRenderer {
    public OldApertureResizeCubeRenderer(EntityRendererManager manager) {
        super(manager, "old_aperture_resize_cube");
    }
}
