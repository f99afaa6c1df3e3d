/*
 * Draws a glow pass over any fizzle-proof cube model, choosing the texture from the entity type's
 * registry path and whether the cube is active. The glow goes through the green-mode buffer and
 * texture helpers, with light raised to a floor so it stays visible in the dark, and with untinted
 * full-alpha colour.
 */
package net.bridazo.common.sorted.cube.fizzleproof;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.cube.CubeModel;

/**
 * Glow layer shared by the fizzle-proof cubes. Each draws the glow named after its own type,
 * "<type>_glow.png" or "<type>_active_glow.png", with light floored at 9.
 */
public class FizzleProofCubeGlowLayer<T extends Cube> extends LayerRenderer<T, CubeModel<T>> {
    public FizzleProofCubeGlowLayer(IEntityRenderer<T, CubeModel<T>> renderer) {
        super(renderer);
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int packedLight,
                               T cube, float limbSwing, float limbSwingAmount, float partialTicks,
                               float ageInTicks, float netHeadYaw, float headPitch) {
        // The registry path names the texture. For a type with path "x_cube" that is active, the
        // result is glacier:textures/entity/cube/x_cube_active_glow.png.
        ResourceLocation type = cube.func_200600_R().getRegistryName();
        ResourceLocation texture = new ResourceLocation("glacier", "textures/entity/cube/" + type.func_110623_a()
                + (cube.isActive() ? "_active_glow.png" : "_glow.png"));

        // Both the buffer source and the texture pass through the green-mode helpers before a
        // buffer is taken for that texture's render type.
        IVertexBuilder builder = GlacierGreenModeClient.greenBuffer(renderTypeBuffer)
                .getBuffer(RenderType.func_228638_b_(GlacierGreenModeClient.greenTexture(texture)));

        // Block light and sky light are each raised to at least 9. A packed light of block 3 and
        // sky 12 becomes block 9 and sky 12.
        int brightPacked = LightTexture.func_228451_a_(
                Math.max(LightTexture.func_228450_a_(packedLight), 9),
                Math.max(LightTexture.func_228454_b_(packedLight), 9));

        // White at full alpha with no overlay, so the texture's own colours show unchanged.
        func_215332_c().func_225598_a_(matrixStack, builder, brightPacked,
                OverlayTexture.field_229196_a_, 1F, 1F, 1F, 1F);
    }
}
