/*
 * Draws a BunnyCube with BunnyCubeModel in two passes: a base texture with the given light, then a
 * glow texture with light raised to at least 9. Both passes fade as the cube fizzles. The fade is
 * driven by fizzleStartAge, which BunnyCube records when isFizzling first holds. Until then
 * progress stays 0, so brightness and alpha stay at 1.
 */
package net.bridazo.common.sorted.cube.glacier;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;

public class BunnyCubeRenderer extends EntityRenderer<BunnyCube> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("glacier", "textures/entity/cube/bunny_cube.png");

    private static final ResourceLocation GLOW =
            new ResourceLocation("glacier", "textures/entity/cube/bunny_cube_glow.png");

    private static final ResourceLocation ACTIVE_GLOW =
            new ResourceLocation("glacier", "textures/entity/cube/bunny_cube_active_glow.png");

    private final BunnyCubeModel model = new BunnyCubeModel();

    public BunnyCubeRenderer(EntityRendererManager manager) {
        super(manager);
        this.field_76989_e = 0.45F;
    }

    @Override
    public void func_225623_a_(BunnyCube entity, float entityYaw, float partialTicks,
                       MatrixStack matrixStack,
                       IRenderTypeBuffer buffer, int packedLight) {
        // The buffer and each texture pass through greenBuffer and greenTexture before use, so
        // every draw below goes through those helpers.
        buffer = GlacierGreenModeClient.greenBuffer(buffer);
        matrixStack.func_227860_a_();

        // Both turns use the same axis, so together they amount to 360 - entityYaw degrees.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - entityYaw));
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));

        matrixStack.func_227861_a_(0.0D, 1.5D, 0.0D);
        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);

        // Adding partialTicks lets the model and the fade move smoothly between whole ticks.
        float ageInTicks = entity.field_70173_aa + partialTicks;
        this.model.func_225597_a_(entity, 0.0F, 0.0F, ageInTicks, 0.0F, 0.0F);

        // Progress p gives brightness 1 - 0.92p and alpha 1 - 0.35p: at p 0.5 these are 0.54 and
        // 0.825, and at full progress 0.08 and 0.65.
        float fizzleBrightness = getBunnyFizzleBrightness(entity, partialTicks);
        float fizzleAlpha = getBunnyFizzleAlpha(entity, partialTicks);

        float renderRed = GlacierGreenModeClient.red(fizzleBrightness);
        float renderGreen = GlacierGreenModeClient.green(fizzleBrightness);
        float renderBlue = GlacierGreenModeClient.blue(fizzleBrightness);

        this.model.func_225598_a_(matrixStack,
                buffer.getBuffer(RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(TEXTURE))),
                packedLight, OverlayTexture.field_229196_a_,
                renderRed, renderGreen, renderBlue, fizzleAlpha);

        // isActive chooses only the glow texture; the base pass always uses TEXTURE.
        ResourceLocation glowTexture = entity.isActive() ? ACTIVE_GLOW : GLOW;

        // Each of the two light components is raised to at least 9 and repacked, so the glow stays
        // visible in the dark while brighter light passes through unchanged.
        int fullBrightLight = LightTexture.func_228451_a_(
                Math.max(LightTexture.func_228450_a_(packedLight), 9),
                Math.max(LightTexture.func_228454_b_(packedLight), 9));

        this.model.func_225598_a_(matrixStack,
                buffer.getBuffer(RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(glowTexture))),
                fullBrightLight, OverlayTexture.field_229196_a_,
                renderRed, renderGreen, renderBlue, fizzleAlpha);

        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }


    /**
     * Returns 0 until isFizzling holds and a start age exists, e.g. a start age of 100, age 110
     * and partialTicks 0.5 give 10.5 / 20 = 0.525.
     */
    private float getBunnyFizzleProgress(BunnyCube entity, float partialTicks) {
        if (!entity.isFizzling() || entity.fizzleStartAge < 0) return 0.0F;

        // Counts the ticks since the fizzle began over 20 and clamps to 0..1, so it reaches 1 at 20.
        float progress = (entity.field_70173_aa - entity.fizzleStartAge + partialTicks) / 20.0F;
        if (progress < 0.0F) progress = 0.0F;
        if (progress > 1.0F) progress = 1.0F;
        return progress;
    }

    private float getBunnyFizzleBrightness(BunnyCube entity, float partialTicks) {
        float progress = getBunnyFizzleProgress(entity, partialTicks);
        return 1.0F - progress * 0.92F;
    }

    private float getBunnyFizzleAlpha(BunnyCube entity, float partialTicks) {
        float progress = getBunnyFizzleProgress(entity, partialTicks);
        return 1.0F - progress * 0.35F;
    }

    @Override
    public ResourceLocation func_110775_a(BunnyCube entity) {
        return GlacierGreenModeClient.greenTexture(TEXTURE);
    }
}
