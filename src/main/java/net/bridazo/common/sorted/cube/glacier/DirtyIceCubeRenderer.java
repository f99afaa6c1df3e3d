/*
 * Sets up the dirty ice cube's renderer by passing "dirty_ice_cube" to the shared cube renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class DirtyIceCubeRenderer extends GlacierCubeRenderer {
    public DirtyIceCubeRenderer(EntityRendererManager manager) {
        super(manager, "dirty_ice_cube");
    }
}
