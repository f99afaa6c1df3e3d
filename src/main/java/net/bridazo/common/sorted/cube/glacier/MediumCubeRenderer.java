/*
 * Renderer that hands GlacierCubeRenderer the name medium_cube and the factor 1.5.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.client.renderer.entity.EntityRendererManager;

public class MediumCubeRenderer extends GlacierCubeRenderer {
    public MediumCubeRenderer(EntityRendererManager manager) {
        super(manager, "medium_cube", 1.5F);
    }
}
