/*
 * Sets up the dirty cube's renderer by passing "dirty_cube" to the shared cube renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class DirtyCubeRenderer extends GlacierCubeRenderer {
    public DirtyCubeRenderer(EntityRendererManager manager) {
        super(manager, "dirty_cube");
    }
}
