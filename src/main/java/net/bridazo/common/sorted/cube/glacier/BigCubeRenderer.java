/*
 * Sets up the big cube's renderer from the shared cube renderer with "big_cube" and an extra 2.0F.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class BigCubeRenderer extends GlacierCubeRenderer {
    public BigCubeRenderer(EntityRendererManager manager) {
        super(manager, "big_cube", 2.0F);
    }
}
