/*
 * Renderer that hands GlacierCubeRenderer the name old_aperture_fire_cube and no factor.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class OldApertureFireCubeRenderer extends GlacierCubeRenderer {
    public OldApertureFireCubeRenderer(EntityRendererManager manager) {
        super(manager, "old_aperture_fire_cube");
    }
}
