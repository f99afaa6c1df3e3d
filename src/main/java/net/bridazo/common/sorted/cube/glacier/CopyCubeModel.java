/*
 * Draws the copy cube as a single box with no animation.
 */
package net.bridazo.common.sorted.cube.glacier;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.bridazo.common.sorted.cube.Cube;

/**
 * The plain copy cube: one cube of 13 sixteenths, standing at y 24 of model space.
 */
public class CopyCubeModel extends EntityModel<Cube> {
    private final ModelRenderer body;

    public CopyCubeModel() {
        // Texture sheet size is 64 by 64, with the body's UV starting at 0, 0.
        this.field_78090_t = 64;
        this.field_78089_u = 64;
        this.body = new ModelRenderer(this, 0, 0);
        // The box spans -6.5 to 6.5 on x and z and 11 to 24 on y, so its bottom sits on y 24 and
        // it stays 13 units wide on every axis.
        this.body.func_228300_a_(-6.5F, 11.0F, -6.5F, 13.0F, 13.0F, 13.0F);
    }

    /**
     * Left empty, so nothing on the model moves with the entity.
     */
    @Override
    public void func_225597_a_(Cube entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        // The body is the only part, so it is all that gets rendered.
        this.body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
