/*
 * An antline indicator that reads antline inputs on its local top, right, bottom and left sides,
 * worked out from its attach face and facing. The sides form two pairs, one that switches a
 * combination-fizzler mode and one that controls power, and VERTICAL_MODE_SWITCH, toggled with the
 * wrench, decides which side goes into which pair. Every side is tested through
 * checkDualInputSide, either for a connection alone or for an active connection.
 * onAntlineActivation stores in ACTIVATED whether any input is active and plays a sound, while
 * MODE is written only through setVisualMode.
 */
package net.bridazo.common.sorted.secondaryinputindicator;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.AttachFace;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.bridazo.common.items.WrenchItem;
import net.bridazo.common.sorted.antline.AntlineActivator;
import net.bridazo.common.sorted.antline.AntlineBlock;
import net.bridazo.common.sorted.antline.AntlineTileEntity;
import net.bridazo.common.sorted.antline.indicator.AntlineIndicatorBlock;
import net.bridazo.common.sorted.combinationfizzler.CombinationFizzlerMode;
import net.bridazo.core.init.SoundInit;
import net.bridazo.core.util.ModUtil;

public class DualInputIndicatorBlock extends AntlineIndicatorBlock {
    /**
     * The CombinationFizzlerMode the block displays; NONE by default.
     */
    public static final EnumProperty<CombinationFizzlerMode> MODE = EnumProperty.func_177709_a(
            "mode",
            CombinationFizzlerMode.class
    );
    /**
     * false puts top and right in the mode-switch pair and bottom and left in the power pair; true
     * puts top and bottom in the mode-switch pair and left and right in the power pair.
     */
    public static final BooleanProperty VERTICAL_MODE_SWITCH = BooleanProperty.func_177716_a("vertical_mode_switch");

    public DualInputIndicatorBlock(AbstractBlock.Properties properties) {
        super(properties);

        // Extends the inherited default state with the two properties added here, both of which
        // func_206840_a must register.
        func_180632_j(func_176223_P()
                .func_206870_a(MODE, CombinationFizzlerMode.NONE)
                .func_206870_a(VERTICAL_MODE_SWITCH, false)
        );
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // The super call keeps the properties the superclass registers, which this class still
        // reads, such as ACTIVATED and REVERSED.
        super.func_206840_a(builder);
        builder.func_206894_a(MODE, VERTICAL_MODE_SWITCH);
    }

    public void setVisualMode(BlockState state, World world, BlockPos pos, CombinationFizzlerMode mode) {
        // A null world or state, a set field_72995_K flag, or a state without MODE makes this a
        // no-op.
        if (world == null || world.field_72995_K || state == null || !state.func_235901_b_(MODE)) {
            return;
        }
        // A null mode is stored as NONE, and the block is rewritten with flag 2 only when the
        // stored mode differs, so repeating the same mode causes no update.
        CombinationFizzlerMode safeMode = mode == null ? CombinationFizzlerMode.NONE : mode;
        if (state.func_177229_b(MODE) != safeMode) {
            world.func_180501_a(pos, state.func_206870_a(MODE, safeMode), 2);
        }
    }

    @Override
    public void onAntlineActivation(boolean active, BlockState state, World world, BlockPos pos) {
        // The active argument is not used: ACTIVATED is recomputed from all four sides without
        // REVERSED, and the state is reread from the world so the comparison uses the current
        // value. Returning when nothing changed avoids a redundant write and a repeated sound.
        boolean anyActive = isAnyRawDualInputActive(state, world, pos);
        BlockState current = world.func_180495_p(pos);
        if (current.func_177229_b(ACTIVATED) == anyActive) {
            return;
        }
        world.func_175656_a(pos, current.func_206870_a(ACTIVATED, anyActive));
        // The sound follows the displayed result, raw activity XOR REVERSED: an active input on a
        // reversed block plays the deactivate sound.
        playActivationSound(anyActive != current.func_177229_b(REVERSED), world, pos);
    }

