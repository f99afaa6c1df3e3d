package net.bridazo.common.sorted.cube.glacier;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;
import net.bridazo.common.sorted.cube.Cube;

/**
 * A cube with two ears on top that twitch as the cube ages. Model space has y down, with the
 * ground at y 24, as the renderers' flip expects.
 */
public class BunnyCubeModel extends EntityModel<Cube> {
    private final ModelRenderer body;
    private final ModelRenderer leftEar;
    private final ModelRenderer rightEar;

    public BunnyCubeModel() {
        this.field_78090_t = 64;
        this.field_78089_u = 64;
        this.body = new ModelRenderer(this, 0, 0);
        this.body.func_228300_a_(-6.5F, 11.0F, -6.5F, 13.0F, 13.0F, 13.0F);
        this.leftEar = new ModelRenderer(this, 0, 26);
        this.leftEar.func_78793_a(-3.0F, 11.0F, 0.0F);
        this.leftEar.func_228300_a_(-1.5F, -7.0F, -0.5F, 3.0F, 7.0F, 1.0F);
        this.rightEar = new ModelRenderer(this, 8, 26);
        this.rightEar.func_78793_a(3.0F, 11.0F, 0.0F);
        this.rightEar.func_228300_a_(-1.5F, -7.0F, -0.5F, 3.0F, 7.0F, 1.0F);
    }

    @Override
    public void func_225597_a_(Cube entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The ears sway out of step, a tenth of a radian either way.
        this.leftEar.field_78808_h = -0.15F + MathHelper.func_76126_a(ageInTicks * 0.2F) * 0.1F;
        this.rightEar.field_78808_h = 0.15F - MathHelper.func_76126_a(ageInTicks * 0.2F + 1.0F) * 0.1F;
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        this.body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftEar.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightEar.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
