/*
 * Adds a glow pass for Cube renderers that draws only for CopyCubeBase instances, lit at level 9
 * or more in both light components. While isCopyTextureTransitioning holds, the old glow from the
 * transition getters and the new glow from the render getters are drawn at alphas that add up to
 * 1, fading one into the other. Otherwise only the new glow is drawn at full alpha.
 * renderGlowState picks the texture for each state, and a dyed colour takes precedence over the
 * static texture.
 */
package net.bridazo.common.sorted.cube.glacier;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.DyeColor;
import net.minecraft.util.ResourceLocation;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.cube.CubeModel;

public class CopyCubeGlowLayer extends LayerRenderer<Cube, CubeModel<Cube>> {
    public CopyCubeGlowLayer(IEntityRenderer<Cube, CubeModel<Cube>> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void func_225628_a_(MatrixStack matrix,
                       IRenderTypeBuffer buffer,
                       int packedLight,
                       Cube cube,
                       float limbSwing,
                       float limbSwingAmount,
                       float partialTicks,
                       float ageInTicks,
                       float netHeadYaw,
                       float headPitch) {
        // The buffer is wrapped before the type check, so this happens on every call, even for
        // cubes that draw nothing here.
        buffer = GlacierGreenModeClient.greenBuffer(buffer);
        if (!(cube instanceof CopyCubeBase)) return;

        CopyCubeBase copyCube = (CopyCubeBase) cube;
        int fullBrightLight =
                LightTexture.func_228451_a_(
                        Math.max(LightTexture.func_228450_a_(packedLight), 9),
                        Math.max(LightTexture.func_228454_b_(packedLight), 9)
                );

        if (copyCube.isCopyTextureTransitioning()) {
            // A blend of 0.3 draws the old state at 0.7 and the new one at 0.3.
            float alpha = copyCube.getCopyTextureBlend(partialTicks);

            renderGlowState(
                    matrix,
                    buffer,
                    fullBrightLight,
                    copyCube.getTransitionBaseGlowTexture(copyCube.isActive()),
                    copyCube.getTransitionBaseDyedCubeColor(),
                    copyCube.isActive(),
                    1.0F - alpha
            );

            renderGlowState(
                    matrix,
                    buffer,
                    fullBrightLight,
                    copyCube.getRenderGlowTexture(copyCube.isActive()),
                    copyCube.getCopiedDyedCubeColor(),
                    copyCube.isActive(),
                    alpha
            );
        } else {
            renderGlowState(
                    matrix,
                    buffer,
                    fullBrightLight,
                    copyCube.getRenderGlowTexture(copyCube.isActive()),
                    copyCube.getCopiedDyedCubeColor(),
                    copyCube.isActive(),
                    1.0F
            );
        }
    }

    private void renderGlowState(MatrixStack matrix,
                                 IRenderTypeBuffer buffer,
                                 int fullBrightLight,
                                 ResourceLocation staticGlowTexture,
                                 DyeColor dyedGlowColor,
                                 boolean active,
                                 float alpha) {
        // Non-positive alpha skips the draw, so at a blend of 0 or 1 only one of the two states is
        // drawn.
        if (alpha <= 0.0F) return;

        ResourceLocation texture = staticGlowTexture;

        // A non-null dyed colour replaces the static texture with one from
        // DyeableCubeDynamicGlowTextures for that colour and active state; a null result there
        // draws nothing.
        if (dyedGlowColor != null) {
            texture = DyeableCubeDynamicGlowTextures.getGlow(dyedGlowColor, active);
        }

        if (texture == null) return;

        IVertexBuilder vertexBuilder = buffer.getBuffer(RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(texture)));
        // Colour factors stay at 1 so only alpha changes the glow; the model drawn is the one from
        // func_215332_c.
        this.func_215332_c().func_225598_a_(
                matrix,
                vertexBuilder,
                fullBrightLight,
                OverlayTexture.field_229196_a_,
                1.0F,
                1.0F,
                1.0F,
                alpha
        );
    }
}
