/*
 * Sets up the dirty fire cube's renderer by passing "dirty_fire_cube" to the shared cube renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class DirtyFireCubeRenderer extends GlacierCubeRenderer {
    public DirtyFireCubeRenderer(EntityRendererManager manager) {
        super(manager, "dirty_fire_cube");
    }
}