    public void playActivationSound(boolean active, World world, BlockPos pos) {
        // Played without a specific player at volume 3, with the pitch from
        // ModUtil.randomSlightSoundPitch.
        world.func_184133_a(
                null,
                pos,
                (active
                        ? SoundInit.ANTLINE_INDICATOR_ACTIVATE
                        : SoundInit.ANTLINE_INDICATOR_DEACTIVATE
                ).get(),
                SoundCategory.BLOCKS,
                3f,
                ModUtil.randomSlightSoundPitch()
        );
    }

    @Override
    public void func_190948_a(
            ItemStack stack,
            @Nullable IBlockReader reader,
            List<ITextComponent> tooltip,
            ITooltipFlag flag
    ) {
        // Unless Screen.func_231172_r_() holds, only the short hint is added, with CTRL passed as
        // its translation argument; otherwise the six detail lines are added.
        if (!Screen.func_231172_r_()) {
            tooltip.add(new TranslationTextComponent("tooltip.glacier.hold_control", "CTRL"));
            return;
        }
        tooltip.add(new TranslationTextComponent("tooltip.glacier.dual_input_indicator_1"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.dual_input_indicator_2"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.dual_input_indicator_3"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.dual_input_indicator_4"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.dual_input_indicator_5"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.dual_input_indicator_6"));
    }

    @Override
    public ActionResultType func_225533_a_(
            BlockState state,
            World world,
            BlockPos pos,
            PlayerEntity player,
            Hand hand,
            BlockRayTraceResult hit
    ) {
        // A wrench use while player.func_225608_bj_() holds toggles VERTICAL_MODE_SWITCH; every
        // other interaction falls through to the superclass. The state change, wrench sound and
        // status message happen only when field_72995_K is false, and the message spells out the
        // side grouping the new value selects.
        if (WrenchItem.usedWrench(player, hand) && player.func_225608_bj_()) {
            boolean verticalModeSwitch = !state.func_177229_b(VERTICAL_MODE_SWITCH);
            if (!world.field_72995_K) {
                world.func_175656_a(
                        pos,
                        state.func_206870_a(VERTICAL_MODE_SWITCH, verticalModeSwitch)
                );
                WrenchItem.playUseSound(world, hit.func_216347_e());
                player.func_146105_b(
                        new StringTextComponent(verticalModeSwitch
                                ? "Dual Input Indicator: top/bottom switch modes, left/right control power"
                                : "Dual Input Indicator: top/right switch modes, bottom/left control power"
                        ),
                        true
                );
            }
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }
        return super.func_225533_a_(state, world, pos, player, hand, hit);
    }

    /**
     * A connection test only: true when either side of the mode-switch pair has a connected
     * antline source, whether active or not.
     */
    public boolean hasModeSwitchConnection(BlockState state, World world, BlockPos pos) {
        if (isVerticalModeSwitch(state)) {
            return hasDualInputConnection(state, world, pos, getLocalTopDirection(state))
                    || hasDualInputConnection(state, world, pos, getLocalBottomDirection(state));
        }
        return hasDualInputConnection(state, world, pos, getLocalTopDirection(state))
                || hasDualInputConnection(state, world, pos, getLocalRightDirection(state));
    }

    /**
     * The pair's raw sides are ORed and the result inverted when REVERSED is set. So a reversed
     * block with top and right both idle gives false, inverted to true, and reports the mode
     * switch as active.
     */
    public boolean isModeSwitchActive(BlockState state, World world, BlockPos pos) {
        boolean anyRawPowered;
        if (isVerticalModeSwitch(state)) {
            anyRawPowered = isRawSideActive(state, world, pos, getLocalTopDirection(state))
                    || isRawSideActive(state, world, pos, getLocalBottomDirection(state));
        } else {
            anyRawPowered = isRawSideActive(state, world, pos, getLocalTopDirection(state))
                    || isRawSideActive(state, world, pos, getLocalRightDirection(state));
        }
        return isReversed(state) ? !anyRawPowered : anyRawPowered;
    }

    /**
     * Connection test for the power pair: left or right in vertical mode, bottom or left
     * otherwise.
     */
    public boolean hasPowerControlConnection(BlockState state, World world, BlockPos pos) {
        if (isVerticalModeSwitch(state)) {
            return hasDualInputConnection(state, world, pos, getLocalLeftDirection(state))
                    || hasDualInputConnection(state, world, pos, getLocalRightDirection(state));
        }
        return hasDualInputConnection(state, world, pos, getLocalBottomDirection(state))
                || hasDualInputConnection(state, world, pos, getLocalLeftDirection(state));
    }

    /**
     * Same rule as isModeSwitchActive, applied to the power pair.
     */
    public boolean isPowerControlActive(BlockState state, World world, BlockPos pos) {
        boolean anyRawPowered;
        if (isVerticalModeSwitch(state)) {
            anyRawPowered = isRawSideActive(state, world, pos, getLocalLeftDirection(state))
                    || isRawSideActive(state, world, pos, getLocalRightDirection(state));
        } else {
            anyRawPowered = isRawSideActive(state, world, pos, getLocalBottomDirection(state))
                    || isRawSideActive(state, world, pos, getLocalLeftDirection(state));
        }
        return isReversed(state) ? !anyRawPowered : anyRawPowered;
    }

    /**
     * Unlike the pair methods, an unconnected side returns false before REVERSED is applied, so
     * only sides that actually have a source are inverted.
     */
    private boolean isModeSwitchSideActive(
            BlockState state,
            World world,
            BlockPos pos,
            Direction sideDirection
    ) {
        if (!hasDualInputConnection(state, world, pos, sideDirection)) {
            return false;
        }

        boolean powered = isDualInputSideActive(state, world, pos, sideDirection);
        return isReversed(state) ? !powered : powered;
    }

    /**
     * Same per-side rule as isModeSwitchSideActive.
     */
    private boolean isPowerControlSideActive(
            BlockState state,
            World world,
            BlockPos pos,
            Direction sideDirection
    ) {
        if (!hasDualInputConnection(state, world, pos, sideDirection)) {
            return false;
        }

        boolean powered = isDualInputSideActive(state, world, pos, sideDirection);
        return isReversed(state) ? !powered : powered;
    }

    /**
     * A null state, or a state without REVERSED, reads as not reversed.
     */
    private boolean isReversed(BlockState state) {
        return state != null
                && state.func_235901_b_(REVERSED)
                && state.func_177229_b(REVERSED);
    }

    /**
     * A null state, or a state without the property, reads as the default top/right grouping.
     */
    private boolean isVerticalModeSwitch(BlockState state) {
        return state != null
                && state.func_235901_b_(VERTICAL_MODE_SWITCH)
                && state.func_177229_b(VERTICAL_MODE_SWITCH);
    }

    /**
     * Raw means connected and active with REVERSED not applied; this OR over all four sides drives
     * ACTIVATED whatever the grouping.
     */
    private boolean isAnyRawDualInputActive(BlockState state, World world, BlockPos pos) {
        return isRawSideActive(state, world, pos, getLocalTopDirection(state))
                || isRawSideActive(state, world, pos, getLocalRightDirection(state))
                || isRawSideActive(state, world, pos, getLocalBottomDirection(state))
                || isRawSideActive(state, world, pos, getLocalLeftDirection(state));
    }

    private boolean isRawSideActive(
            BlockState state,
            World world,
            BlockPos pos,
            Direction sideDirection
    ) {
        return hasDualInputConnection(state, world, pos, sideDirection)
                && isDualInputSideActive(state, world, pos, sideDirection);
    }

    /**
     * True when either pair is active after REVERSED; with REVERSED set and no inputs at all, both
     * pairs read active, so this returns true.
     */
    public boolean isAnyDualInputActive(BlockState state, World world, BlockPos pos) {
        return isModeSwitchActive(state, world, pos)
                || isPowerControlActive(state, world, pos);
    }

    /**
     * Asks for a connection only, with requireActive false.
     */
    private boolean hasDualInputConnection(
            BlockState state,
            World world,
            BlockPos pos,
            Direction sideDirection
    ) {
        return checkDualInputSide(
                state,
                world,
                pos,
                sideDirection,
                false
        );
    }

    /**
     * Asks for a connection whose source is active, with requireActive true.
     */
    private boolean isDualInputSideActive(
            BlockState state,
            World world,
            BlockPos pos,
            Direction sideDirection
    ) {
        return checkDualInputSide(
                state,
                world,
                pos,
                sideDirection,
                true
        );
    }

    // Checks whether the neighbour on the given side is an antline source connected back to this block,
    // optionally requiring it to be active.
    private boolean checkDualInputSide(
            BlockState state,
            World world,
            BlockPos pos,
            Direction sideDirection,
            boolean requireActive
    ) {
        // Any null argument reads as no connection.
        if (world == null || pos == null || state == null || sideDirection == null) {
            return false;
        }

        // This block's own antlineConnectsInDirection must accept the side before the neighbour is
        // examined.
        if (!antlineConnectsInDirection(sideDirection, state)) {
            return false;
        }

        // Neighbours count only when mounted on the same face as this block, compared through
        // getHorsedOn on both.
        Direction horsedOn = getHorsedOn(state);
        BlockPos neighborPos = pos.func_177972_a(sideDirection);
        BlockState neighborState = world.func_180495_p(neighborPos);
        Block neighborBlock = neighborState.func_177230_c();

        // An activator must connect back toward this block: for sideDirection EAST it must connect
        // WEST. ignoreAntlineActivationFromBlock can exclude it.
        if (neighborBlock instanceof AntlineActivator
                && ((AntlineActivator) neighborBlock)
                .antlineConnectsInDirection(sideDirection.func_176734_d(), neighborState)
                && ((AntlineActivator) neighborBlock).getHorsedOn(neighborState) == horsedOn
                && !ignoreAntlineActivationFromBlock(neighborState)) {
            return !requireActive || ((AntlineActivator) neighborBlock).isAntlineActive(neighborState);
        }

        // A plain antline needs an AntlineTileEntity; its side entry for the shared mounting face
        // must hold a connection pointing back here, and that side's own active flag answers
        // requireActive.
        if (neighborBlock instanceof AntlineBlock && !ignoreAntlineActivationFromBlock(neighborState)) {
            if (!(world.func_175625_s(neighborPos) instanceof AntlineTileEntity)) {
                return false;
            }

            AntlineTileEntity tile = (AntlineTileEntity) world.func_175625_s(neighborPos);
            AntlineTileEntity.Side side = tile.getSideMap().get(horsedOn);
            if (side != null && side.hasConnection(sideDirection.func_176734_d())) {
                return !requireActive || side.isActive();
            }
        }

        return false;
    }

    private Direction getLocalTopDirection(BlockState state) {
        // field_196366_M gives the attach face and field_185512_D the facing. WALL gives UP as
        // top, CEILING gives the opposite of facing, and any other face gives facing itself.
        AttachFace attachFace = state.func_177229_b(field_196366_M);
        Direction facing = state.func_177229_b(field_185512_D);

        if (attachFace == AttachFace.WALL) {
            return Direction.UP;
        }
        if (attachFace == AttachFace.CEILING) {
            return facing.func_176734_d();
        }
        return facing;
    }

    private Direction getLocalBottomDirection(BlockState state) {
        // Bottom and left are opposites of top and right, so the four local sides always form two
        // opposed pairs.
        return getLocalTopDirection(state).func_176734_d();
    }

    private Direction getLocalRightDirection(BlockState state) {
        // WALL and any other face take func_176746_e of facing, while CEILING takes func_176735_f,
        // matching the flipped top used on a ceiling.
        AttachFace attachFace = state.func_177229_b(field_196366_M);
        Direction facing = state.func_177229_b(field_185512_D);

        if (attachFace == AttachFace.WALL) {
            return facing.func_176746_e();
        }
        if (attachFace == AttachFace.CEILING) {
            return facing.func_176735_f();
        }
        return facing.func_176746_e();
    }

    private Direction getLocalLeftDirection(BlockState state) {
        return getLocalRightDirection(state).func_176734_d();
    }
}
