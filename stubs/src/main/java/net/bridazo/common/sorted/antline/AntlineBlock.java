// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.antline;

import net.bridazo.core.Bridazo;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

/** An antline lying on one face of its cell; its tile entity joins it to its neighbours and carries power. */
public class AntlineBlock extends Block {
	public static final DirectionProperty HORSED_ON = DirectionProperty.func_196962_a("horsed_on", Direction.values());

	public AntlineBlock(AbstractBlock.Properties properties) {
		super(properties);
		func_180632_j(field_176227_L.func_177621_b().func_206870_a(HORSED_ON, Direction.DOWN));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(HORSED_ON);
	}

	@Override
	public BlockState func_196258_a(BlockItemUseContext context) {
		return func_176223_P().func_206870_a(HORSED_ON, context.func_196000_l().func_176734_d());
	}

	/** A one-pixel plate on the face. */
	public static VoxelShape plate(Direction face) {
		double x1 = face == Direction.EAST ? 15 : 0;
		double y1 = face == Direction.UP ? 15 : 0;
		double z1 = face == Direction.SOUTH ? 15 : 0;
		double x2 = face == Direction.WEST ? 1 : 16;
		double y2 = face == Direction.DOWN ? 1 : 16;
		double z2 = face == Direction.NORTH ? 1 : 16;
		return func_208617_a(x1, y1, z1, x2, y2, z2);
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		return plate(state.func_177229_b(HORSED_ON));
	}

	@Override
	public boolean hasTileEntity(BlockState state) {
		return true;
	}

	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		return new AntlineTileEntity(Bridazo.ANTLINE_TILE.get());
	}
}
