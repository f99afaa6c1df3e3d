/*
 * Draws the glow for dyeable cubes: the cube's entity type maps to a dye colour, which with the
 * active state selects a generated glow texture, and the parent model is drawn again with it in
 * full white at full opacity.
 */
package net.bridazo.common.sorted.cube.glacier;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.ralvazo.client.GlacierGreenModeClient;
import net.ralvazo.util.DyedFizzlerUtil;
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

public class DyeableCubeGlowLayer<T extends Cube> extends LayerRenderer<T, CubeModel<T>> {
    public DyeableCubeGlowLayer(IEntityRenderer<T, CubeModel<T>> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int packedLight,
                               T cube, float limbSwing, float limbSwingAmount, float partialTicks,
                               float ageInTicks, float netHeadYaw, float headPitch) {
        renderTypeBuffer = GlacierGreenModeClient.greenBuffer(renderTypeBuffer);

        DyeColor color = DyedFizzlerUtil.getColorForCubeEntityType(cube.func_200600_R());
        ResourceLocation texture = DyeableCubeDynamicGlowTextures.getGlow(color, cube.isActive());

        // Both buffer and texture pass through green mode, matching how the base cube is drawn.
        IVertexBuilder builder = renderTypeBuffer.getBuffer(
                RenderType.func_228638_b_(GlacierGreenModeClient.greenTexture(texture)));

        // The two light values are floored at 9 so the glow stays visible in dark spots.
        int brightPacked = LightTexture.func_228451_a_(
                Math.max(LightTexture.func_228450_a_(packedLight), 9),
                Math.max(LightTexture.func_228454_b_(packedLight), 9));

        func_215332_c().func_225598_a_(matrixStack, builder, brightPacked,
                OverlayTexture.field_229196_a_, 1F, 1F, 1F, 1F);
    }
}
