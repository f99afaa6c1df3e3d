// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util.math.vector;

/** The normal matrix of a pose: the rotation part. */
public final class Matrix3f {
	final float[] m = {1, 0, 0, 0, 1, 0, 0, 0, 1};

	public Matrix3f() {
	}

	public Matrix3f(Matrix3f other) {
		System.arraycopy(other.m, 0, m, 0, 9);
	}

	public void func_226118_a_(Quaternion rotation) {
		Matrix4f r = new Matrix4f(rotation);
		float[] result = new float[9];
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				for (int k = 0; k < 3; k++) {
					result[row * 3 + col] += m[row * 3 + k] * r.m[k * 4 + col];
				}
			}
		}
		System.arraycopy(result, 0, m, 0, 9);
	}

	public float[] transform(float x, float y, float z) {
		return new float[] {m[0] * x + m[1] * y + m[2] * z, m[3] * x + m[4] * y + m[5] * z, m[6] * x + m[7] * y + m[8] * z};
	}
}
