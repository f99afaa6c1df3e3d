/*
 * Draws a wall laser emitter item with one of two models. It picks the lowered model and texture
 * when the stack holds the lowered emitter item, and the standard pair for anything else.
 * Placement follows the same per-view steps and scales as the catcher item, with a final depth
 * offset of 0.93 instead of 0.85.
 */
package net.ralvazo.client.render.laser;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.ralvazo.client.GlacierGreenModeClient;
import net.ralvazo.init.ItemInit;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;

public class WallLaserEmitterItemRenderer extends ItemStackTileEntityRenderer {

    private static final ResourceLocation TEXTURE = new ResourceLocation("glacier", "textures/entity/wall_laser_emitter_boxuv.png");
    private static final ResourceLocation LOWERED_TEXTURE = new ResourceLocation("glacier", "textures/entity/lowered_wall_laser_emitter_boxuv.png");
    private final WallLaserEmitterModel model = new WallLaserEmitterModel(true);
    private final WallLaserEmitterLoweredModel loweredModel = new WallLaserEmitterLoweredModel();

    @Override
    public void func_239207_a_(ItemStack stack, ItemCameraTransforms.TransformType transformType, MatrixStack matrixStack,
                               IRenderTypeBuffer buffer, int packedLight, int packedOverlay) {
        // Compared by identity with the registered lowered item; any other item falls back to the
        // standard model.
        boolean lowered = stack.func_77973_b() == ItemInit.WALL_LASER_EMITTER_LOWERED.get();

        // Both shared models are reset to the idle pose on every call, even though only one is
        // drawn, so either is ready for the next stack.
        model.setupEmitterAnimation(false, 0F);
        loweredModel.setupEmitterAnimation(false, 0F);

        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(0.5D, 1.42D, 0.5D);
        // For the inventory view: drop by 0.18, tilt 25 degrees about X, turn 225 about Y, then
        // shrink to 0.58.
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
        // With the GUI scale of 0.58, this 0.93 push covers about 0.54 of a block in the rotated
        // frame.
        matrixStack.func_227861_a_(0.0D, 1.0D, 0.93D);
        matrixStack.func_227862_a_(-1F, -1F, 1F);

        // Both branches draw at full alpha with the buffer and colour given by
        // GlacierGreenModeClient; only the model and the texture differ.
        if (lowered) {
            loweredModel.func_225598_a_(
                    matrixStack,
                    GlacierGreenModeClient.greenBuffer(buffer).getBuffer(RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(LOWERED_TEXTURE))),
                    packedLight,
                    packedOverlay,
                    GlacierGreenModeClient.red(1F),
                    GlacierGreenModeClient.green(1F),
                    GlacierGreenModeClient.blue(1F),
                    1F
            );
        } else {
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
        }
        matrixStack.func_227865_b_();
    }
}
