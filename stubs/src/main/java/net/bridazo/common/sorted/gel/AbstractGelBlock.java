// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.gel;

import java.util.EnumMap;
import java.util.Map;

import net.bridazo.core.math.VoxelShapeGroup;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

/** Gel painted on the faces of its cell: one property and one thin layer per side. */
public class AbstractGelBlock extends Block {
	public static final Map<Direction, BooleanProperty> STATES = new EnumMap<>(Direction.class);
	public static final Map<Direction, VoxelShapeGroup> SHAPES = new EnumMap<>(Direction.class);

	static {
		for (Direction side : Direction.values()) {
			STATES.put(side, BooleanProperty.func_177716_a(side.func_176610_l()));
			double x1 = side == Direction.EAST ? 15 : 0;
			double y1 = side == Direction.UP ? 15 : 0;
			double z1 = side == Direction.SOUTH ? 15 : 0;
			SHAPES.put(side, new VoxelShapeGroup.Builder().add(x1, y1, z1, side == Direction.WEST ? 1 : 16, side == Direction.DOWN ? 1 : 16,
					side == Direction.NORTH ? 1 : 16).build());
		}
	}

	public AbstractGelBlock(AbstractBlock.Properties properties) {
		super(properties);
		BlockState state = field_176227_L.func_177621_b();
		for (BooleanProperty side : STATES.values()) {
			state = state.func_206870_a(side, false);
		}
		func_180632_j(state);
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(STATES.values().toArray(new BooleanProperty[0]));
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		VoxelShape shape = VoxelShapes.func_197880_a();
		for (Direction side : Direction.values()) {
			if (state.func_177229_b(STATES.get(side))) {
				shape = VoxelShapes.func_197872_a(shape, SHAPES.get(side).getShape());
			}
		}
		return shape;
	}
}
