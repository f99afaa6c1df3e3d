/*
 * Sets up the classic dirty cube's renderer by passing "classic_dirty_cube" to the shared cube
 * renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class ClassicDirtyCubeRenderer extends GlacierCubeRenderer {
    public ClassicDirtyCubeRenderer(EntityRendererManager manager) {
        super(manager, "classic_dirty_cube");
    }
}
