/*
 * Sets up the classic companion cube's renderer by passing "classic_companion_cube" to the shared
 * cube renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class ClassicCompanionCubeRenderer extends GlacierCubeRenderer {
    public ClassicCompanionCubeRenderer(EntityRendererManager manager) {
        super(manager, "classic_companion_cube");
    }
}
