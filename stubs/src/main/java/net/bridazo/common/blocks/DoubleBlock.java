// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

/** A block of two cells: the upper half lies one step along the upper direction from the lower. */
public class DoubleBlock extends Block {
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;

	public DoubleBlock(AbstractBlock.Properties properties) {
		super(properties);
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(HALF);
	}

	public Direction getUpperDirection(BlockState state) {
		return Direction.UP;
	}

	/** The lower half's position. */
	public BlockPos getMainPosition(BlockState state, BlockPos pos) {
		return state.func_177229_b(HALF) == DoubleBlockHalf.LOWER ? pos : pos.func_177972_a(getUpperDirection(state).func_176734_d());
	}
}
