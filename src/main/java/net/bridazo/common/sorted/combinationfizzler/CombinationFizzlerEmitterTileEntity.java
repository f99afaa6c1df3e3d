/*
 * Runs a combination fizzler pair each server tick on top of the fizzler emitter's own update.
 * checkIndicators decides power from the indicators beside this emitter: dual indicators by their
 * power-control group and plain antline indicators by isActive. The tick then scans along FACING
 * to find the partner emitter and reads the mode-switch groups around both emitters. It writes the
 * chosen mode into every combination emitter or field cell of the two-high span, then shows it on
 * this emitter's dual indicators.
 */
package net.bridazo.common.sorted.combinationfizzler;

import java.util.ArrayList;
import java.util.List;

import net.ralvazo.init.TileEntityTypeInit;
import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.bridazo.common.sorted.antline.indicator.AntlineIndicatorBlock;
import net.bridazo.common.sorted.antline.indicator.IndicatorInfo;
import net.bridazo.common.sorted.fizzler.FizzlerEmitterTileEntity;
import net.bridazo.common.sorted.secondaryinputindicator.DualInputIndicatorBlock;

/**
 * Runs the combination fizzler pair as a fizzler emitter does, with dual input indicators counted
 * by their power-control group. Any of their mode-switch groups active turns the pair to
 * FIZZLE_PROOF_CUBE, else it resets copy cubes; the indicators beside this emitter show the mode.
 */
public class CombinationFizzlerEmitterTileEntity extends FizzlerEmitterTileEntity {

    public CombinationFizzlerEmitterTileEntity() {
        super(TileEntityTypeInit.COMBINATION_FIZZLER_EMITTER.get());
    }

    @Override
    public IndicatorInfo checkIndicators(BlockState state, World world, BlockPos pos) {
        // The &= steps can only clear allIndicatorsActivated, so one inactive indicator makes it
        // false; hasIndicators is only ever set to true here.
        IndicatorInfo info = new IndicatorInfo();
        for (BlockPos indicatorPos : getIndicatorPositions(state, world, pos)) {
            BlockState indicator = world.func_180495_p(indicatorPos);
            // Dual indicators are tested first, so a dual indicator is judged only by its
            // power-control group and never by isActive, even if it also counts as an antline
            // indicator.
            if (indicator.func_177230_c() instanceof DualInputIndicatorBlock) {
                info.hasIndicators = true;
                info.allIndicatorsActivated &= ((DualInputIndicatorBlock) indicator.func_177230_c()).isPowerControlActive(indicator, world, indicatorPos);
            } else if (indicator.func_177230_c() instanceof AntlineIndicatorBlock) {
                info.hasIndicators = true;
                info.allIndicatorsActivated &= ((AntlineIndicatorBlock) indicator.func_177230_c()).isActive(indicator);
            }
        }
        return info;
    }

    @Override
    public void func_73660_a() {
        // The parent's field and power update runs first, so the mode pass below sees the cells it
        // has just built.
        super.func_73660_a();
        World world = this.field_145850_b;
        BlockState state = func_195044_w();
        // Stops on the client, without a world, or when the block here is no longer a combination
        // emitter, since the casts below need one.
        if (world == null || world.field_72995_K || !(state.func_177230_c() instanceof CombinationFizzlerEmitterBlock)) {
            return;
        }
        Direction facing = state.func_177229_b(CombinationFizzlerEmitterBlock.FACING);
        Direction up = ((CombinationFizzlerEmitterBlock) state.func_177230_c()).getUpperDirection(state);
        List<BlockPos> lowerCells = new ArrayList<>();
        // The list starts at this emitter, so its own cell and the cell above it also get the
        // mode.
        lowerCells.add(this.field_174879_c);
        // Walks up to MAX_DISTANCE cells along FACING and stops after the first combination
        // emitter, keeping it as the last entry. For a partner 4 cells away, the list holds pos
        // and pos+1 to pos+4.
        for (int i = 1; i <= MAX_DISTANCE; i++) {
            BlockPos cell = this.field_174879_c.func_177967_a(facing, i);
            lowerCells.add(cell);
            if (world.func_180495_p(cell).func_177230_c() instanceof CombinationFizzlerEmitterBlock) {
                break;
            }
        }

        CombinationFizzlerMode mode = CombinationFizzlerMode.COPY_CUBE_RESET;
        // When no emitter turns up, the last entry is simply the cell at MAX_DISTANCE, and it is
        // still used as the partner.
        BlockPos partner = lowerCells.get(lowerCells.size() - 1);
        // Any one active mode-switch group on either emitter selects FIZZLE_PROOF_CUBE, and
        // nothing sets it back; NONE is never chosen here.
        for (BlockPos emitter : new BlockPos[] {this.field_174879_c, partner}) {
            // Each emitter's own block state is passed, so the indicator positions follow that
            // emitter's orientation.
            for (BlockPos indicatorPos : getIndicatorPositions(world.func_180495_p(emitter), world, emitter)) {
                BlockState indicator = world.func_180495_p(indicatorPos);
                if (indicator.func_177230_c() instanceof DualInputIndicatorBlock
                        && ((DualInputIndicatorBlock) indicator.func_177230_c()).isModeSwitchActive(indicator, world, indicatorPos)) {
                    mode = CombinationFizzlerMode.FIZZLE_PROOF_CUBE;
                }
            }
        }

        for (BlockPos lower : lowerCells) {
            // Each lower cell is paired with the cell one step in the emitter's upper direction,
            // covering a span two cells tall.
            for (BlockPos cell : new BlockPos[] {lower, lower.func_177972_a(up)}) {
                BlockState cellState = world.func_180495_p(cell);
                // hasProperty guards the read, the block-type test limits writes to combination
                // emitters and fields, and equal modes are skipped so unchanged cells cause no
                // update.
                if (cellState.func_235901_b_(CombinationFizzlerFieldBlock.MODE) && cellState.func_177229_b(CombinationFizzlerFieldBlock.MODE) != mode
                        && (cellState.func_177230_c() instanceof CombinationFizzlerFieldBlock || cellState.func_177230_c() instanceof CombinationFizzlerEmitterBlock)) {
                    // Flag 2 sends the new state to clients without notifying neighbouring blocks.
                    world.func_180501_a(cell, cellState.func_206870_a(CombinationFizzlerFieldBlock.MODE, mode), 2);
                }
            }
        }
        // Only the indicators beside this emitter are set here, and only dual ones, since only
        // they take a visual mode.
        for (BlockPos indicatorPos : getIndicatorPositions(state, world, this.field_174879_c)) {
            BlockState indicator = world.func_180495_p(indicatorPos);
            if (indicator.func_177230_c() instanceof DualInputIndicatorBlock) {
                ((DualInputIndicatorBlock) indicator.func_177230_c()).setVisualMode(indicator, world, indicatorPos, mode);
            }
        }
    }
}
