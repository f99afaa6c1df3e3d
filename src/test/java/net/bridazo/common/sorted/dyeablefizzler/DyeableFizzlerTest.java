/*
 * Tests coloured fizzler pairs: the field they build, what they fizzle, how the wrench flips their
 * colour rule and how an indicator switches them. Each test uses the world and player fields,
 * rebuilt per test, with the player at 3.5, 8.5 facing 180. Boot.pair builds the pair at offset 0
 * in each test.
 */
package net.bridazo.common.sorted.dyeablefizzler;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.core.Bridazo;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.ralvazo.Boot;
import net.ralvazo.init.BlockInit;
import net.ralvazo.init.EntityInit;
import net.ralvazo.init.ItemInit;

class DyeableFizzlerTest {
	private final ServerWorld world = Boot.world();
	private final ServerPlayerEntity player = Boot.player(world, 3.5D, 8.5D, 180.0F);

	@Test
	void aFacingPairBuildsATwoHighFieldOfItsColourThatFallsWithAnEnd() {
		Boot.pair(player, ItemInit.RED_FIZZLER_EMITTER.get(), 0);
		Boot.tick(world, 1);
		// One tick after the pair is built, its field is already up.
		assertTrue(Boot.fieldUp(world, BlockInit.RED_FIZZLER_FIELD.get(), 0));

		// Overwriting the block at (5, 1, 0) must leave every cell from x 2 to 4 empty at both y 1
		// and y 2, the field's two heights.
		world.func_175656_a(new BlockPos(5, 1, 0), Blocks.field_150350_a.func_176223_P());
		for (int x = 2; x <= 4; x++) {
			assertTrue(world.func_175623_d(new BlockPos(x, 1, 0)) && world.func_175623_d(new BlockPos(x, 2, 0)));
		}
	}

	@Test
	void theDeathFizzlerFizzlesACubeInItsFieldAndNotOneBeside() {
		Boot.pair(player, ItemInit.DEATH_FIZZLER_EMITTER.get(), 0);
		Boot.tick(world, 1);
		// inside sits in field cell (3, 1, 0) and beside two blocks over on z; after 22 ticks
		// inside is gone, while beside has not even begun to fizzle.
		Cube inside = Boot.spawn(world, net.bridazo.core.init.EntityInit.STORAGE_CUBE.get(), 3.5D, 1.0D, 0.5D);
		Cube beside = Boot.spawn(world, net.bridazo.core.init.EntityInit.STORAGE_CUBE.get(), 3.5D, 1.0D, 2.5D);
		Boot.tick(world, 22);
		assertFalse(inside.func_70089_S());
		assertFalse(beside.isFizzling());
	}

	@Test
	void theFieldFizzlesCubesByColourAndTheWrenchFlipsTheRule() {
		Boot.pair(player, ItemInit.RED_FIZZLER_EMITTER.get(), 0);
		Boot.tick(world, 1);
		// All three cubes share cell (3, 1, 0) of the red field: red and the undyed storage cube
		// fizzle, blue does not.
		Cube red = Boot.spawn(world, EntityInit.RED_CUBE.get(), 3.5D, 1.0D, 0.5D);
		Cube blue = Boot.spawn(world, EntityInit.BLUE_CUBE.get(), 3.5D, 1.0D, 0.5D);
		Cube plain = Boot.spawn(world, net.bridazo.core.init.EntityInit.STORAGE_CUBE.get(), 3.5D, 1.0D, 0.5D);
		Boot.tick(world, 2);
		assertTrue(red.isFizzling());
		assertFalse(blue.isFizzling());
		assertTrue(plain.isFizzling());

		Boot.hold(player, Bridazo.WRENCH.get(), 1);
		// The wrench used on (5, 1, 0) from the west flips the rule, so blue, still in the field,
		// now fizzles; a fresh red cube is spawned because the first was already fizzling.
		Boot.use(player, new BlockPos(5, 1, 0), Direction.WEST);
		Cube secondRed = Boot.spawn(world, EntityInit.RED_CUBE.get(), 3.5D, 1.0D, 0.5D);
		Boot.tick(world, 2);
		assertTrue(blue.isFizzling());
		assertFalse(secondRed.isFizzling());
	}

	@Test
	void withAnIndicatorBesideItThePairFollowsTheIndicator() {
		Boot.pair(player, ItemInit.BLUE_FIZZLER_EMITTER.get(), 0);
		// The indicator and the antline are placed on the blocks at (1, 0, 1) and (2, 0, 1); until
		// the indicator lights, the field stays down.
		Boot.place(player, Bridazo.ANTLINE_INDICATOR_ITEM.get(), new BlockPos(1, 0, 1), Direction.UP);
		Boot.place(player, Bridazo.ANTLINE_ITEM.get(), new BlockPos(2, 0, 1), Direction.UP);
		Boot.tick(world, 3);
		assertFalse(Boot.fieldUp(world, BlockInit.BLUE_FIZZLER_FIELD.get(), 0));

		// Replacing the block under the antline brings the field up, and (3, 2, 0) must be the
		// UPPER half of the two-high field.
		world.func_175656_a(new BlockPos(2, 0, 1), Blocks.field_150451_bX.func_176223_P());
		Boot.tick(world, 3);
		assertTrue(Boot.fieldUp(world, BlockInit.BLUE_FIZZLER_FIELD.get(), 0));
		assertSame(DoubleBlockHalf.UPPER, world.func_180495_p(new BlockPos(3, 2, 0)).func_177229_b(DyeableFizzlerFieldBlock.HALF));
	}
}
