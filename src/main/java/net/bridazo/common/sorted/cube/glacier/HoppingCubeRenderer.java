/*
 * Draws a HoppingCube as two passes of the same model: the base texture, then a glow texture that
 * switches to an active variant while isActive() is true. Both passes go through
 * GlacierGreenModeClient for buffer, texture and tint. Both are darkened and faded by a fizzle
 * progress that runs from 0 to 1 over 20 ticks after the cube's fizzleStartAge. The model is
 * turned by 180 minus the yaw, lifted 1.5 and mirrored on X and Y inside a push/pop pair before
 * drawing.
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

public class HoppingCubeRenderer extends EntityRenderer<HoppingCube> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("glacier", "textures/entity/cube/hopping_cube.png");
    private static final ResourceLocation GLOW = new ResourceLocation("glacier", "textures/entity/cube/hopping_cube_glow.png");
    private static final ResourceLocation ACTIVE_GLOW = new ResourceLocation("glacier", "textures/entity/cube/hopping_cube_active_glow.png");

    private final HoppingCubeModel model = new HoppingCubeModel();

    public HoppingCubeRenderer(EntityRendererManager manager) {
        super(manager);
        this.field_76989_e = 0.45F;
    }

    @Override
    public void func_225623_a_(HoppingCube entity, float entityYaw, float partialTicks,
                               MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // The wrapped buffer is used for both passes and for the super call.
        buffer = GlacierGreenModeClient.greenBuffer(buffer);

        // Must pair with the pop before the super call so the rotation, lift and mirroring do not
        // leak to other renders.
        matrixStack.func_227860_a_();

        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - entityYaw));
        matrixStack.func_227861_a_(0.0D, 1.5D, 0.0D);
        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);

        // Age plus partialTicks gives the model a smoothly changing time between ticks.
        model.func_225597_a_(entity, 0.0F, 0.0F, entity.field_70173_aa + partialTicks, 0.0F, 0.0F);

        // Both values come from the same progress; halfway through (0.5), brightness is 0.54 and
        // alpha 0.825.
        float fizzleBrightness = getHoppingFizzleBrightness(entity, partialTicks);
        float fizzleAlpha = getHoppingFizzleAlpha(entity, partialTicks);

        float renderRed = GlacierGreenModeClient.red(fizzleBrightness);
        float renderGreen = GlacierGreenModeClient.green(fizzleBrightness);
        float renderBlue = GlacierGreenModeClient.blue(fizzleBrightness);

        model.func_225598_a_(
                matrixStack,
                buffer.getBuffer(RenderType.func_228640_c_(GlacierGreenModeClient.greenTexture(TEXTURE))),
                packedLight,
                OverlayTexture.field_229196_a_,
                renderRed,
                renderGreen,
                renderBlue,
                fizzleAlpha);

        // isActive() picks the brighter glow texture for this pass.
        ResourceLocation glowTexture = entity.isActive() ? ACTIVE_GLOW : GLOW;
        // Glow layer uses at least light level 9 for both block and sky light.
        int glowLight = LightTexture.func_228451_a_(Math.max(LightTexture.func_228450_a_(packedLight), 9),
                Math.max(LightTexture.func_228454_b_(packedLight), 9));

        // The glow pass reuses the same tint and alpha so it fades together with the body.
        model.func_225598_a_(
                matrixStack,
                buffer.getBuffer(RenderType.func_228640_c_(GlacierGreenModeClient.greenTexture(glowTexture))),
                glowLight,
                OverlayTexture.field_229196_a_,
                renderRed,
                renderGreen,
                renderBlue,
                fizzleAlpha);

        matrixStack.func_227865_b_();

        // Runs after the pop so the parent renderer sees the untransformed stack.
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    /**
     * Returns 0 to 1 over the 20 ticks since the fizzle began, and 0 when not fizzling. For
     * example, 10.5 / 20 gives 0.525.
     */
    private float getHoppingFizzleProgress(HoppingCube entity, float partialTicks) {
        // A negative fizzleStartAge means the start was not recorded yet, so no fade is applied.
        if(!entity.isFizzling() || entity.fizzleStartAge < 0) {
            return 0.0F;
        }

        float progress = (entity.field_70173_aa - entity.fizzleStartAge + partialTicks) / 20.0F;

        if(progress < 0.0F) {
            progress = 0.0F;
        }

        // Clamps after 20 ticks so the fade holds at its final values.
        if(progress > 1.0F) {
            progress = 1.0F;
        }

        return progress;
    }

    /**
     * Falls from 1 to 0.08 as progress goes from 0 to 1.
     */
    private float getHoppingFizzleBrightness(HoppingCube entity, float partialTicks) {
        float progress = getHoppingFizzleProgress(entity, partialTicks);
        return 1.0F - progress * 0.92F;
    }

    /**
     * Falls only to 0.65, so a fully fizzled cube stays partly visible.
     */
    private float getHoppingFizzleAlpha(HoppingCube entity, float partialTicks) {
        float progress = getHoppingFizzleProgress(entity, partialTicks);
        return 1.0F - progress * 0.35F;
    }

    @Override
    public ResourceLocation func_110775_a(HoppingCube entity) {
        return GlacierGreenModeClient.greenTexture(TEXTURE);
    }
}
