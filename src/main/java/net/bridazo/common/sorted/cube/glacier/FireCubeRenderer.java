/*
 * Sets up the fire cube's renderer by passing "fire_cube" to the shared cube renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class FireCubeRenderer extends GlacierCubeRenderer {
    public FireCubeRenderer(EntityRendererManager manager) {
        super(manager, "fire_cube");
    }
}
