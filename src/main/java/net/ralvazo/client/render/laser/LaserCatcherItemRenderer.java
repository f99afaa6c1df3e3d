/*
 * Draws the laser catcher model for item stacks in a fixed, inactive, unspun pose. It moves the
 * model to a base point and applies a rotation and scale chosen by display context. It then
 * mirrors the model the same way LaserCatcherRenderer does for placed blocks. Finally it renders
 * through the green-mode buffer and texture, with colour multipliers from GlacierGreenModeClient.
 */
package net.ralvazo.client.render.laser;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;

public class LaserCatcherItemRenderer extends ItemStackTileEntityRenderer {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("glacier", "textures/entity/laser_boxuv_full.png");

    /**
     * One model instance serves every stack this renderer draws.
     */
    private final LaserCatcherModel model = new LaserCatcherModel(false);

    @Override
    public void func_239207_a_(
            ItemStack stack,
            ItemCameraTransforms.TransformType transformType,
            MatrixStack matrixStack,
            IRenderTypeBuffer buffer,
            int packedLight,
            int packedOverlay
    ) {
        // Sets the shared model's pose before each draw, always with false and 0.0F.
        model.setupCatcherAnimation(false, 0.0F);

        // Paired with the pop at the end, so these transforms do not leak onto whatever is drawn
        // next.
        matrixStack.func_227860_a_();

        // Offsets by 0.5 horizontally and 1.08 up before any rotation or scale, so those act about
        // this point.
        matrixStack.func_227861_a_(0.5, 1.08D, 0.5);

        // Each context gets its own rotation and scale. Contexts not named here, such as the
        // right-hand first-person view, take the final branch with 135 and 0.42. The left-hand
        // first-person angle of 315 is that 135 plus 180.
        if (transformType == ItemCameraTransforms.TransformType.GUI) {
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(30.0F));
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(225.0F));
            matrixStack.func_227862_a_(0.62F, 0.62F, 0.62F);
        } else if (transformType == ItemCameraTransforms.TransformType.GROUND) {
            matrixStack.func_227862_a_(0.35F, 0.35F, 0.35F);
        } else if (transformType == ItemCameraTransforms.TransformType.FIXED) {
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
            matrixStack.func_227862_a_(0.55F, 0.55F, 0.55F);
        } else if (transformType == ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND
                || transformType == ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND) {
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(75.0F));
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(135.0F));
            matrixStack.func_227862_a_(0.45F, 0.45F, 0.45F);
        } else if (transformType == ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND) {
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(315.0F));
            matrixStack.func_227862_a_(0.42F, 0.42F, 0.42F);
        } else {
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(135.0F));
            matrixStack.func_227862_a_(0.42F, 0.42F, 0.42F);
        }

        // Flips the first two axes after the context transforms, the same flip the placed-block
        // renderer applies.
        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);

        // With green mode off, greenBuffer returns the buffer unchanged and greenTexture returns
        // the plain texture. With it on, vertex colours are tinted and the "_green.png" texture is
        // requested.
        IVertexBuilder consumer = GlacierGreenModeClient.greenBuffer(buffer).getBuffer(
                RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(TEXTURE))
        );
        // The colour multipliers are 1.0 each with green mode off and 0.08, 1.0, 0.08 with it on;
        // alpha stays 1.0.
        model.func_225598_a_(
                matrixStack,
                consumer,
                packedLight,
                packedOverlay,
                GlacierGreenModeClient.red(1.0F),
                GlacierGreenModeClient.green(1.0F),
                GlacierGreenModeClient.blue(1.0F),
                1.0F
        );

        matrixStack.func_227865_b_();
    }
}
