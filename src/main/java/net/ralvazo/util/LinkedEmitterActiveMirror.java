/*
 * Carries one dyeable fizzler emitter's new active state to other dyeable fizzler emitters tied to
 * the same linkage. It reads the linkage through LinkageIndicatorHelper, scans the blocks around
 * each of its indicators, and switches each qualifying emitter through that emitter's own
 * setActive.
 */
package net.ralvazo.util;

import java.util.ArrayList;

import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.bridazo.common.sorted.dyeablefizzler.DyeableFizzlerEmitterBlock;
import net.bridazo.common.sorted.dyeablefizzler.DyeableFizzlerEmitterTileEntity;

public final class LinkedEmitterActiveMirror {
    private LinkedEmitterActiveMirror() {
    }

    /**
     * Switches every other emitter pair beside an indicator of the source's linkage to the
     * source's new state. A pair already in that state is left alone, so the mirroring ends.
     */
    public static void mirror(DyeableFizzlerEmitterTileEntity source, boolean active, int distance, Direction facing, Direction upDirection) {
        World world = source.func_145831_w();
        // An unlinked source gets an empty set, so nothing is mirrored.
        for (BlockPos indicator : new ArrayList<>(LinkageIndicatorHelper.getLinkage(world, source))) {
            // Every position within one step of the indicator on each axis: 27 positions,
            // including the indicator's own.
            for (BlockPos near : BlockPos.func_218278_a(indicator.func_177982_a(-1, -1, -1), indicator.func_177982_a(1, 1, 1))) {
                TileEntity te = world.func_175625_s(near);
                if (te == source || !(te instanceof DyeableFizzlerEmitterTileEntity)) {
                    continue;
                }
                DyeableFizzlerEmitterTileEntity other = (DyeableFizzlerEmitterTileEntity) te;
                BlockState state = other.func_195044_w();
                // Being nearby is not enough: an emitter is skipped unless its own indicator
                // positions include this indicator.
                if (!(state.func_177230_c() instanceof DyeableFizzlerEmitterBlock) || state.func_177229_b(DyeableFizzlerEmitterBlock.ACTIVE) == active
                        || !other.getIndicatorPositions(state, world, near).contains(indicator)) {
                    continue;
                }
                Direction otherFacing = state.func_177229_b(DyeableFizzlerEmitterBlock.FACING);
                Direction otherUp = ((DyeableFizzlerEmitterBlock) state.func_177230_c()).getUpperDirection(state);
                int otherDistance = other.distanceToOtherSide(otherFacing, otherUp);
                // With otherDistance 0 or below, the emitter is not switched.
                if (otherDistance > 0) {
                    other.setActive(active, otherDistance, otherFacing, otherUp);
                }
            }
        }
    }
}
