/*
 * Runs one side of a two-block-tall coloured fizzler that finds a matching emitter facing it and
 * turns the field between them on or off. Each server tick, handleAntlineActivation measures the
 * gap with distanceToOtherSide, then takes the wanted state from LinkageIndicatorHelper if that
 * gives one, otherwise from local indicators via LocalIndicatorHelper. With neither, the field is
 * switched on. setActive fills or clears the gap, plays a sound, sets ACTIVE on both emitters and
 * passes the change to LinkedEmitterActiveMirror. The saved fizzle mode is read by field blocks
 * when a dyed cube touches them.
 */
package net.bridazo.common.sorted.dyeablefizzler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ralvazo.init.TileEntityTypeInit;
import net.ralvazo.util.LinkageIndicatorHelper;
import net.ralvazo.util.LinkedEmitterActiveMirror;
import net.ralvazo.util.LocalIndicatorHelper;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3i;
import net.minecraft.world.World;
import net.bridazo.common.sorted.antline.indicator.IndicatorActivated;
import net.bridazo.common.sorted.antline.indicator.IndicatorInfo;
import net.bridazo.core.init.SoundInit;
import net.bridazo.core.util.ModUtil;

public class DyeableFizzlerEmitterTileEntity extends TileEntity implements ITickableTileEntity, IndicatorActivated {
    /**
     * Longest gap searched for a partner emitter, counted in block steps; the field block's
     * controller scan uses the same limit.
     */
    public static final int MAX_DISTANCE = 16;
    /**
     * True fizzles cubes whose colour equals the field's, false fizzles cubes of every other
     * colour; defaults to true.
     */
    private boolean fizzleMatchingColor = true;

    public DyeableFizzlerEmitterTileEntity() {
        super(TileEntityTypeInit.DYEABLE_FIZZLER_EMITTER.get());
    }

    public boolean fizzlesMatchingColor() {
        return this.fizzleMatchingColor;
    }

    public void setFizzleMode(boolean fizzleMatchingColor) {
        this.fizzleMatchingColor = fizzleMatchingColor;
        this.func_70296_d();
    }

    /**
     * Returns the new mode so the caller can report it, e.g. true becomes false and false is
     * returned.
     */
    public boolean toggleFizzleModeByWrench() {
        boolean nextMode = !fizzlesMatchingColor();
        setFizzleMode(nextMode);
        return nextMode;
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT tag) {
        tag.func_74757_a("FizzleMatchingColor", this.fizzleMatchingColor);
        return super.func_189515_b(tag);
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT tag) {
        super.func_230337_a_(state, tag);
        // A tag without the key reads as true, so data saved before the flag existed keeps the
        // default mode.
        this.fizzleMatchingColor = !tag.func_74764_b("FizzleMatchingColor") || tag.func_74767_n("FizzleMatchingColor");
    }

    @Override
    public void func_73660_a() {
        handleAntlineActivation();
    }

    /**
     * Handles antline activation.
     * Checks external sources (linkage/local) and triggers local action if needed.
     */
    private void handleAntlineActivation() {
        World world = this.field_145850_b;
        // Only the server drives activation, and nothing happens before a world is attached.
        if (world == null || world.field_72995_K) {
            return;
        }

        BlockState state = this.func_195044_w();
        BlockPos pos = this.func_174877_v();

        // Guards the casts to DyeableFizzlerEmitterBlock below when the block here is no longer an
        // emitter.
        if (!(state.func_177230_c() instanceof DyeableFizzlerEmitterBlock)) {
            return;
        }

        boolean activated = state.func_177229_b(DyeableFizzlerEmitterBlock.ACTIVE);
        Direction facing = state.func_177229_b(DyeableFizzlerEmitterBlock.FACING);
        Direction upDirection = ((DyeableFizzlerEmitterBlock) state.func_177230_c()).getUpperDirection(state);
        // Zero means no partner was found, either through a blocker or none within MAX_DISTANCE.
        int distance = distanceToOtherSide(facing, upDirection);

        // A non-null linkage answer overrides local indicators entirely, so the method returns
        // even when nothing changes.
        Boolean linkageDesired = LinkageIndicatorHelper.getLinkedDesiredActive(world, this);
        if (linkageDesired != null) {
            // Acting only on a difference stops the field being rebuilt and the sound replayed
            // every tick.
            if (distance > 0 && linkageDesired != activated) {
                setActive(linkageDesired, distance, facing, upDirection);
            }
            return;
        }

        if (distance == 0) {
            return;
        }

        IndicatorInfo indicatorInfo = LocalIndicatorHelper.checkLocalEmitterPair(
                world, pos, state, facing, distance, this);
        if (indicatorInfo.hasIndicators) {
            if (indicatorInfo.allIndicatorsActivated != activated) {
                setActive(indicatorInfo.allIndicatorsActivated, distance, facing, upDirection);
            }
        } else if (!activated) {
            setActive(true, distance, facing, upDirection);
        }
    }

