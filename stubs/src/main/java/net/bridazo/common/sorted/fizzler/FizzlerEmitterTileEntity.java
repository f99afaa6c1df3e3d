// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.fizzler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.bridazo.common.sorted.antline.indicator.IndicatorActivated;
import net.bridazo.common.sorted.antline.indicator.IndicatorInfo;
import net.bridazo.core.init.SoundInit;
import net.bridazo.core.util.ModUtil;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.state.Property;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The lower half of an emitter. Each server tick it looks for the same emitter facing it within 16
 * cells; the pair's field is up while every indicator beside either emitter is lit, or always when
 * there are none.
 */
public class FizzlerEmitterTileEntity extends TileEntity implements ITickableTileEntity, IndicatorActivated {
	public static final int MAX_DISTANCE = 16;

	public FizzlerEmitterTileEntity(TileEntityType<?> type) {
		super(type);
	}

	@Override
	public void func_73660_a() {
		World world = field_145850_b;
		BlockState state = func_195044_w();
		if (world == null || world.field_72995_K || !(state.func_177230_c() instanceof FizzlerEmitterBlock)) {
			return;
		}
		Direction facing = state.func_177229_b(FizzlerEmitterBlock.FACING);
		int distance = distanceToPartner(state, facing);
		if (distance == 0) {
			return;
		}
		BlockPos partner = field_174879_c.func_177967_a(facing, distance);
		IndicatorInfo own = checkIndicators(state, world, field_174879_c);
		IndicatorInfo other = checkIndicators(world.func_180495_p(partner), world, partner);
		boolean desired = !(own.hasIndicators || other.hasIndicators) || own.allIndicatorsActivated && other.allIndicatorsActivated;
		if (desired != state.func_177229_b(FizzlerEmitterBlock.ACTIVE)) {
			setActive(desired, distance, state, facing);
		}
	}

	private void setActive(boolean active, int distance, BlockState state, Direction facing) {
		World world = field_145850_b;
		FizzlerEmitterBlock emitter = (FizzlerEmitterBlock) state.func_177230_c();
		Direction up = emitter.getUpperDirection(state);
		Block field = emitter.fieldBlock();
		for (int i = 1; i < distance; i++) {
			BlockPos lower = field_174879_c.func_177967_a(facing, i);
			if (active && field != null) {
				BlockState cell = with(with(field.func_176223_P(), "axis", facing.func_176740_k()), "rotated", state.func_177229_b(FizzlerEmitterBlock.ROTATED));
				world.func_180501_a(lower, with(cell, "half", DoubleBlockHalf.LOWER), 2);
				world.func_180501_a(lower.func_177972_a(up), with(cell, "half", DoubleBlockHalf.UPPER), 2);
			} else {
				world.func_180501_a(lower, Blocks.field_150350_a.func_176223_P(), 2);
				world.func_180501_a(lower.func_177972_a(up), Blocks.field_150350_a.func_176223_P(), 2);
			}
		}
		BlockPos partner = field_174879_c.func_177967_a(facing, distance);
		for (BlockPos pos : Arrays.asList(field_174879_c, field_174879_c.func_177972_a(up), partner, partner.func_177972_a(up))) {
			world.func_180501_a(pos, world.func_180495_p(pos).func_206870_a(FizzlerEmitterBlock.ACTIVE, active), 2);
		}
		for (BlockPos pos : Arrays.asList(field_174879_c, field_174879_c.func_177972_a(up), partner, partner.func_177972_a(up))) {
			world.func_195593_d(pos, emitter);
		}
		world.func_184133_a(null, field_174879_c.func_177967_a(facing, distance / 2),
				(active ? SoundInit.FIZZLER_ACTIVATE : SoundInit.FIZZLER_DEACTIVATE).get(), SoundCategory.BLOCKS, 1.0F, ModUtil.randomSoundPitch());
	}

	/** Sets the property of that name, where the state has one. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static BlockState with(BlockState state, String name, Comparable value) {
		for (Property<?> property : state.func_177230_c().func_176194_O().func_177623_d()) {
			if (property.func_177701_a().equals(name) && property.func_177699_b().isInstance(value)) {
				return state.func_206870_a((Property) property, value);
			}
		}
		return state;
	}

	/** Steps to the partner emitter, or 0 when none faces this one, or something is in the way. */
	private int distanceToPartner(BlockState state, Direction facing) {
		FizzlerEmitterBlock emitter = (FizzlerEmitterBlock) state.func_177230_c();
		Direction up = emitter.getUpperDirection(state);
		for (int i = 1; i <= MAX_DISTANCE; i++) {
			BlockPos lower = field_174879_c.func_177967_a(facing, i);
			BlockState lowerState = field_145850_b.func_180495_p(lower);
			BlockState upperState = field_145850_b.func_180495_p(lower.func_177972_a(up));
			if (lowerState.func_177230_c() == emitter && lowerState.func_177229_b(FizzlerEmitterBlock.FACING) == facing.func_176734_d()
					&& lowerState.func_177229_b(FizzlerEmitterBlock.HALF) == DoubleBlockHalf.LOWER && upperState.func_177230_c() == emitter) {
				return i;
			}
			if (blocks(lowerState, emitter, facing) || blocks(upperState, emitter, facing)) {
				return 0;
			}
		}
		return 0;
	}

	private static boolean blocks(BlockState state, FizzlerEmitterBlock emitter, Direction facing) {
		if (state.func_177230_c() == emitter.fieldBlock() && state.func_235901_b_(FizzlerFieldBlock.AXIS)) {
			return state.func_177229_b(FizzlerFieldBlock.AXIS) != facing.func_176740_k();
		}
		return !state.func_185904_a().func_76222_j();
	}

	/** Beside either half, on both sides across the field, and the same behind the emitter. */
	@Override
	public List<BlockPos> getIndicatorPositions(BlockState state, World world, BlockPos pos) {
		if (!(state.func_177230_c() instanceof FizzlerEmitterBlock)) {
			return new ArrayList<>();
		}
		Direction up = ((FizzlerEmitterBlock) state.func_177230_c()).getUpperDirection(state);
		Direction back = state.func_177229_b(FizzlerEmitterBlock.FACING).func_176734_d();
		net.minecraft.util.math.vector.Vector3i cross = up.func_176730_m().func_177955_d(back.func_176730_m());
		Direction side = Direction.func_218383_a(cross.func_177958_n(), cross.func_177956_o(), cross.func_177952_p());
		List<BlockPos> positions = new ArrayList<>();
		for (BlockPos base : Arrays.asList(pos, pos.func_177972_a(back))) {
			for (Direction toward : Arrays.asList(side, side.func_176734_d())) {
				positions.add(base.func_177972_a(toward));
				positions.add(base.func_177972_a(toward).func_177972_a(up));
			}
		}
		return positions;
	}
}
