// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.antline.indicator;

import net.bridazo.common.items.WrenchItem;
import net.bridazo.common.sorted.antline.AntlineActivator;
import net.bridazo.common.sorted.antline.AntlineBlock;
import net.bridazo.common.sorted.antline.AntlineTileEntity;
import net.bridazo.core.init.SoundInit;
import net.bridazo.core.util.ModUtil;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalFaceBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.AttachFace;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Lights while an antline beside it on its face carries power. REVERSED, toggled with the
 * wrench, inverts what it reports.
 */
public class AntlineIndicatorBlock extends HorizontalFaceBlock {
	public static final BooleanProperty ACTIVATED = BooleanProperty.func_177716_a("activated");
	public static final BooleanProperty REVERSED = BooleanProperty.func_177716_a("reversed");

	public AntlineIndicatorBlock(AbstractBlock.Properties properties) {
		super(properties);
		func_180632_j(field_176227_L.func_177621_b().func_206870_a(field_196366_M, AttachFace.FLOOR).func_206870_a(field_185512_D, Direction.NORTH)
				.func_206870_a(ACTIVATED, false).func_206870_a(REVERSED, false));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(field_196366_M, field_185512_D, ACTIVATED, REVERSED);
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		return AntlineBlock.plate(getHorsedOn(state));
	}

	public void onAntlineActivation(boolean active, BlockState state, World world, BlockPos pos) {
		BlockState current = world.func_180495_p(pos);
		boolean powered = active || anyLineActive(current, world, pos);
		if (current.func_177229_b(ACTIVATED) != powered) {
			BlockState changed = current.func_206870_a(ACTIVATED, powered);
			world.func_175656_a(pos, changed);
			world.func_184133_a(null, pos, (isActive(changed) ? SoundInit.ANTLINE_INDICATOR_ACTIVATE : SoundInit.ANTLINE_INDICATOR_DEACTIVATE).get(),
					SoundCategory.BLOCKS, 1.0F, ModUtil.randomSlightSoundPitch());
		}
	}

	private boolean anyLineActive(BlockState state, World world, BlockPos pos) {
		Direction face = getHorsedOn(state);
		for (Direction direction : Direction.values()) {
			if (!antlineConnectsInDirection(direction, state)) {
				continue;
			}
			BlockPos neighbor = pos.func_177972_a(direction);
			BlockState neighborState = world.func_180495_p(neighbor);
			TileEntity tile = world.func_175625_s(neighbor);
			if (tile instanceof AntlineTileEntity) {
				AntlineTileEntity.Side side = ((AntlineTileEntity) tile).getSideMap().get(face);
				if (side != null && side.hasConnection(direction.func_176734_d()) && side.isActive()) {
					return true;
				}
			} else if (neighborState.func_177230_c() instanceof AntlineActivator && !ignoreAntlineActivationFromBlock(neighborState)) {
				AntlineActivator activator = (AntlineActivator) neighborState.func_177230_c();
				if (activator.getHorsedOn(neighborState) == face && activator.antlineConnectsInDirection(direction.func_176734_d(), neighborState)
						&& activator.isAntlineActive(neighborState)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Lit, unless REVERSED. */
	public boolean isActive(BlockState state) {
		return state.func_177229_b(ACTIVATED) != state.func_177229_b(REVERSED);
	}

	public Direction getHorsedOn(BlockState state) {
		AttachFace face = state.func_177229_b(field_196366_M);
		return face == AttachFace.FLOOR ? Direction.DOWN : face == AttachFace.CEILING ? Direction.UP : state.func_177229_b(field_185512_D).func_176734_d();
	}

	public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
		return direction.func_176740_k() != getHorsedOn(state).func_176740_k();
	}

	/** Indicators don't power each other. */
	protected boolean ignoreAntlineActivationFromBlock(BlockState neighbor) {
		return neighbor.func_177230_c() instanceof AntlineIndicatorBlock;
	}

	@Override
	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
		if (!WrenchItem.usedWrench(player, hand)) {
			return ActionResultType.PASS;
		}
		if (!world.field_72995_K) {
			world.func_175656_a(pos, state.func_206870_a(REVERSED, !state.func_177229_b(REVERSED)));
			WrenchItem.playUseSound(world, hit.func_216347_e());
		}
		return ActionResultType.func_233537_a_(world.field_72995_K);
	}
}
