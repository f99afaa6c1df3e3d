/*
 * Renderer that hands GlacierCubeRenderer the name old_aperture_ice_cube and no factor.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class OldApertureIceCubeRenderer extends GlacierCubeRenderer {
    public OldApertureIceCubeRenderer(EntityRendererManager manager) {
        super(manager, "old_aperture_ice_cube");
    }
}
