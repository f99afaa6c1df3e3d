/*
 * Sets up the activator cube's renderer by handing the shared cube renderer the name
 * "activator_cube".
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class ActivatorCubeRenderer extends GlacierCubeRenderer {
    public ActivatorCubeRenderer(EntityRendererManager manager) {
        super(manager, "activator_cube");
    }
}
