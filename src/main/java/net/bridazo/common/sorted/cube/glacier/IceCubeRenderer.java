/*
 * Renderer that hands GlacierCubeRenderer the name ice_cube and no factor.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class IceCubeRenderer extends GlacierCubeRenderer {
    public IceCubeRenderer(EntityRendererManager manager) {
        super(manager, "ice_cube");
    }
}
