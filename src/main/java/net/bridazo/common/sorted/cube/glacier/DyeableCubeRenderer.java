/*
 * Renders dyeable storage cubes through the shared cube renderer, adding a dye glow layer and
 * green-mode handling.
 */
package net.bridazo.common.sorted.cube.glacier;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.cube.CubeRenderer;

public class DyeableCubeRenderer extends CubeRenderer {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("glacier", "textures/entity/cube/storage_cube.png");

    public DyeableCubeRenderer(EntityRendererManager erm) {
        super(erm);
        // Added once here, so the glow layer runs on every render of this renderer.
        this.func_177094_a(new DyeableCubeGlowLayer<>(this));
    }

    @Override
    public void render(Cube cube, float entityYaw, float partialTicks, MatrixStack matrixStack,
                       IRenderTypeBuffer buffer, int light) {
        buffer = GlacierGreenModeClient.greenBuffer(buffer);

        // The tint is set only around the superclass render and reset right after, so it does not
        // carry into whatever draws next.
        GlacierGreenModeClient.applyRenderSystemTint();
        super.render(cube, entityYaw, partialTicks, matrixStack, buffer, light);
        GlacierGreenModeClient.resetRenderSystemTint();
    }

    public ResourceLocation getTextureLocation(Cube cube) {
        return GlacierGreenModeClient.greenTexture(TEXTURE);
    }
}
