// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.core.math;

import net.minecraft.util.math.vector.Vector3f;

/** A 4x4 transform; translate and rotate multiply onto it in place, so the last one applies first. */
public class Mat4 {
	private final double[] m = new double[16];

	private Mat4() {
	}

	public static Mat4 identity() {
		Mat4 matrix = new Mat4();
		matrix.m[0] = matrix.m[5] = matrix.m[10] = matrix.m[15] = 1.0D;
		return matrix;
	}

	public Mat4 translate(Vec3 offset) {
		Mat4 t = identity();
		t.m[3] = offset.x;
		t.m[7] = offset.y;
		t.m[11] = offset.z;
		return multiply(t);
	}

	public Mat4 rotateDeg(Vector3f axis, float degrees) {
		double angle = Math.toRadians(degrees);
		double c = Math.cos(angle);
		double s = Math.sin(angle);
		double x = axis.func_195899_a();
		double y = axis.func_195900_b();
		double z = axis.func_195902_c();
		Mat4 r = identity();
		r.m[0] = c + x * x * (1 - c);
		r.m[1] = x * y * (1 - c) - z * s;
		r.m[2] = x * z * (1 - c) + y * s;
		r.m[4] = y * x * (1 - c) + z * s;
		r.m[5] = c + y * y * (1 - c);
		r.m[6] = y * z * (1 - c) - x * s;
		r.m[8] = z * x * (1 - c) - y * s;
		r.m[9] = z * y * (1 - c) + x * s;
		r.m[10] = c + z * z * (1 - c);
		return multiply(r);
	}

	private Mat4 multiply(Mat4 other) {
		double[] result = new double[16];
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				for (int k = 0; k < 4; k++) {
					result[row * 4 + col] += m[row * 4 + k] * other.m[k * 4 + col];
				}
			}
		}
		System.arraycopy(result, 0, m, 0, 16);
		return this;
	}

	public Vec3 transform(double x, double y, double z) {
		return new Vec3(m[0] * x + m[1] * y + m[2] * z + m[3], m[4] * x + m[5] * y + m[6] * z + m[7], m[8] * x + m[9] * y + m[10] * z + m[11]);
	}
}
