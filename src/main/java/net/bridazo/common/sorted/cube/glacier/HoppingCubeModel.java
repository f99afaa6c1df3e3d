/*
 * Builds and draws a blocky cube model on a 64 by 64 texture: one 13-unit body box with four
 * 2-by-1-by-2 feet attached as its children, so drawing the body draws the feet with it. The pose
 * method is left empty, so the model holds one fixed shape and never animates.
 */
package net.bridazo.common.sorted.cube.glacier;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.bridazo.common.sorted.cube.Cube;

/**
 * A cube on four short feet. Model space has y down, with the ground at y 24.
 */
public class HoppingCubeModel extends EntityModel<Cube> {
    private final ModelRenderer body;

    public HoppingCubeModel() {
        this.field_78090_t = 64;
        this.field_78089_u = 64;
        this.body = new ModelRenderer(this, 0, 0);
        // The body spans x and z from -6.5 to 6.5 and y from 10 to 23, so its underside meets the
        // tops of the feet at y 23.
        this.body.func_228300_a_(-6.5F, 10.0F, -6.5F, 13.0F, 13.0F, 13.0F);
        for (int foot = 0; foot < 4; foot++) {
            ModelRenderer part = new ModelRenderer(this, 0, 26);
            // Feet 0 and 1 sit at x -4.5 and feet 2 and 3 at x 4.5; even feet sit at z -4.5 and
            // odd ones at z 4.5. Foot 3, for example, is pivoted at (4.5, 23, 4.5).
            part.func_78793_a(foot < 2 ? -4.5F : 4.5F, 23.0F, foot % 2 == 0 ? -4.5F : 4.5F);
            // Each foot is centred on its pivot and is one unit tall, so its bottom reaches the
            // ground at y 24.
            part.func_228300_a_(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 2.0F);
            this.body.func_78792_a(part);
        }
    }

    @Override
    public void func_225597_a_(Cube entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        this.body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
