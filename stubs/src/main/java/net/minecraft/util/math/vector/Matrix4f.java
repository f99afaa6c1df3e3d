// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util.math.vector;

/** A 4x4 matrix, row by row. */
public final class Matrix4f {
	final float[] m = new float[16];

	public Matrix4f() {
	}

	public Matrix4f(Matrix4f other) {
		System.arraycopy(other.m, 0, m, 0, 16);
	}

	public Matrix4f(Quaternion q) {
		float x = q.func_195889_a();
		float y = q.func_195891_b();
		float z = q.func_195893_c();
		float w = q.func_195894_d();
		m[0] = 1 - 2 * (y * y + z * z);
		m[1] = 2 * (x * y - z * w);
		m[2] = 2 * (x * z + y * w);
		m[4] = 2 * (x * y + z * w);
		m[5] = 1 - 2 * (x * x + z * z);
		m[6] = 2 * (y * z - x * w);
		m[8] = 2 * (x * z - y * w);
		m[9] = 2 * (y * z + x * w);
		m[10] = 1 - 2 * (x * x + y * y);
		m[15] = 1;
	}

	public void func_226591_a_() {
		java.util.Arrays.fill(m, 0.0F);
		m[0] = m[5] = m[10] = m[15] = 1.0F;
	}

	/** This becomes this times other. */
	public void func_226595_a_(Matrix4f other) {
		float[] result = new float[16];
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				float sum = 0;
				for (int k = 0; k < 4; k++) {
					sum += m[row * 4 + k] * other.m[k * 4 + col];
				}
				result[row * 4 + col] = sum;
			}
		}
		System.arraycopy(result, 0, m, 0, 16);
	}

	public void func_226596_a_(Quaternion rotation) {
		func_226595_a_(new Matrix4f(rotation));
	}

	public static Matrix4f func_226593_a_(float x, float y, float z) {
		Matrix4f matrix = new Matrix4f();
		matrix.m[0] = x;
		matrix.m[5] = y;
		matrix.m[10] = z;
		matrix.m[15] = 1.0F;
		return matrix;
	}

	public static Matrix4f func_226599_b_(float x, float y, float z) {
		Matrix4f matrix = new Matrix4f();
		matrix.func_226591_a_();
		matrix.m[3] = x;
		matrix.m[7] = y;
		matrix.m[11] = z;
		return matrix;
	}

	/** The point moved by this matrix. */
	public float[] transform(float x, float y, float z) {
		// Minecraft's Matrix4f has no such method, and points there go through Vector4f's
		// transform. This one leaves out the bottom row, as if it were 0, 0, 0, 1.
		return new float[] {m[0] * x + m[1] * y + m[2] * z + m[3], m[4] * x + m[5] * y + m[6] * z + m[7], m[8] * x + m[9] * y + m[10] * z + m[11]};
	}
}
