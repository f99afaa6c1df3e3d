/*
 * Sets up the dirty GoPro cube's renderer by passing "dirty_gopro_cube" to the shared cube
 * renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class DirtyGoProCubeRenderer extends GlacierCubeRenderer {
    public DirtyGoProCubeRenderer(EntityRendererManager manager) {
        super(manager, "dirty_gopro_cube");
    }
}
