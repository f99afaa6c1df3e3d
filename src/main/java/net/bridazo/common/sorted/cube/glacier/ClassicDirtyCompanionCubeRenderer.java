/*
 * Sets up the classic dirty companion cube's renderer by passing "classic_dirty_companion_cube" to
 * the shared cube renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class ClassicDirtyCompanionCubeRenderer extends GlacierCubeRenderer {
    public ClassicDirtyCompanionCubeRenderer(EntityRendererManager manager) {
        super(manager, "classic_dirty_companion_cube");
    }
}
