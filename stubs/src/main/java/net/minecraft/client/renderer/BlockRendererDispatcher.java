// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Matrix4f;

/** Draws a block in its render layer; with no baked models here, its model is the boxes of its shape, six quads each. */
public class BlockRendererDispatcher {
	public void func_228791_a_(BlockState state, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
		IVertexBuilder builder = buffer.getBuffer(RenderTypeLookup.func_239221_b_(state));
		Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
		for (AxisAlignedBB box : state.func_196954_c(null, BlockPos.field_177992_a).func_197756_d()) {
			float[] x = {(float) box.field_72340_a, (float) box.field_72336_d};
			float[] y = {(float) box.field_72338_b, (float) box.field_72337_e};
			float[] z = {(float) box.field_72339_c, (float) box.field_72334_f};
			for (int axis = 0; axis < 3; axis++) {
				for (int side = 0; side < 2; side++) {
					for (int corner = 0; corner < 4; corner++) {
						int a = corner == 1 || corner == 2 ? 1 : 0;
						int b = corner >= 2 ? 1 : 0;
						int[] at = axis == 0 ? new int[] {side, a, b} : axis == 1 ? new int[] {a, side, b} : new int[] {a, b, side};
						builder.func_227888_a_(matrix, x[at[0]], y[at[1]], z[at[2]]).func_225586_a_(255, 255, 255, 255).func_181675_d();
					}
				}
			}
		}
	}
}
