// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util.math;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;

public class AxisAlignedBB {
	public final double field_72340_a;
	public final double field_72338_b;
	public final double field_72339_c;
	public final double field_72336_d;
	public final double field_72337_e;
	public final double field_72334_f;

	public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
		field_72340_a = Math.min(x1, x2);
		field_72338_b = Math.min(y1, y2);
		field_72339_c = Math.min(z1, z2);
		field_72336_d = Math.max(x1, x2);
		field_72337_e = Math.max(y1, y2);
		field_72334_f = Math.max(z1, z2);
	}

	public AxisAlignedBB(BlockPos pos) {
		this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
	}

	public AxisAlignedBB(BlockPos a, BlockPos b) {
		this(a.func_177958_n(), a.func_177956_o(), a.func_177952_p(), b.func_177958_n(), b.func_177956_o(), b.func_177952_p());
	}

	public AxisAlignedBB(Vector3d a, Vector3d b) {
		this(a.field_72450_a, a.field_72448_b, a.field_72449_c, b.field_72450_a, b.field_72448_b, b.field_72449_c);
	}

	public Vector3d func_189972_c() {
		return new Vector3d((field_72340_a + field_72336_d) / 2, (field_72338_b + field_72337_e) / 2, (field_72339_c + field_72334_f) / 2);
	}

	public AxisAlignedBB func_72314_b(double x, double y, double z) {
		return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
	}

	public AxisAlignedBB func_186662_g(double amount) {
		return func_72314_b(amount, amount, amount);
	}

	public AxisAlignedBB func_186664_h(double amount) {
		return func_186662_g(-amount);
	}

	/** Stretches the box toward the vector's sign on each axis. */
	public AxisAlignedBB func_72321_a(double x, double y, double z) {
		return new AxisAlignedBB(field_72340_a + Math.min(x, 0), field_72338_b + Math.min(y, 0), field_72339_c + Math.min(z, 0),
				field_72336_d + Math.max(x, 0), field_72337_e + Math.max(y, 0), field_72334_f + Math.max(z, 0));
	}

	public AxisAlignedBB func_216361_a(Vector3d vec) {
		return func_72321_a(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
	}

	public AxisAlignedBB func_72317_d(double x, double y, double z) {
		return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
	}

	public AxisAlignedBB func_186670_a(BlockPos pos) {
		return func_72317_d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
	}

	public AxisAlignedBB func_191194_a(Vector3d vec) {
		return func_72317_d(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
	}

	public AxisAlignedBB func_111270_a(AxisAlignedBB other) {
		return new AxisAlignedBB(Math.min(field_72340_a, other.field_72340_a), Math.min(field_72338_b, other.field_72338_b), Math.min(field_72339_c, other.field_72339_c),
				Math.max(field_72336_d, other.field_72336_d), Math.max(field_72337_e, other.field_72337_e), Math.max(field_72334_f, other.field_72334_f));
	}

	public boolean func_72326_a(AxisAlignedBB other) {
		return field_72340_a < other.field_72336_d && field_72336_d > other.field_72340_a && field_72338_b < other.field_72337_e
				&& field_72337_e > other.field_72338_b && field_72339_c < other.field_72334_f && field_72334_f > other.field_72339_c;
	}

	/**
	 * A point on a min face is outside here, since each min bound is strict; Minecraft tests min
	 * with >=, so such a point is inside there.
	 */
	public boolean func_72318_a(Vector3d vec) {
		return vec.field_72450_a > field_72340_a && vec.field_72450_a < field_72336_d && vec.field_72448_b > field_72338_b
				&& vec.field_72448_b < field_72337_e && vec.field_72449_c > field_72339_c && vec.field_72449_c < field_72334_f;
	}

	/** Where the segment from start to end first enters the box. */
	public Optional<Vector3d> func_216365_b(Vector3d start, Vector3d end) {
		Hit hit = clip(start, end);
		return hit == null ? Optional.empty() : Optional.of(hit.point);
	}

	/** The entry point and face of the segment into the box, or null when it misses or starts inside or on it. */
	@Nullable
	public Hit clip(Vector3d start, Vector3d end) {
		double[] min = {field_72340_a, field_72338_b, field_72339_c};
		double[] max = {field_72336_d, field_72337_e, field_72334_f};
		double[] from = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
		double[] delta = {end.field_72450_a - from[0], end.field_72448_b - from[1], end.field_72449_c - from[2]};
		double enter = 0.0D;
		double exit = 1.0D;
		int enterAxis = -1;
		for (int axis = 0; axis < 3; axis++) {
			if (Math.abs(delta[axis]) < 1.0E-12D) {
				if (from[axis] < min[axis] || from[axis] > max[axis]) {
					return null;
				}
				continue;
			}
			double t1 = (min[axis] - from[axis]) / delta[axis];
			double t2 = (max[axis] - from[axis]) / delta[axis];
			double near = Math.min(t1, t2);
			double far = Math.max(t1, t2);
			if (near > enter) {
				enter = near;
				enterAxis = axis;
			}
			exit = Math.min(exit, far);
			if (enter > exit) {
				return null;
			}
		}
		if (enterAxis < 0) {
			return null;
		}
		Vector3d point = new Vector3d(from[0] + delta[0] * enter, from[1] + delta[1] * enter, from[2] + delta[2] * enter);
		Direction face = Direction.func_211699_a(Direction.Axis.values()[enterAxis],
				delta[enterAxis] > 0 ? Direction.AxisDirection.NEGATIVE : Direction.AxisDirection.POSITIVE);
		return new Hit(point, face, enter);
	}

	public static final class Hit {
		public final Vector3d point;
		public final Direction face;
		public final double fraction;

		Hit(Vector3d point, Direction face, double fraction) {
			this.point = point;
			this.face = face;
			this.fraction = fraction;
		}
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AxisAlignedBB)) {
			return false;
		}
		AxisAlignedBB box = (AxisAlignedBB) other;
		// Compares with ==, so 0.0 equals -0.0 and NaN never matches; Minecraft compares with
		// Double.compare, which gives the opposite in both cases.
		return box.field_72340_a == field_72340_a && box.field_72338_b == field_72338_b && box.field_72339_c == field_72339_c
				&& box.field_72336_d == field_72336_d && box.field_72337_e == field_72337_e && box.field_72334_f == field_72334_f;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(field_72340_a) ^ Double.hashCode(field_72338_b) * 31 ^ Double.hashCode(field_72339_c) * 961
				^ Double.hashCode(field_72336_d) * 7 ^ Double.hashCode(field_72337_e) * 17 ^ Double.hashCode(field_72334_f) * 23;
	}

	@Override
	public String toString() {
		// Minecraft prints "AABB[min] -> [max]" instead.
		return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
	}
}
