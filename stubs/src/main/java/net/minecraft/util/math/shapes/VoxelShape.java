// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util.math.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;

/** A shape as a list of boxes in the block's own coordinates. */
public class VoxelShape {
	final List<AxisAlignedBB> boxes;

	VoxelShape(List<AxisAlignedBB> boxes) {
		this.boxes = Collections.unmodifiableList(boxes);
	}

	public boolean func_197766_b() {
		return boxes.isEmpty();
	}

	public List<AxisAlignedBB> func_197756_d() {
		return boxes;
	}

	/** The box around all of the shape's boxes; an empty shape has none. */
	public AxisAlignedBB func_197752_a() {
		if (boxes.isEmpty()) {
			throw new UnsupportedOperationException("No bounds for empty shape.");
		}
		AxisAlignedBB bounds = boxes.get(0);
		for (AxisAlignedBB box : boxes) {
			bounds = bounds.func_111270_a(box);
		}
		return bounds;
	}

	public VoxelShape func_197751_a(double x, double y, double z) {
		List<AxisAlignedBB> moved = new ArrayList<>();
		for (AxisAlignedBB box : boxes) {
			moved.add(box.func_72317_d(x, y, z));
		}
		return new VoxelShape(moved);
	}

	/** The nearest hit of the segment on this shape placed at pos; a start just inside the shape hits there, marked inside. */
	@Nullable
	public BlockRayTraceResult func_212433_a(Vector3d start, Vector3d end, BlockPos pos) {
		Vector3d delta = end.func_178788_d(start);
		if (boxes.isEmpty() || delta.func_189985_c() < 1.0E-7D) {
			return null;
		}
		Vector3d inside = start.func_178787_e(delta.func_186678_a(0.001D));
		AxisAlignedBB.Hit best = null;
		for (AxisAlignedBB box : boxes) {
			AxisAlignedBB placed = box.func_186670_a(pos);
			if (placed.func_72318_a(inside)) {
				return new BlockRayTraceResult(inside, Direction.func_210769_a(delta.field_72450_a, delta.field_72448_b, delta.field_72449_c).func_176734_d(), pos, true);
			}
			AxisAlignedBB.Hit hit = placed.clip(start, end);
			if (hit != null && (best == null || hit.fraction < best.fraction)) {
				best = hit;
			}
		}
		return best == null ? null : new BlockRayTraceResult(best.point, best.face, pos, false);
	}
}
