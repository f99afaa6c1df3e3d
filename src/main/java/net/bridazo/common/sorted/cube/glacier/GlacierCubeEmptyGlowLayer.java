/*
 * Adds a glow pass for cubes whose glow textures are named after a cube id, one for idle and one
 * for active, e.g. space_cube gives textures/entity/cube/space_cube_glow.png and
 * space_cube_active_glow.png. Both locations are built once in the constructor, and each frame the
 * active state picks the texture, the render type and, for space cubes, a reduced alpha.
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
import net.minecraft.util.ResourceLocation;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.cube.CubeModel;

public class GlacierCubeEmptyGlowLayer<T extends Cube> extends LayerRenderer<T, CubeModel<T>> {
    private final ResourceLocation glowTexture;
    private final ResourceLocation activeGlowTexture;
    private final String cubeId;

    public GlacierCubeEmptyGlowLayer(IEntityRenderer<T, CubeModel<T>> renderer, String cubeId) {
        super(renderer);
        this.cubeId = cubeId;
        this.glowTexture = new ResourceLocation("glacier", "textures/entity/cube/" + cubeId + "_glow.png");
        this.activeGlowTexture = new ResourceLocation("glacier", "textures/entity/cube/" + cubeId + "_active_glow.png");
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int packedLight,
                               T cube, float limbSwing, float limbSwingAmount, float partialTicks,
                               float ageInTicks, float netHeadYaw, float headPitch) {
        boolean active = cube.isActive();
        ResourceLocation texture = active ? this.activeGlowTexture : this.glowTexture;

        // Active and idle glows use different render types; both go through the green-mode buffer
        // and texture.
        IVertexBuilder builder = GlacierGreenModeClient.greenBuffer(renderTypeBuffer)
                .getBuffer(active
                        ? RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(texture))
                        : RenderType.func_228638_b_(GlacierGreenModeClient.greenTexture(texture)));

        // Both light values are floored at 9 so the glow stays visible in darkness.
        int brightPacked = LightTexture.func_228451_a_(
                Math.max(LightTexture.func_228450_a_(packedLight), 9),
                Math.max(LightTexture.func_228454_b_(packedLight), 9));

        // Only the three space cube ids draw their active glow at 0.65 alpha; their idle glow and
        // every other cube stay fully opaque.
        float alpha = active && isSpaceCubeGlow() ? 0.65F : 1F;
        func_215332_c().func_225598_a_(matrixStack, builder, brightPacked,
                OverlayTexture.field_229196_a_, 1F, 1F, 1F, alpha);
    }

    private boolean isSpaceCubeGlow() {
        return "space_cube".equals(cubeId) || "dirty_space_cube".equals(cubeId) || "old_aperture_space_cube".equals(cubeId);
    }
}
