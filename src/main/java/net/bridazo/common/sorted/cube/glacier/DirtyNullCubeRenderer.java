/*
 * Sets up the dirty null cube's renderer by passing "dirty_null_cube" to the shared cube renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class DirtyNullCubeRenderer extends GlacierCubeRenderer {
    public DirtyNullCubeRenderer(EntityRendererManager manager) {
        super(manager, "dirty_null_cube");
    }
}
