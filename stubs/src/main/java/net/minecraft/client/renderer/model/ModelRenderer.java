// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.renderer.model;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

/** A part of a model: boxes in sixteenths, turned about its rotation point, and child parts. */
public class ModelRenderer {
	private static final int[][] FACES = {
			{0, 4, 5, 1, 0, -1, 0}, {3, 7, 6, 2, 0, 1, 0}, {0, 1, 3, 2, 0, 0, -1},
			{4, 6, 7, 5, 0, 0, 1}, {0, 2, 6, 4, -1, 0, 0}, {1, 5, 7, 3, 1, 0, 0}};
	public float field_78800_c;
	public float field_78797_d;
	public float field_78798_e;
	public float field_78795_f;
	public float field_78796_g;
	public float field_78808_h;
	public boolean field_78806_j = true;
	private final List<float[]> boxes = new ArrayList<>();
	private final List<ModelRenderer> children = new ArrayList<>();
	private final float textureWidth;
	private final float textureHeight;
	private int textureU;
	private int textureV;

	public ModelRenderer(Model model) {
		this.textureWidth = model.field_78090_t;
		this.textureHeight = model.field_78089_u;
	}

	public ModelRenderer(Model model, int u, int v) {
		this(model);
		func_78784_a(u, v);
	}

	public ModelRenderer func_78784_a(int u, int v) {
		textureU = u;
		textureV = v;
		return this;
	}

	public ModelRenderer func_228300_a_(float x, float y, float z, float width, float height, float depth) {
		boxes.add(new float[] {x, y, z, x + width, y + height, z + depth, textureU, textureV});
		return this;
	}

	public void func_78793_a(float x, float y, float z) {
		field_78800_c = x;
		field_78797_d = y;
		field_78798_e = z;
	}

	public void func_78792_a(ModelRenderer child) {
		children.add(child);
	}

	/** Each face of each box is a quad, each vertex sent whole through the builder's addVertex. */
	public void func_228309_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue,
			float alpha) {
		if (!field_78806_j) {
			return;
		}
		matrixStack.func_227860_a_();
		matrixStack.func_227861_a_(field_78800_c / 16.0F, field_78797_d / 16.0F, field_78798_e / 16.0F);
		matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229193_c_(field_78808_h));
		matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229193_c_(field_78796_g));
		matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229193_c_(field_78795_f));
		Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
		Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();
		for (float[] box : boxes) {
			for (int[] face : FACES) {
				for (int corner = 0; corner < 4; corner++) {
					int c = face[corner];
					float[] p = matrix.transform(((c & 1) == 0 ? box[0] : box[3]) / 16.0F, ((c & 2) == 0 ? box[1] : box[4]) / 16.0F,
							((c & 4) == 0 ? box[2] : box[5]) / 16.0F);
					float[] n = normal.transform(face[4], face[5], face[6]);
					// Each face takes a rectangle the box's width by height from the part's
					// texture offset; Minecraft's parts unwrap each box into six separate face
					// regions, so textures land differently.
					buffer.func_225588_a_(p[0], p[1], p[2], red, green, blue, alpha, (box[6] + (corner == 1 || corner == 2 ? box[3] - box[0] : 0)) / textureWidth,
							(box[7] + (corner >= 2 ? box[4] - box[1] : 0)) / textureHeight, packedOverlay, packedLight, n[0], n[1], n[2]);
				}
			}
		}
		for (ModelRenderer child : children) {
			child.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}
		matrixStack.func_227865_b_();
	}
}
