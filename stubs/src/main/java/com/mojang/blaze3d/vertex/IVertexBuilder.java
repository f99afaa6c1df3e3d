// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package com.mojang.blaze3d.vertex;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;

/** Takes vertices element by element; endVertex closes one. */
public interface IVertexBuilder {
	IVertexBuilder func_225582_a_(double x, double y, double z);

	IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha);

	IVertexBuilder func_225583_a_(float u, float v);

	IVertexBuilder func_225585_a_(int u, int v);

	IVertexBuilder func_225587_b_(int u, int v);

	IVertexBuilder func_225584_a_(float x, float y, float z);

	void func_181675_d();

	default IVertexBuilder func_227885_a_(float red, float green, float blue, float alpha) {
		return func_225586_a_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
	}

	default IVertexBuilder func_227891_b_(int overlay) {
		return func_225585_a_(overlay & 0xFFFF, overlay >> 16 & 0xFFFF);
	}

	default IVertexBuilder func_227886_a_(int light) {
		return func_225587_b_(light & 0xFFFF, light >> 16 & 0xFFFF);
	}

	default IVertexBuilder func_227888_a_(Matrix4f matrix, float x, float y, float z) {
		float[] p = matrix.transform(x, y, z);
		return func_225582_a_(p[0], p[1], p[2]);
	}

	default IVertexBuilder func_227887_a_(Matrix3f matrix, float x, float y, float z) {
		float[] n = matrix.transform(x, y, z);
		return func_225584_a_(n[0], n[1], n[2]);
	}

	default void func_225588_a_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light,
			float nx, float ny, float nz) {
		func_225582_a_(x, y, z);
		func_227885_a_(red, green, blue, alpha);
		func_225583_a_(u, v);
		func_227891_b_(overlay);
		func_227886_a_(light);
		func_225584_a_(nx, ny, nz);
		func_181675_d();
	}
}
