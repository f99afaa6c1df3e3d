/*
 * Sets up the classic cube's renderer by passing "classic_cube" to the shared cube renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class ClassicCubeRenderer extends GlacierCubeRenderer {
    public ClassicCubeRenderer(EntityRendererManager manager) {
        super(manager, "classic_cube");
    }
}
