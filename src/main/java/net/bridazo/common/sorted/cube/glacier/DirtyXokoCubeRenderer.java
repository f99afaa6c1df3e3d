/*
 * Sets up the dirty xoko cube's renderer by passing "dirty_xoko_cube" to the shared cube renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class DirtyXokoCubeRenderer extends GlacierCubeRenderer {
    public DirtyXokoCubeRenderer(EntityRendererManager manager) {
        super(manager, "dirty_xoko_cube");
    }
}
