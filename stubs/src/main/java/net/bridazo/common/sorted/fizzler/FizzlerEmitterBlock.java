// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.fizzler;

import javax.annotation.Nullable;

import net.bridazo.common.blocks.DoubleBlock;
import net.bridazo.core.Bridazo;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A two-high emitter that faces out of the face it was placed on. Two emitters of one block that
 * face each other build that block's field between them: the block named like the emitter with
 * _field for _emitter.
 */
public class FizzlerEmitterBlock extends DoubleBlock {
	public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;
	public static final BooleanProperty ROTATED = BooleanProperty.func_177716_a("rotated");
	public static final BooleanProperty ACTIVE = BooleanProperty.func_177716_a("active");

	public FizzlerEmitterBlock(AbstractBlock.Properties properties) {
		super(properties);
		func_180632_j(field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(ROTATED, false)
				.func_206870_a(ACTIVE, false).func_206870_a(HALF, DoubleBlockHalf.LOWER));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(FACING, ROTATED, ACTIVE, HALF);
	}

	@Override
	public Direction getUpperDirection(BlockState state) {
		return FizzlerFieldBlock.upperDirection(state.func_177229_b(FACING).func_176740_k(), state.func_177229_b(ROTATED));
	}

	/** The block of this emitter's field, by name. */
	@Nullable
	public Block fieldBlock() {
		ResourceLocation id = getRegistryName();
		if (id == null || !id.func_110623_a().endsWith("_emitter")) {
			return null;
		}
		String path = id.func_110623_a();
		return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id.func_110624_b(), path.substring(0, path.length() - "_emitter".length()) + "_field"));
	}

	@Override
	@Nullable
	public BlockState func_196258_a(BlockItemUseContext context) {
		BlockState state = func_176223_P().func_206870_a(FACING, context.func_196000_l());
		BlockPos upper = context.func_195995_a().func_177972_a(getUpperDirection(state));
		return context.func_195991_k().func_180495_p(upper).func_185904_a().func_76222_j() ? state : null;
	}

	@Override
	public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		world.func_180501_a(pos.func_177972_a(getUpperDirection(state)), state.func_206870_a(HALF, DoubleBlockHalf.UPPER), 3);
	}

	/** Breaking one half breaks the other. */
	@Override
	public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
		super.func_196243_a(state, world, pos, newState, isMoving);
		if (newState.func_177230_c() == this) {
			return;
		}
		Direction up = getUpperDirection(state);
		BlockPos other = state.func_177229_b(HALF) == DoubleBlockHalf.LOWER ? pos.func_177972_a(up) : pos.func_177972_a(up.func_176734_d());
		BlockState otherState = world.func_180495_p(other);
		if (otherState.func_177230_c() == this && otherState.func_177229_b(HALF) != state.func_177229_b(HALF)) {
			world.func_180501_a(other, Blocks.field_150350_a.func_176223_P(), 3);
		}
	}

	@Override
	public boolean hasTileEntity(BlockState state) {
		return state.func_177229_b(HALF) == DoubleBlockHalf.LOWER;
	}

	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		return hasTileEntity(state) ? new FizzlerEmitterTileEntity(Bridazo.FIZZLER_EMITTER_TILE.get()) : null;
	}

	/** While active, the field runs through the emitter's own cell too. */
	public boolean isInsideField(AxisAlignedBB box, BlockPos pos, BlockState state) {
		return state.func_177229_b(ACTIVE) && FizzlerFieldBlock.slab(state.func_177229_b(FACING).func_176740_k(), state.func_177229_b(ROTATED))
				.func_197752_a().func_186670_a(pos).func_72326_a(box);
	}
}
