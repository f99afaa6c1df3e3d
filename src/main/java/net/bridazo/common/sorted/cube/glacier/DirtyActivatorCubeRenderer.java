/*
 * Sets up the dirty activator cube's renderer by passing "dirty_activator_cube" to the shared cube
 * renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class DirtyActivatorCubeRenderer extends GlacierCubeRenderer {
    public DirtyActivatorCubeRenderer(EntityRendererManager manager) {
        super(manager, "dirty_activator_cube");
    }
}
