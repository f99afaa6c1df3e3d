/*
 * Draws the laser relay as an item using LaserRelayModel at its unmounted, inactive rest pose.
 * Position, tilt and scale are chosen by the display context, then X and Y are flipped and the
 * model is rendered with the relay texture through the GlacierGreenModeClient buffer, texture and
 * colour helpers.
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

public class LaserRelayItemRenderer extends ItemStackTileEntityRenderer {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("glacier", "textures/entity/laser_relay_boxuv.png");

    private final LaserRelayModel model = new LaserRelayModel();

    @Override
    public void func_239207_a_(ItemStack stack, ItemCameraTransforms.TransformType transformType, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int packedOverlay) {
        // This renderer keeps the model instance, so its mounted and active flags are reset on
        // every call rather than carried over from an earlier draw.
        model.setMountedAgainstBlock(false);
        model.setRelayActiveModel(false);
        // The item model always shows the relay at its rest pose.
        model.setupRelayAnimation(0.0F);

        matrixStack.func_227860_a_();
        // Anchor used by every context; the GUI branch then lowers it by 0.18, to 1.24.
        matrixStack.func_227861_a_(0.5D, 1.42D, 0.5D);

        // GUI: 25 degrees about X and 225 about Y, at 0.58 scale. GROUND only shrinks to 0.38;
        // FIXED turns 180 about Y at 0.55; every other context turns 35 about Y at 0.5.
        if (transformType == ItemCameraTransforms.TransformType.GUI) {
            matrixStack.func_227861_a_(0.0D, -0.18D, 0.0D);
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

        // The flip comes after the context transforms, so the anchor height above is measured
        // before the model's axes are flipped.
        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);
        model.func_225598_a_(matrixStack,
                GlacierGreenModeClient.greenBuffer(buffer).getBuffer(RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(TEXTURE))),
                packedLight, packedOverlay, GlacierGreenModeClient.red(1.0F), GlacierGreenModeClient.green(1.0F), GlacierGreenModeClient.blue(1.0F), 1.0F);
        matrixStack.func_227865_b_();
    }
}
