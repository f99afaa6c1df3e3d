// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;

public class MatrixStack {
	private final Deque<Entry> stack = new ArrayDeque<>();

	public MatrixStack() {
		Matrix4f identity = new Matrix4f();
		identity.func_226591_a_();
		stack.push(new Entry(identity, new Matrix3f()));
	}

	public void func_227861_a_(double x, double y, double z) {
		stack.peek().matrix.func_226595_a_(Matrix4f.func_226599_b_((float) x, (float) y, (float) z));
	}

	public void func_227862_a_(float x, float y, float z) {
		// Only the pose matrix changes; Minecraft also updates the normal matrix unless the three
		// factors are equal and positive.
		stack.peek().matrix.func_226595_a_(Matrix4f.func_226593_a_(x, y, z));
	}

	public void func_227863_a_(Quaternion rotation) {
		stack.peek().matrix.func_226596_a_(rotation);
		stack.peek().normal.func_226118_a_(rotation);
	}

	public void func_227860_a_() {
		Entry last = stack.peek();
		stack.push(new Entry(new Matrix4f(last.matrix), new Matrix3f(last.normal)));
	}

	public void func_227865_b_() {
		// Minecraft pops the last pose without this check.
		if (stack.size() == 1) {
			throw new IllegalStateException("Popped the last pose");
		}
		stack.pop();
	}

	public Entry func_227866_c_() {
		return stack.peek();
	}

	public static final class Entry {
		private final Matrix4f matrix;
		private final Matrix3f normal;

		Entry(Matrix4f matrix, Matrix3f normal) {
			this.matrix = matrix;
			this.normal = normal;
		}

		public Matrix4f func_227870_a_() {
			return matrix;
		}

		public Matrix3f func_227872_b_() {
			return normal;
		}
	}
}
