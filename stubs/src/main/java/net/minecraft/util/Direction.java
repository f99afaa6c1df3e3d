// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util;

import javax.annotation.Nullable;

import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3i;

public enum Direction implements IStringSerializable {
	DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, new Vector3i(0, -1, 0)),
	UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, new Vector3i(0, 1, 0)),
	NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, new Vector3i(0, 0, -1)),
	SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, new Vector3i(0, 0, 1)),
	WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, new Vector3i(-1, 0, 0)),
	EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, new Vector3i(1, 0, 0));

	private static final Direction[] HORIZONTALS = {SOUTH, WEST, NORTH, EAST};
	private final int index;
	private final int opposite;
	private final int horizontalIndex;
	private final String name;
	private final AxisDirection axisDirection;
	private final Axis axis;
	private final Vector3i vec;

	Direction(int index, int opposite, int horizontalIndex, String name, AxisDirection axisDirection, Axis axis, Vector3i vec) {
		this.index = index;
		this.opposite = opposite;
		this.horizontalIndex = horizontalIndex;
		this.name = name;
		this.axisDirection = axisDirection;
		this.axis = axis;
		this.vec = vec;
	}

	public int func_176745_a() {
		return index;
	}

	public AxisDirection func_176743_c() {
		return axisDirection;
	}

	public Direction func_176734_d() {
		return values()[opposite];
	}

	/** Clockwise about the Y axis, seen from above. */
	public Direction func_176746_e() {
		switch (this) {
			case NORTH: return EAST;
			case EAST: return SOUTH;
			case SOUTH: return WEST;
			case WEST: return NORTH;
			default: throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		}
	}

	public Direction func_176735_f() {
		return func_176746_e().func_176734_d();
	}

	public int func_82601_c() {
		return vec.func_177958_n();
	}

	public int func_96559_d() {
		return vec.func_177956_o();
	}

	public int func_82599_e() {
		return vec.func_177952_p();
	}

	public Vector3i func_176730_m() {
		return vec;
	}

	public Axis func_176740_k() {
		return axis;
	}

	public float func_185119_l() {
		return (horizontalIndex & 3) * 90;
	}

	@Override
	public String func_176610_l() {
		return name;
	}

	@Nullable
	public static Direction func_176739_a(@Nullable String name) {
		for (Direction direction : values()) {
			// The name must match exactly here, so "NORTH" gives null; Minecraft lowercases the
			// name first, and a null name gives null.
			if (direction.name.equals(name)) {
				return direction;
			}
		}
		return null;
	}

	public static Direction func_82600_a(int index) {
		return values()[Math.abs(index % 6)];
	}

	public static Direction func_176731_b(int horizontalIndex) {
		return HORIZONTALS[Math.abs(horizontalIndex % 4)];
	}

	/** The horizontal direction of a yaw in degrees. */
	public static Direction func_176733_a(double yaw) {
		return func_176731_b(MathHelper.func_76128_c(yaw / 90.0D + 0.5D) & 3);
	}

	public static Direction func_211699_a(Axis axis, AxisDirection axisDirection) {
		for (Direction direction : values()) {
			if (direction.axis == axis && direction.axisDirection == axisDirection) {
				return direction;
			}
		}
		throw new IllegalArgumentException("No such direction: " + axis + " " + axisDirection);
	}

	@Nullable
	public static Direction func_218383_a(long x, long y, long z) {
		for (Direction direction : values()) {
			if (direction.func_82601_c() == x && direction.func_96559_d() == y && direction.func_82599_e() == z) {
				return direction;
			}
		}
		return null;
	}

	/** The direction closest to the vector. */
	public static Direction func_210769_a(double x, double y, double z) {
		Direction best = NORTH;
		// A zero vector gives DOWN here, since the first dot of 0 beats negative infinity;
		// Minecraft starts from the smallest positive float and returns NORTH.
		double bestDot = Double.NEGATIVE_INFINITY;
		for (Direction direction : values()) {
			double dot = x * direction.func_82601_c() + y * direction.func_96559_d() + z * direction.func_82599_e();
			if (dot > bestDot) {
				bestDot = dot;
				best = direction;
			}
		}
		return best;
	}

	public enum Axis implements IStringSerializable {
		X("x"), Y("y"), Z("z");

		private final String name;

		Axis(String name) {
			this.name = name;
		}

		public boolean func_176722_c() {
			return this != Y;
		}

		@Override
		public String func_176610_l() {
			return name;
		}
	}

	public enum AxisDirection {
		POSITIVE(1), NEGATIVE(-1);

		private final int offset;

		AxisDirection(int offset) {
			this.offset = offset;
		}
	}
}
