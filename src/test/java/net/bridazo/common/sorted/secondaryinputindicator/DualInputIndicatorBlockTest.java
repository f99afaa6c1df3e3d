/*
 * Checks a dual input indicator placed on the floor at (0, 1, 0). The side an adjacent powered
 * antline is on decides whether its power-control group or its mode-switch group reads active. A
 * wrench use either reverses the groups or, with a flag set on the player first, swaps which sides
 * belong to which. Its item tooltip keeps the detail lines hidden behind Ctrl.
 */
package net.bridazo.common.sorted.secondaryinputindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.bridazo.common.sorted.antline.indicator.AntlineIndicatorBlock;
import net.bridazo.core.Bridazo;
import net.bridazo.core.init.SoundInit;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.client.util.InputMappings;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.server.ServerWorld;
import net.ralvazo.Boot;
import net.ralvazo.init.BlockInit;
import net.ralvazo.init.ItemInit;

class DualInputIndicatorBlockTest {
	private final ServerWorld world = Boot.world();
	// Facing north, a floor indicator has top north, right east, bottom south and left west.
	private final ServerPlayerEntity player = Boot.player(world, 0.5D, 4.5D, 180.0F);
	private final BlockPos indicator = new BlockPos(0, 1, 0);
	private final DualInputIndicatorBlock block = (DualInputIndicatorBlock) BlockInit.DUAL_INPUT_INDICATOR.get();

	private BlockState state() {
		return world.func_180495_p(indicator);
	}

	/** A powered antline on the floor beside the indicator, on the given side. */
	private void poweredAntline(Direction side) {
		// The antline goes on the top of the floor block under the neighbouring cell, so it sits
		// at y 1 beside the indicator; that floor block is then replaced with the block that
		// powers the antline.
		Boot.place(player, Bridazo.ANTLINE_ITEM.get(), indicator.func_177972_a(side).func_177977_b(), Direction.UP);
		world.func_180501_a(indicator.func_177972_a(side).func_177977_b(), Blocks.field_150451_bX.func_176223_P(), 3);
	}

	@Test
	void anAntlineOnAPowerControlSideActivatesItAndTheWrenchSwapsTheGroups() {
		Boot.place(player, ItemInit.DUAL_INPUT_INDICATOR.get(), indicator.func_177977_b(), Direction.UP);
		assertSame(Direction.NORTH, state().func_177229_b(DualInputIndicatorBlock.field_185512_D));
		// South is the bottom side of a north-facing indicator, and in the default grouping it
		// feeds power control.
		poweredAntline(Direction.SOUTH);
		Boot.tick(world, 2);

		assertTrue(state().func_177229_b(AntlineIndicatorBlock.ACTIVATED));
		assertSame(SoundInit.ANTLINE_INDICATOR_ACTIVATE.get(), world.sounds.get(world.sounds.size() - 1).sound);
		assertTrue(block.isPowerControlActive(state(), world, indicator));
		assertFalse(block.isModeSwitchActive(state(), world, indicator));

		// With this flag set on the player, the wrench swaps the side groups instead of reversing
		// them; the next test uses the wrench without the flag.
		player.func_226284_e_(true);
		Boot.hold(player, Bridazo.WRENCH.get(), 1);
		Boot.use(player, indicator, Direction.UP);

		assertTrue(state().func_177229_b(DualInputIndicatorBlock.VERTICAL_MODE_SWITCH));
		assertTrue(block.isModeSwitchActive(state(), world, indicator));
		assertFalse(block.isPowerControlActive(state(), world, indicator));
		// The wrench reports the change to the player in exactly one status message.
		assertEquals(1, player.statusMessages.size());
	}

	@Test
	void reversedGroupsReadActiveWhileUnpowered() {
		Boot.place(player, ItemInit.DUAL_INPUT_INDICATOR.get(), indicator.func_177977_b(), Direction.UP);
		Boot.hold(player, Bridazo.WRENCH.get(), 1);
		Boot.use(player, indicator, Direction.UP);
		// East is the right side, which is a mode-switch side in the default grouping.
		poweredAntline(Direction.EAST);
		Boot.tick(world, 2);

		// Reversed, each group reads the opposite of its power: the powered mode switch reads
		// inactive and the unpowered power control reads active, so the indicator plays the
		// deactivate sound.
		assertTrue(state().func_177229_b(AntlineIndicatorBlock.REVERSED));
		assertFalse(block.isModeSwitchActive(state(), world, indicator));
		assertTrue(block.isPowerControlActive(state(), world, indicator));
		assertSame(SoundInit.ANTLINE_INDICATOR_DEACTIVATE.get(), world.sounds.get(world.sounds.size() - 1).sound);
	}

	@Test
	void theTooltipShowsTheHintUntilCtrlIsHeld() {
		ItemStack stack = new ItemStack(ItemInit.DUAL_INPUT_INDICATOR.get());
		List<ITextComponent> hint = stack.func_82840_a(null, ITooltipFlag.TooltipFlags.NORMAL);
		InputMappings.Input ctrl = InputMappings.func_197954_a(341, 0);
		KeyBinding.func_197981_a(ctrl, true);
		List<ITextComponent> lines = stack.func_82840_a(null, ITooltipFlag.TooltipFlags.NORMAL);
		// The key is released again so that later tooltip reads see it up.
		KeyBinding.func_197981_a(ctrl, false);

		assertEquals(2, hint.size());
		assertEquals("tooltip.glacier.hold_control", ((TranslationTextComponent) hint.get(1)).func_150268_i());
		assertEquals(7, lines.size());
		assertEquals("tooltip.glacier.dual_input_indicator_6", ((TranslationTextComponent) lines.get(6)).func_150268_i());
	}
}
