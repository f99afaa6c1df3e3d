/*
 * Draws the wall laser catcher model for an item stack in a fixed idle pose, with one placement
 * per view type. GUI, GROUND and FIXED each get their own tilt and scale, and every other view
 * shares a 35-degree turn at half size. All views then take the same final turn, offset and
 * mirror.
 */
package net.ralvazo.client.render.laser;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;

public class WallLaserCatcherItemRenderer extends ItemStackTileEntityRenderer {

    private static final ResourceLocation TEXTURE = new ResourceLocation("glacier", "textures/entity/wall_laser_catcher_boxuv.png");
    private final WallLaserCatcherModel model = new WallLaserCatcherModel(false);

    @Override
    public void func_239207_a_(ItemStack stack, ItemCameraTransforms.TransformType transformType, MatrixStack matrixStack,
                               IRenderTypeBuffer buffer, int packedLight, int packedOverlay) {
        // The model is one shared instance, so its pose is reset to inactive with angle 0 before
        // every draw.
        model.setupCatcherAnimation(false, 0F);

        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(0.5D, 1.42D, 0.5D);
        // These shifts, rotations and scales stack on the earlier translate; because the scale
        // comes before the later offset, that offset shrinks with it.
        if (transformType == ItemCameraTransforms.TransformType.GUI) {
            matrixStack.func_227861_a_(0D, -0.18D, 0D);
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(25.0F));
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(225.0F));
            matrixStack.func_227862_a_(0.58F, 0.58F, 0.58F);
        } else if (transformType == ItemCameraTransforms.TransformType.GROUND) {
            matrixStack.func_227862_a_(0.38F, 0.38F, 0.38F);
        } else if (transformType == ItemCameraTransforms.TransformType.FIXED) {
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
            matrixStack.func_227862_a_(0.55F, 0.55F, 0.55F);
        } else {
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(35.0F));
            matrixStack.func_227862_a_(0.5F, 0.5F, 0.5F);
        }
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0F));
        // Moves in the rotated, scaled frame: in the GUI the 1.0 step covers 0.58 of a block, and
        // on the ground 0.38.
        matrixStack.func_227861_a_(0.0D, 1.0D, 0.85D);
        matrixStack.func_227862_a_(-1F, -1F, 1F);

        model.func_225598_a_(
                matrixStack,
                GlacierGreenModeClient.greenBuffer(buffer).getBuffer(RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(TEXTURE))),
                packedLight,
                packedOverlay,
                GlacierGreenModeClient.red(1F),
                GlacierGreenModeClient.green(1F),
                GlacierGreenModeClient.blue(1F),
                1F
        );
        // Pops the push so these item transforms don't reach whatever draws afterwards.
        matrixStack.func_227865_b_();
    }
}
