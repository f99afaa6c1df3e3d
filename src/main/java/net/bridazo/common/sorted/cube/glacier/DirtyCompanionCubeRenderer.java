/*
 * Sets up the dirty companion cube's renderer by passing "dirty_companion_cube" to the shared cube
 * renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class DirtyCompanionCubeRenderer extends GlacierCubeRenderer {
    public DirtyCompanionCubeRenderer(EntityRendererManager manager) {
        super(manager, "dirty_companion_cube");
    }
}
