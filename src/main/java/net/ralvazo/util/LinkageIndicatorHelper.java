/*
 * Keeps, per world, a map from each linkage indicator's position to the shared set holding its
 * whole linkage. The set is built by a breadth-first walk over antline connections that starts
 * from one indicator. Emitters find that set through the indicator positions beside them, or
 * beside their dyeable fizzler partner, and getLinkedDesiredActive folds it into one on/off
 * answer. The map is filled only by rebuildFromIndicator. Entries leave it through
 * removeIndicator, or when a later rebuild moves a member to a new set, so lookups reflect
 * antlines only as of the last rebuild.
 */
package net.ralvazo.util;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.bridazo.common.sorted.antline.AntlineTileEntity;
import net.bridazo.common.sorted.antline.indicator.AntlineIndicatorBlock;
import net.bridazo.common.sorted.antline.indicator.IndicatorActivated;
import net.bridazo.common.sorted.dyeablefizzler.DyeableFizzlerEmitterBlock;
import net.bridazo.common.sorted.dyeablefizzler.DyeableFizzlerEmitterTileEntity;
import net.bridazo.common.sorted.secondaryinputindicator.LinkageIndicatorBlock;
import net.bridazo.common.sorted.secondaryinputindicator.LinkedDualInputIndicatorBlock;
import net.bridazo.common.sorted.secondaryinputindicator.LinkedSecondaryInputIndicatorBlock;

/**
 * A linkage is the set of linkage indicators (linkage, linked dual input and linked secondary
 * input) that one antline network joins. Every emitter with one of them at its indicator
 * positions is linked: the linkage decides its state, on only while all of its indicators are lit.
 */
public final class LinkageIndicatorHelper {
    /**
     * Weak keys let a world's map be collected once the world is unreferenced. Within a world,
     * every member of one linkage maps to the same Set instance, so removing a member from that
     * set changes it for all of them.
     */
    private static final Map<World, Map<BlockPos, Set<BlockPos>>> LINKAGES = new WeakHashMap<>();

    private LinkageIndicatorHelper() {
    }

    public static boolean isLinkageIndicator(Block block) {
        return block instanceof LinkageIndicatorBlock || block instanceof LinkedDualInputIndicatorBlock
                || block instanceof LinkedSecondaryInputIndicatorBlock;
    }

