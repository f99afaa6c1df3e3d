/*
 * Sets up the dirty resize cube's renderer by passing "dirty_resize_cube" to the shared cube
 * renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class DirtyResizeCubeRenderer extends GlacierCubeRenderer {
    public DirtyResizeCubeRenderer(EntityRendererManager manager) {
        super(manager, "dirty_resize_cube");
    }
}
