// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util.math;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;

public class RayTraceContext {
	private final Vector3d start;
	private final Vector3d end;
	private final BlockMode blockMode;
	private final ISelectionContext context;

	/**
	 * The fluid mode is ignored in this stub; Minecraft keeps it to pick fluid shapes.
	 */
	public RayTraceContext(Vector3d start, Vector3d end, BlockMode blockMode, FluidMode fluidMode, @Nullable Entity entity) {
		this.start = start;
		this.end = end;
		this.blockMode = blockMode;
		this.context = ISelectionContext.func_216374_a(entity);
	}

	public Vector3d func_222250_a() {
		return end;
	}

	public Vector3d func_222253_b() {
		return start;
	}

	public VoxelShape func_222251_a(BlockState state, IBlockReader world, BlockPos pos) {
		return blockMode == BlockMode.COLLIDER ? state.func_215685_b(world, pos, context) : state.func_215700_a(world, pos, context);
	}

	public enum BlockMode {
		COLLIDER
	}

	public enum FluidMode {
		NONE
	}
}
