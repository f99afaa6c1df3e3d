/*
 * Draws the incendiary turret through the shared TurretRenderer with two substitutions. The render
 * buffer is wrapped by GlacierGreenModeClient.greenBuffer, and the texture is mapped by
 * greenTexture before use. Posing, model and everything else come from the superclass.
 */
package net.bridazo.common.sorted.turret.glacier;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.bridazo.common.sorted.turret.TurretEntity;
import net.bridazo.common.sorted.turret.TurretRenderer;

public class IncendiaryTurretRenderer extends TurretRenderer {

    /**
     * Base texture that greenTexture maps on each lookup before the renderer uses it.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("glacier", "textures/entity/turret/incendiary_turret.png");

    public IncendiaryTurretRenderer(EntityRendererManager manager) {
        super(manager);
    }

    @Override
    public void render(TurretEntity turret, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // Swaps only the buffer; every other argument passes to the shared renderer unchanged.
        super.render(turret, entityYaw, partialTicks, matrixStack, GlacierGreenModeClient.greenBuffer(buffer), packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(TurretEntity turret) {
        // Mapped again on every call, so the texture follows whatever greenTexture returns at
        // render time.
        return GlacierGreenModeClient.greenTexture(TEXTURE);
    }
}
