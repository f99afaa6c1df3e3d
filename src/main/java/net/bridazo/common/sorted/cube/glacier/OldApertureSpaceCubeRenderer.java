/*
 * Renderer that hands GlacierCubeRenderer the name old_aperture_space_cube and no factor.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class OldApertureSpaceCubeRenderer extends GlacierCubeRenderer {
    public OldApertureSpaceCubeRenderer(EntityRendererManager manager) {
        super(manager, "old_aperture_space_cube");
    }
}