    /**
     * Collects again the linkage that reaches this indicator through the antlines beside it. Server
     * only.
     */
    public static void rebuildFromIndicator(World world, BlockPos pos) {
        if (world == null || world.field_72995_K || !isLinkageIndicator(world.func_180495_p(pos).func_177230_c())) {
            return;
        }
        Map<BlockPos, Set<BlockPos>> linkages = LINKAGES.computeIfAbsent(world, w -> new HashMap<>());
        Set<BlockPos> linkage = new HashSet<>();
        // seen marks every queued position, so each block is visited once even where antlines form
        // loops.
        Set<BlockPos> seen = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        queue.add(pos.func_185334_h());
        seen.add(pos.func_185334_h());
        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();
            BlockState state = world.func_180495_p(current);
            TileEntity tile = world.func_175625_s(current);
            // An indicator joins the linkage and expands only to neighbouring antlines whose side
            // on the indicator's getHorsedOn face connects back toward it. An antline expands to
            // every neighbour that any of its sides connects to, whatever block is there. A
            // position that is neither an indicator nor an antline ends that branch.
            if (isLinkageIndicator(state.func_177230_c())) {
                linkage.add(current);
                Direction face = ((AntlineIndicatorBlock) state.func_177230_c()).getHorsedOn(state);
                for (Direction direction : Direction.values()) {
                    TileEntity neighbor = world.func_175625_s(current.func_177972_a(direction));
                    // seen.add comes last in the condition, so a position is marked only once it
                    // qualifies. A neighbour rejected from one indicator can still be reached by
                    // another path.
                    if (neighbor instanceof AntlineTileEntity && connects((AntlineTileEntity) neighbor, face, direction.func_176734_d())
                            && seen.add(current.func_177972_a(direction))) {
                        queue.add(current.func_177972_a(direction));
                    }
                }
            } else if (tile instanceof AntlineTileEntity) {
                for (Map.Entry<Direction, AntlineTileEntity.Side> side : ((AntlineTileEntity) tile).getSideMap().entrySet()) {
                    for (Direction direction : Direction.values()) {
                        if (side.getValue().hasConnection(direction) && seen.add(current.func_177972_a(direction))) {
                            queue.add(current.func_177972_a(direction));
                        }
                    }
                }
            }
        }
        // Each member is pointed at the new set and taken out of any older set it was in. For
        // example, if A and B shared {A,B} and the antline between them is cut, rebuilding from A
        // leaves A mapped to a new {A} and B still mapped to the old set, now {B}.
        for (BlockPos member : linkage) {
            Set<BlockPos> old = linkages.put(member, linkage);
            if (old != null && old != linkage) {
                old.remove(member);
            }
        }
    }

    private static boolean connects(AntlineTileEntity antline, Direction face, Direction towardIndicator) {
        AntlineTileEntity.Side side = antline.getSideMap().get(face);
        return side != null && side.hasConnection(towardIndicator);
    }

    /**
     * Drops a removed indicator from its linkage. It runs on clients too, where there is none.
     */
    public static void removeIndicator(World world, BlockPos pos) {
        Map<BlockPos, Set<BlockPos>> linkages = LINKAGES.get(world);
        // Removing the position from the set removes it for every other member too, since they
        // share that set.
        Set<BlockPos> linkage = linkages == null ? null : linkages.remove(pos);
        if (linkage != null) {
            linkage.remove(pos);
        }
    }

    /**
     * The linkage of the first linkage indicator at the indicator positions of the emitter or of
     * its partner, or an empty set when there is none, so both ends of a pair agree.
     */
    public static Set<BlockPos> getLinkage(World world, TileEntity emitter) {
        Map<BlockPos, Set<BlockPos>> linkages = LINKAGES.get(world);
        if (linkages == null || !(emitter instanceof IndicatorActivated)) {
            return Collections.emptySet();
        }
        BlockState state = emitter.func_195044_w();
        List<BlockPos> positions = ((IndicatorActivated) emitter).getIndicatorPositions(state, world, emitter.func_174877_v());
        // For a dyeable fizzler, the partner's indicator positions are added, found distance steps
        // along FACING. With a distance of 0 or less, only the emitter's own positions count.
        if (emitter instanceof DyeableFizzlerEmitterTileEntity && state.func_177230_c() instanceof DyeableFizzlerEmitterBlock) {
            Direction facing = state.func_177229_b(DyeableFizzlerEmitterBlock.FACING);
            int distance = ((DyeableFizzlerEmitterTileEntity) emitter).distanceToOtherSide(facing, ((DyeableFizzlerEmitterBlock) state.func_177230_c()).getUpperDirection(state));
            BlockPos partner = emitter.func_174877_v().func_177967_a(facing, distance);
            if (distance > 0) {
                positions.addAll(((IndicatorActivated) emitter).getIndicatorPositions(world.func_180495_p(partner), world, partner));
            }
        }
        // The first position whose set exists and whose block is still a linkage indicator wins.
        // The order from getIndicatorPositions therefore decides between two linkages.
        for (BlockPos indicator : positions) {
            Set<BlockPos> linkage = linkages.get(indicator);
            if (linkage != null && isLinkageIndicator(world.func_180495_p(indicator).func_177230_c())) {
                return linkage;
            }
        }
        return Collections.emptySet();
    }

    /**
     * Whether all the indicators of the emitter's linkage are lit; null when the emitter is not
     * linked.
     */
    @Nullable
    public static Boolean getLinkedDesiredActive(World world, TileEntity emitter) {
        Set<BlockPos> linkage = getLinkage(world, emitter);
        if (linkage.isEmpty()) {
            return null;
        }
        // A position whose block is no longer a linkage indicator is skipped rather than counted
        // as unlit.
        for (BlockPos indicator : linkage) {
            BlockState state = world.func_180495_p(indicator);
            if (isLinkageIndicator(state.func_177230_c()) && !((AntlineIndicatorBlock) state.func_177230_c()).isActive(state)) {
                return false;
            }
        }
        return true;
    }
}
