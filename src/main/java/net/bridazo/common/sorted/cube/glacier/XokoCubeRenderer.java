/*
 * Renderer that hands GlacierCubeRenderer the name xoko_cube and no factor.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class XokoCubeRenderer extends GlacierCubeRenderer {
    public XokoCubeRenderer(EntityRendererManager manager) {
        super(manager, "xoko_cube");
    }
}
