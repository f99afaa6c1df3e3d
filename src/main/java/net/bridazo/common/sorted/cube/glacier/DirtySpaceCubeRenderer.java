/*
 * Sets up the dirty space cube's renderer by passing "dirty_space_cube" to the shared cube
 * renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class DirtySpaceCubeRenderer extends GlacierCubeRenderer {
    public DirtySpaceCubeRenderer(EntityRendererManager manager) {
        super(manager, "dirty_space_cube");
    }
}
