/*
 * Sets up the GoPro cube's renderer by passing "gopro_cube" to the shared cube renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class GoProCubeRenderer extends GlacierCubeRenderer {
    public GoProCubeRenderer(EntityRendererManager manager) {
        super(manager, "gopro_cube");
    }
}
