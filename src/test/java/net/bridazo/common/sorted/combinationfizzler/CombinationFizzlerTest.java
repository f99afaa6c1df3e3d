/*
 * Exercises a combination fizzler emitter pair in a world from Boot. One test drives the field and
 * its mode through a dual input indicator fed by antlines. The other checks that a crouching
 * player's use, with an item in hand, reaches the emitter and reports its mode. JUnit makes a new
 * instance per test, so the field initialisers run again for each test.
 */
package net.bridazo.common.sorted.combinationfizzler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.bridazo.common.sorted.secondaryinputindicator.DualInputIndicatorBlock;
import net.bridazo.core.Bridazo;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Items;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.ralvazo.Boot;
import net.ralvazo.init.BlockInit;
import net.ralvazo.init.ItemInit;

class CombinationFizzlerTest {
	private final ServerWorld world = Boot.world();
	private final ServerPlayerEntity player = Boot.player(world, 3.5D, 8.5D, 180.0F);

	/**
	 * Uses the antline item on (x, 0, z) from above, then sets that same position to
	 * field_150451_bX's default state.
	 */
	private void poweredAntline(int x, int z) {
		Boot.place(player, Bridazo.ANTLINE_ITEM.get(), new BlockPos(x, 0, z), Direction.UP);
		world.func_175656_a(new BlockPos(x, 0, z), Blocks.field_150451_bX.func_176223_P());
	}

	/**
	 * (3, 1, 0) is the field cell whose MODE both tests compare.
	 */
	private CombinationFizzlerMode cellMode() {
		return world.func_180495_p(new BlockPos(3, 1, 0)).func_177229_b(CombinationFizzlerFieldBlock.MODE);
	}

	@Test
	void aDualInputIndicatorSwitchesTheFieldAndItsMode() {
		Boot.pair(player, ItemInit.COMBINATION_FIZZLER_EMITTER.get(), 0);
		// Facing north on the floor: power control is south and west, mode switch north and east.
		Boot.place(player, ItemInit.DUAL_INPUT_INDICATOR.get(), new BlockPos(1, 0, 1), Direction.UP);
		// Ticks let the indicator and emitter settle before the field is checked; with no input
		// yet, the field must stay down.
		Boot.tick(world, 2);
		assertFalse(Boot.fieldUp(world, BlockInit.COMBINATION_FIZZLER_FIELD.get(), 0));

		// (1, 2) is south of the indicator at (1, 1), a power-control side, so the field comes up
		// in its first mode.
		poweredAntline(1, 2);
		Boot.tick(world, 3);
		assertTrue(Boot.fieldUp(world, BlockInit.COMBINATION_FIZZLER_FIELD.get(), 0));
		assertSame(CombinationFizzlerMode.COPY_CUBE_RESET, cellMode());
		assertSame(CombinationFizzlerMode.COPY_CUBE_RESET, world.func_180495_p(new BlockPos(1, 1, 1)).func_177229_b(DualInputIndicatorBlock.MODE));

		// (2, 1) is east of the indicator, a mode-switch side. The new mode must show on the field
		// cell, the emitter at (5, 2, 0) and the indicator alike.
		poweredAntline(2, 1);
		Boot.tick(world, 3);
		assertSame(CombinationFizzlerMode.FIZZLE_PROOF_CUBE, cellMode());
		assertSame(CombinationFizzlerMode.FIZZLE_PROOF_CUBE, world.func_180495_p(new BlockPos(5, 2, 0)).func_177229_b(CombinationFizzlerEmitterBlock.MODE));
		assertSame(CombinationFizzlerMode.FIZZLE_PROOF_CUBE, world.func_180495_p(new BlockPos(1, 1, 1)).func_177229_b(DualInputIndicatorBlock.MODE));
	}

	@Test
	void aCrouchingPlayersRightClickWithAnItemReachesTheEmitter() {
		Boot.pair(player, ItemInit.COMBINATION_FIZZLER_EMITTER.get(), 0);
		player.func_226284_e_(true);
		Boot.hold(player, Items.field_151172_bF, 1);
		Boot.use(player, new BlockPos(1, 1, 0), Direction.UP);

		// The first status message sent to the player must name the emitter and its current mode.
		assertEquals("Combination Fizzler: copy_cube_reset", player.statusMessages.get(0).getString());
	}
}
