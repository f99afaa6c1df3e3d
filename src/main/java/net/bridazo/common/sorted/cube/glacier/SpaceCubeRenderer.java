/*
 * Renderer that hands GlacierCubeRenderer the name space_cube and no factor.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class SpaceCubeRenderer extends GlacierCubeRenderer {
    public SpaceCubeRenderer(EntityRendererManager manager) {
        super(manager, "space_cube");
    }
}
