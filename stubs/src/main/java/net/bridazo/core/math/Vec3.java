// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.core.math;

import net.minecraft.util.math.vector.Vector3d;

public class Vec3 {
	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3(double all) {
		this(all, all, all);
	}

	public Vec3(Vector3d vector) {
		this(vector.field_72450_a, vector.field_72448_b, vector.field_72449_c);
	}

	public Vector3d to3d() {
		return new Vector3d(x, y, z);
	}
}