    /**
     * Requires distance to be the partner's step count from distanceToOtherSide, since the block
     * there is cast to an emitter; zero does nothing.
     */
    public void setActive(boolean active, int distance, Direction facing, Direction upDirection) {
        if (distance > 0) {
            setField(active, distance, facing, upDirection);

            BlockPos oppositeEmitterPos = this.func_174877_v().func_177967_a(facing, distance);
            BlockState oppositeEmitterState = this.field_145850_b.func_180495_p(oppositeEmitterPos);

            SoundEvent soundEvent = active ? SoundInit.FIZZLER_ACTIVATE.get() : SoundInit.FIZZLER_DEACTIVATE.get();
            // Pulls the random pitch two thirds of the way toward 1, e.g. 0.7 gives (0.7 + 2) / 3
            // = 0.9.
            float pitch = (ModUtil.randomSoundPitch() + 2) / 3f;
            // The sound plays at the gap's middle; integer division puts a distance of 5 at step
            // 2.
            this.field_145850_b.func_184133_a(null, this.func_174877_v().func_177967_a(facing, distance / 2), soundEvent, SoundCategory.BLOCKS, 1.0f, pitch);

            ((DyeableFizzlerEmitterBlock) oppositeEmitterState.func_177230_c()).setBlockStateValue(DyeableFizzlerEmitterBlock.ACTIVE, active, oppositeEmitterState, this.field_145850_b, oppositeEmitterPos);
            ((DyeableFizzlerEmitterBlock) this.func_195044_w().func_177230_c()).setBlockStateValue(DyeableFizzlerEmitterBlock.ACTIVE, active, this.func_195044_w(), this.field_145850_b, this.func_174877_v());

            ((DyeableFizzlerEmitterBlock) oppositeEmitterState.func_177230_c()).updateAllNeighbors(this.field_145850_b, oppositeEmitterPos, oppositeEmitterState);
            ((DyeableFizzlerEmitterBlock) this.func_195044_w().func_177230_c()).updateAllNeighbors(this.field_145850_b, this.func_174877_v(), this.func_195044_w());

            // Runs after both emitters hold the new state, so the mirror sees the finished change.
            LinkedEmitterActiveMirror.mirror(this, active, distance, facing, upDirection);
        }
    }

    /**
     * Fills or clears only steps 1 to distance - 1, leaving both emitters in place; distance 4
     * touches steps 1, 2 and 3, each a lower and an upper block, six blocks in all.
     */
    public void setField(boolean active, int distance, Direction facing, Direction upDirection) {
        DyeableFizzlerEmitterBlock emitter = (DyeableFizzlerEmitterBlock) this.func_195044_w().func_177230_c();
        boolean rotated = this.func_195044_w().func_177229_b(DyeableFizzlerEmitterBlock.ROTATED);

        for (int i = 1; i < distance; i++) {
            if (active) {
                // ROTATED is copied from the emitter and AXIS from facing, so the new field blocks
                // pass each other's isValidConnection.
                BlockState fizzlerField = emitter.getFieldBlock().func_176223_P()
                        .func_206870_a(DyeableFizzlerFieldBlock.ROTATED, rotated)
                        .func_206870_a(DyeableFizzlerFieldBlock.AXIS, facing.func_176740_k());
                this.field_145850_b.func_180501_a(this.func_174877_v().func_177967_a(facing, i), fizzlerField, 2);
                this.field_145850_b.func_180501_a(this.func_174877_v().func_177967_a(facing, i).func_177972_a(upDirection),
                        fizzlerField.func_206870_a(DyeableFizzlerFieldBlock.HALF, DoubleBlockHalf.UPPER), 2);
            } else {
                this.field_145850_b.func_180501_a(this.func_174877_v().func_177967_a(facing, i), Blocks.field_150350_a.func_176223_P(), 2);
                this.field_145850_b.func_180501_a(this.func_174877_v().func_177967_a(facing, i).func_177972_a(upDirection), Blocks.field_150350_a.func_176223_P(), 2);
            }
        }
    }

