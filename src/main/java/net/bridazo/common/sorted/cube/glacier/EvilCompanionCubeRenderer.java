/*
 * Sets up the evil companion cube's renderer by passing "evil_companion_cube" to the shared cube
 * renderer.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class EvilCompanionCubeRenderer extends GlacierCubeRenderer {
    public EvilCompanionCubeRenderer(EntityRendererManager manager) {
        super(manager, "evil_companion_cube");
    }
}
