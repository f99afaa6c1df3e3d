package net.bridazo.common.sorted.lettering;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws the host's text across its front face, one square of the glyph block's texture per
 * glyph, read left to right as the player who placed it sees it.
 */
@OnlyIn(Dist.CLIENT)
public class LetteringTileEntityRenderer extends TileEntityRenderer<LetteringTileEntity> {
    private static final float FACE_OFFSET = 0.002F;

    public LetteringTileEntityRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(LetteringTileEntity tile, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int light, int overlay) {
        String text = tile.getText();
        BlockState state = tile.func_195044_w();
        if (text.isEmpty() || !state.func_235901_b_(HorizontalBlock.field_185512_D)) {
            return;
        }

        // The glyphs are laid out on the north face; the turn about the block centre brings that
        // face round to the facing.
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(0.5D, 0.5D, 0.5D);
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - state.func_177229_b(HorizontalBlock.field_185512_D).func_185119_l()));
        matrixStack.func_227861_a_(-0.5D, -0.5D, -0.5D);
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();

        // Seen from the north, left is east, so the first glyph starts at x = 1.
        float width = 1.0F / text.length();
        float bottom = 0.5F - width / 2.0F;
        for (int i = 0; i < text.length(); i++) {
            ResourceLocation texture = new ResourceLocation("glacier", "textures/block/lettering_" + Character.toLowerCase(text.charAt(i)) + ".png");
            IVertexBuilder builder = buffer.getBuffer(RenderType.func_228638_b_(texture));
            float left = 1.0F - i * width;
            float right = left - width;
            vertex(builder, matrix, normal, left, bottom, 0.0F, 1.0F, light, overlay);
            vertex(builder, matrix, normal, left, bottom + width, 0.0F, 0.0F, light, overlay);
            vertex(builder, matrix, normal, right, bottom + width, 1.0F, 0.0F, light, overlay);
            vertex(builder, matrix, normal, right, bottom, 1.0F, 1.0F, light, overlay);
        }
        matrixStack.func_227865_b_();
    }

    private static void vertex(IVertexBuilder builder, Matrix4f matrix, Matrix3f normal, float x, float y, float u, float v, int light, int overlay) {
        builder.func_227888_a_(matrix, x, y, -FACE_OFFSET).func_227885_a_(1.0F, 1.0F, 1.0F, 1.0F).func_225583_a_(u, v).func_227891_b_(overlay)
                .func_227886_a_(light).func_227887_a_(normal, 0.0F, 0.0F, -1.0F).func_181675_d();
    }
}
