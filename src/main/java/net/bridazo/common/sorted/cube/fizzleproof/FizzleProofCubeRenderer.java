/*
 * Renders the fizzle-proof cube through CubeRenderer with a glow layer added at construction. The
 * buffer and the texture pass through GlacierGreenModeClient, and the render-system tint is set
 * only for the duration of the base render.
 */
package net.bridazo.common.sorted.cube.fizzleproof;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.cube.CubeRenderer;

public class FizzleProofCubeRenderer extends CubeRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("glacier", "textures/entity/cube/fizzle_proof_cube.png");

    public FizzleProofCubeRenderer(EntityRendererManager rendererManager) {
        super(rendererManager);
        this.func_177094_a(new FizzleProofCubeGlowLayer<>(this));
    }

    @Override
    public void render(Cube cube, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // The reset after super.render keeps the tint from carrying over into later draw calls;
        // apply and reset must stay paired around the base render.
        buffer = GlacierGreenModeClient.greenBuffer(buffer);
        GlacierGreenModeClient.applyRenderSystemTint();
        super.render(cube, entityYaw, partialTicks, matrixStack, buffer, packedLight);
        GlacierGreenModeClient.resetRenderSystemTint();
    }

    @Override
    public ResourceLocation getTextureLocation(Cube cube) {
        return GlacierGreenModeClient.greenTexture(TEXTURE);
    }

}
