/*
 * Renderer that hands GlacierCubeRenderer the name old_aperture_activator_cube and no factor.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class OldApertureActivatorCubeRenderer extends GlacierCubeRenderer {
    public OldApertureActivatorCubeRenderer(EntityRendererManager manager) {
        super(manager, "old_aperture_activator_cube");
    }
}