    /**
     * Returns the first step whose lower and upper blocks are both a matching partner, or 0 when
     * an obstacle comes first or none lies within MAX_DISTANCE. The partner test runs before the
     * obstacle test, so a partner emitter at step i is found before it could count as an obstacle.
     */
    public int distanceToOtherSide(Direction direction, Direction upDirection) {
        for (int i = 1; i <= MAX_DISTANCE; i++) {
            BlockState lowerState = this.field_145850_b.func_180495_p(this.func_174877_v().func_177967_a(direction, i));
            BlockState upperState = this.field_145850_b.func_180495_p(this.func_174877_v().func_177967_a(direction, i).func_177972_a(upDirection));

            if (isOtherSide(lowerState, direction, false) && isOtherSide(upperState, direction, true)) {
                return i;
            }

            if (isBlockingField(lowerState, direction, false) || isBlockingField(upperState, direction, true)) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * A field block blocks only if its axis differs or its half is the wrong one, so an existing
     * field on the same line can be re-measured; any other block blocks unless its material's
     * func_76222_j check passes.
     */
    public boolean isBlockingField(BlockState state, Direction direction, boolean upper) {
        if (state.func_177230_c() instanceof DyeableFizzlerFieldBlock) {
            return state.func_177229_b(DyeableFizzlerFieldBlock.AXIS) != direction.func_176740_k()
                    || upper != (state.func_177229_b(DyeableFizzlerFieldBlock.HALF) == DoubleBlockHalf.UPPER);
        }
        return !state.func_185904_a().func_76222_j();
    }

    public boolean isOtherSide(BlockState state, Direction direction, boolean upper) {
        BlockState current = this.func_195044_w();
        if (!(current.func_177230_c() instanceof DyeableFizzlerEmitterBlock)) {
            return false;
        }
        if (state.func_177230_c() instanceof DyeableFizzlerEmitterBlock) {
            DyeableFizzlerEmitterBlock currentEmitter = (DyeableFizzlerEmitterBlock) current.func_177230_c();
            DyeableFizzlerEmitterBlock otherEmitter = (DyeableFizzlerEmitterBlock) state.func_177230_c();
            // A partner needs the same colour name, must face back toward this emitter, and its
            // half must match the row being tested.
            return otherEmitter.getColorName().equals(currentEmitter.getColorName())
                    && state.func_177229_b(DyeableFizzlerEmitterBlock.FACING) == direction.func_176734_d()
                    && upper == (state.func_177229_b(DyeableFizzlerEmitterBlock.HALF) == DoubleBlockHalf.UPPER);
        }
        return false;
    }

    @Override
    public List<BlockPos> getIndicatorPositions(BlockState state, World world, BlockPos pos) {
        Direction up = ((DyeableFizzlerEmitterBlock) state.func_177230_c()).getUpperDirection(state);
        Direction backwards = state.func_177229_b(DyeableFizzlerEmitterBlock.FACING).func_176734_d();
        Vector3i pU = up.func_176730_m();
        Vector3i pD = backwards.func_176730_m();

        Vector3i perpendicular = pU.func_177955_d(pD);
        Direction side = Direction.func_218383_a(perpendicular.func_177958_n(), perpendicular.func_177956_o(), perpendicular.func_177952_p());

        return new ArrayList<>(Arrays.asList(
                pos.func_177972_a(side),
                pos.func_177972_a(side).func_177972_a(up),
                pos.func_177972_a(side.func_176734_d()),
                pos.func_177972_a(side.func_176734_d()).func_177972_a(up),
                pos.func_177972_a(backwards).func_177972_a(side),
                pos.func_177972_a(backwards).func_177972_a(side).func_177972_a(up),
                pos.func_177972_a(backwards).func_177972_a(side.func_176734_d()),
                pos.func_177972_a(backwards).func_177972_a(side.func_176734_d()).func_177972_a(up)
        ));
    }
}
