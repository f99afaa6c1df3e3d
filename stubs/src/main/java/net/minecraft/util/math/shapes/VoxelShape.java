// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util.math.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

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

	/** The nearest hit of the segment on this shape placed at pos. */
	@Nullable
	public BlockRayTraceResult func_212433_a(Vector3d start, Vector3d end, BlockPos pos) {
		AxisAlignedBB.Hit best = null;
		for (AxisAlignedBB box : boxes) {
			AxisAlignedBB.Hit hit = box.func_186670_a(pos).clip(start, end);
			if (hit != null && (best == null || hit.fraction < best.fraction)) {
				best = hit;
			}
		}
		return best == null ? null : new BlockRayTraceResult(best.point, best.face, pos, best.fraction == 0.0D);
	}
}
