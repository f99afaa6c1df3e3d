// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.antline;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.bridazo.common.sorted.antline.indicator.AntlineIndicatorBlock;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Each server tick the antline joins the antlines, activators and indicators beside it on its
 * face. Its line is active while any of its cells has redstone power or touches an active
 * activator; indicators beside it are told when that changes, and so are its neighbours.
 */
public class AntlineTileEntity extends TileEntity implements ITickableTileEntity {
	private final Map<Direction, Side> sideMap = new EnumMap<>(Direction.class);

	public AntlineTileEntity(TileEntityType<?> type) {
		super(type);
	}

	/** The antline on each face of the cell, by the face it lies on. */
	public Map<Direction, Side> getSideMap() {
		return sideMap;
	}

	@Override
	public void func_73660_a() {
		World world = field_145850_b;
		BlockState state = func_195044_w();
		if (world == null || world.field_72995_K || !(state.func_177230_c() instanceof AntlineBlock)) {
			return;
		}
		Direction face = state.func_177229_b(AntlineBlock.HORSED_ON);
		Side side = sideMap.computeIfAbsent(face, f -> new Side());
		Set<Direction> connections = connections(world, field_174879_c, face);
		boolean active = lineActive(world, field_174879_c, face);
		if (active == side.active && connections.equals(side.connections)) {
			return;
		}
		side.connections = connections;
		side.active = active;
		func_70296_d();
		world.func_195593_d(field_174879_c, state.func_177230_c());
		for (Direction direction : connections) {
			BlockPos neighbor = field_174879_c.func_177972_a(direction);
			BlockState neighborState = world.func_180495_p(neighbor);
			if (neighborState.func_177230_c() instanceof AntlineIndicatorBlock) {
				((AntlineIndicatorBlock) neighborState.func_177230_c()).onAntlineActivation(active, neighborState, world, neighbor);
			}
		}
	}

	private static Set<Direction> connections(World world, BlockPos pos, Direction face) {
		Set<Direction> connections = EnumSet.noneOf(Direction.class);
		for (Direction direction : Direction.values()) {
			if (direction.func_176740_k() == face.func_176740_k()) {
				continue;
			}
			BlockState neighbor = world.func_180495_p(pos.func_177972_a(direction));
			if (neighbor.func_177230_c() instanceof AntlineBlock && neighbor.func_177229_b(AntlineBlock.HORSED_ON) == face
					|| neighbor.func_177230_c() instanceof AntlineActivator
					&& ((AntlineActivator) neighbor.func_177230_c()).getHorsedOn(neighbor) == face
					&& ((AntlineActivator) neighbor.func_177230_c()).antlineConnectsInDirection(direction.func_176734_d(), neighbor)
					|| neighbor.func_177230_c() instanceof AntlineIndicatorBlock
					&& ((AntlineIndicatorBlock) neighbor.func_177230_c()).getHorsedOn(neighbor) == face
					&& ((AntlineIndicatorBlock) neighbor.func_177230_c()).antlineConnectsInDirection(direction.func_176734_d(), neighbor)) {
				connections.add(direction);
			}
		}
		return connections;
	}

	/** Whether the line of antlines through pos on this face has a source. */
	public static boolean lineActive(World world, BlockPos start, Direction face) {
		Set<BlockPos> seen = new HashSet<>();
		Deque<BlockPos> queue = new ArrayDeque<>();
		queue.add(start);
		seen.add(start);
		while (!queue.isEmpty()) {
			BlockPos pos = queue.poll();
			if (world.func_175640_z(pos)) {
				return true;
			}
			for (Direction direction : connections(world, pos, face)) {
				BlockPos next = pos.func_177972_a(direction);
				BlockState state = world.func_180495_p(next);
				if (state.func_177230_c() instanceof AntlineActivator && ((AntlineActivator) state.func_177230_c()).isAntlineActive(state)) {
					return true;
				}
				if (state.func_177230_c() instanceof AntlineBlock && seen.add(next)) {
					queue.add(next);
				}
			}
		}
		return false;
	}

	public static class Side {
		private Set<Direction> connections = EnumSet.noneOf(Direction.class);
		private boolean active;

		public boolean hasConnection(Direction direction) {
			return connections.contains(direction);
		}

		public boolean isActive() {
			return active;
		}
	}
}
