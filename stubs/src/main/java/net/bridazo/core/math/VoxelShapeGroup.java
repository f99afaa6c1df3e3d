// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.core.math;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;

/** Boxes in block units; a transform turns each box and keeps the box around its corners. */
public class VoxelShapeGroup {
	private final List<AxisAlignedBB> boxes;

	private VoxelShapeGroup(List<AxisAlignedBB> boxes) {
		this.boxes = boxes;
	}

	public VoxelShapeGroup transform(Mat4 matrix) {
		List<AxisAlignedBB> turned = new ArrayList<>();
		for (AxisAlignedBB box : boxes) {
			double[] min = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
			double[] max = {-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
			for (int corner = 0; corner < 8; corner++) {
				Vec3 p = matrix.transform((corner & 1) == 0 ? box.field_72340_a : box.field_72336_d, (corner & 2) == 0 ? box.field_72338_b : box.field_72337_e,
						(corner & 4) == 0 ? box.field_72339_c : box.field_72334_f);
				double[] v = {round(p.x), round(p.y), round(p.z)};
				for (int axis = 0; axis < 3; axis++) {
					min[axis] = Math.min(min[axis], v[axis]);
					max[axis] = Math.max(max[axis], v[axis]);
				}
			}
			turned.add(new AxisAlignedBB(min[0], min[1], min[2], max[0], max[1], max[2]));
		}
		return new VoxelShapeGroup(turned);
	}

	private static double round(double value) {
		return Math.round(value * 1.0E6D) / 1.0E6D;
	}

	public VoxelShape getShape() {
		VoxelShape shape = VoxelShapes.func_197880_a();
		for (AxisAlignedBB box : boxes) {
			shape = VoxelShapes.func_197872_a(shape, VoxelShapes.func_197881_a(box));
		}
		return shape;
	}

	public static class Builder {
		private final List<AxisAlignedBB> boxes = new ArrayList<>();

		/** A box in sixteenths of a block. */
		public Builder add(double x1, double y1, double z1, double x2, double y2, double z2) {
			boxes.add(new AxisAlignedBB(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D));
			return this;
		}

		public VoxelShapeGroup build() {
			return new VoxelShapeGroup(new ArrayList<>(boxes));
		}
	}
}
