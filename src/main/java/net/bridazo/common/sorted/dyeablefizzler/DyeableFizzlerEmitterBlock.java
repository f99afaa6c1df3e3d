/*
 * A two-high fizzler emitter that also carries a colour name and a field block, and adds a wrench
 * action. The methods that touch both halves first find the lower half with getMainPosition and
 * then step once along getUpperDirection, so a caller may pass either half. A wrench use on the
 * server flips the fizzle mode held by the lower half's tile entity. It then copies the new mode
 * to the tile entity of the facing partner, if one is found.
 */
package net.bridazo.common.sorted.dyeablefizzler;

import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.Property;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.bridazo.common.items.WrenchItem;
import net.bridazo.common.sorted.fizzler.FizzlerEmitterBlock;

/**
 * A coloured fizzler emitter. Two of one colour facing each other build that colour's field; the
 * lower half holds the controller.
 */
public class DyeableFizzlerEmitterBlock extends FizzlerEmitterBlock {
    private final String colorName;
    /**
     * Kept as a supplier, so the field block is fetched on each getFieldBlock call rather than
     * when this block is built.
     */
    private final Supplier<Block> fieldBlock;

    public DyeableFizzlerEmitterBlock(String colorName, Supplier<Block> fieldBlock, AbstractBlock.Properties properties) {
        super(properties);
        this.colorName = colorName;
        this.fieldBlock = fieldBlock;
    }

    public String getColorName() {
        return this.colorName;
    }

    public Block getFieldBlock() {
        return this.fieldBlock.get();
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // A state that hasTileEntity rejects gets no controller at all.
        return this.hasTileEntity(state) ? new DyeableFizzlerEmitterTileEntity() : null;
    }

    /**
     * Sets the value on both halves with flag 2, so neighbours only hear of it through
     * updateAllNeighbors.
     */
    public <T extends Comparable<T>> void setBlockStateValue(Property<T> property, T value, BlockState state, World world, BlockPos pos) {
        BlockPos lower = getMainPosition(state, pos);
        // Two positions: the lower half, then the one a step along the upper direction.
        for (BlockPos half : new BlockPos[] {lower, lower.func_177972_a(getUpperDirection(state))}) {
            BlockState halfState = world.func_180495_p(half);
            // A half that is no longer this block, for example after it was broken, is skipped.
            // Its state may lack the property, and setting a missing property throws.
            if (halfState.func_177230_c() == this) {
                world.func_180501_a(half, halfState.func_206870_a(property, value), 2);
            }
        }
    }

    public void updateAllNeighbors(World world, BlockPos pos, BlockState state) {
        BlockPos lower = getMainPosition(state, pos);
        // Both halves notify their neighbours, because setBlockStateValue sent no neighbour
        // updates.
        world.func_195593_d(lower, this);
        world.func_195593_d(lower.func_177972_a(getUpperDirection(state)), this);
    }

    /**
     * The wrench switches the pair between fizzling its own colour and every other colour; the
     * partner takes the same mode, as the field reads whichever emitter it finds first.
     */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Any use without a wrench falls through to the plain fizzler emitter behaviour.
        if (!WrenchItem.usedWrench(player, hand)) {
            return super.func_225533_a_(state, world, pos, player, hand, hit);
        }
        BlockPos lower = getMainPosition(state, pos);
        // The mode is held only by the lower half's tile entity, so a click on either half reaches
        // the same controller.
        TileEntity te = world.func_175625_s(lower);
        // The client changes nothing and plays no sound; it only returns the sided result below.
        if (!world.field_72995_K && te instanceof DyeableFizzlerEmitterTileEntity) {
            DyeableFizzlerEmitterTileEntity emitter = (DyeableFizzlerEmitterTileEntity) te;
            // The toggle returns the new mode, and the partner is set to that value rather than
            // toggled on its own, so the two cannot drift apart.
            boolean fizzleMatchingColor = emitter.toggleFizzleModeByWrench();
            Direction facing = state.func_177229_b(FACING);
            // A distance of 0 means no partner was found. With 5, the partner is read at lower
            // moved 5 along facing.
            int distance = emitter.distanceToOtherSide(facing, getUpperDirection(state));
            TileEntity partner = world.func_175625_s(lower.func_177967_a(facing, distance));
            // With distance 0 the lookup lands on this same tile entity, and the guard keeps it
            // from being set a second time.
            if (distance > 0 && partner instanceof DyeableFizzlerEmitterTileEntity) {
                ((DyeableFizzlerEmitterTileEntity) partner).setFizzleMode(fizzleMatchingColor);
            }
            WrenchItem.playUseSound(world, hit.func_216347_e());
        }
        // The result depends on which side runs, so the client and the server each report the use
        // in their own way.
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }
}
