// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util.math;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3i;

public class BlockPos extends Vector3i {
	public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public BlockPos(double x, double y, double z) {
		super(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z));
	}

	public BlockPos(Vector3d vec) {
		this(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
	}

	public BlockPos func_177982_a(int dx, int dy, int dz) {
		return new BlockPos(x + dx, y + dy, z + dz);
	}

	public BlockPos func_177972_a(Direction direction) {
		return func_177967_a(direction, 1);
	}

	public BlockPos func_177967_a(Direction direction, int n) {
		return func_177982_a(direction.func_82601_c() * n, direction.func_96559_d() * n, direction.func_82599_e() * n);
	}

	public BlockPos func_177984_a() {
		return func_177972_a(Direction.UP);
	}

	public BlockPos func_177977_b() {
		return func_177972_a(Direction.DOWN);
	}

	/**
	 * Always a new object here; Minecraft returns this same BlockPos.
	 */
	public BlockPos func_185334_h() {
		return new BlockPos(x, y, z);
	}

	/** Every position in the box between the two corners, both included. */
	public static Iterable<BlockPos> func_218278_a(BlockPos a, BlockPos b) {
		return func_191531_b(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z), Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
	}

	/**
	 * Each entry is a fresh BlockPos, ordered x fastest, then z, then y; Minecraft reuses one
	 * mutable position and steps x, then y, then z.
	 */
	public static Iterable<BlockPos> func_191531_b(int x1, int y1, int z1, int x2, int y2, int z2) {
		List<BlockPos> all = new ArrayList<>();
		for (int y = y1; y <= y2; y++) {
			for (int z = z1; z <= z2; z++) {
				for (int x = x1; x <= x2; x++) {
					all.add(new BlockPos(x, y, z));
				}
			}
		}
		return all;
	}

	/** The cells that the box touches. */
	public static Stream<BlockPos> func_239581_a_(AxisAlignedBB box) {
		List<BlockPos> all = new ArrayList<>();
		func_191531_b(MathHelper.func_76128_c(box.field_72340_a), MathHelper.func_76128_c(box.field_72338_b), MathHelper.func_76128_c(box.field_72339_c),
				MathHelper.func_76128_c(box.field_72336_d), MathHelper.func_76128_c(box.field_72337_e), MathHelper.func_76128_c(box.field_72334_f)).forEach(all::add);
		return all.stream();
	}

	public static class Mutable extends BlockPos {
		public Mutable() {
			super(0, 0, 0);
		}

		public Mutable func_181079_c(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}

		@Override
		public BlockPos func_185334_h() {
			return new BlockPos(x, y, z);
		}
	}
}
