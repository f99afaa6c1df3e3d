/*
 * Checks that linkage indicators join two green fizzler pairs, at offsets 0 and 6, so one signal
 * drives both. It also checks that removing one indicator breaks the link. Both fields start down,
 * and replacing the block under the antline at z 3 raises both.
 */
package net.bridazo.common.sorted.dyeablefizzler;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.bridazo.core.Bridazo;
import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.ralvazo.Boot;
import net.ralvazo.init.BlockInit;
import net.ralvazo.init.ItemInit;

class LinkageTest {
	@Test
	void linkedIndicatorsDriveBothPairsUntilOneIsRemoved() {
		ServerWorld world = Boot.world();
		ServerPlayerEntity player = Boot.player(world, 3.5D, 10.5D, 180.0F);
		Block field = BlockInit.GREEN_FIZZLER_FIELD.get();
		Boot.pair(player, ItemInit.GREEN_FIZZLER_EMITTER.get(), 0);
		Boot.pair(player, ItemInit.GREEN_FIZZLER_EMITTER.get(), 6);
		// A linkage indicator beside each pair, joined by antlines; pair B also has a plain indicator, unlit.
		Boot.place(player, ItemInit.LINKAGE_INDICATOR.get(), new BlockPos(1, 0, 1), Direction.UP);
		Boot.place(player, ItemInit.LINKED_DUAL_INPUT_INDICATOR.get(), new BlockPos(1, 0, 5), Direction.UP);
		for (int z = 2; z <= 4; z++) {
			Boot.place(player, Bridazo.ANTLINE_ITEM.get(), new BlockPos(1, 0, z), Direction.UP);
		}
		Boot.place(player, Bridazo.ANTLINE_INDICATOR_ITEM.get(), new BlockPos(1, 0, 7), Direction.UP);
		Boot.tick(world, 3);
		assertFalse(Boot.fieldUp(world, field, 0) || Boot.fieldUp(world, field, 6));

		world.func_175656_a(new BlockPos(1, 0, 3), Blocks.field_150451_bX.func_176223_P());
		Boot.tick(world, 3);
		assertTrue(Boot.fieldUp(world, field, 0));
		assertTrue(Boot.fieldUp(world, field, 6));

		// Placing on the UP face of (1, 0, 5) put the dual input indicator at (1, 1, 5), so
		// clearing that cell removes it: the pair at 0 stays up and the pair at 6 goes down.
		world.func_175656_a(new BlockPos(1, 1, 5), Blocks.field_150350_a.func_176223_P());
		Boot.tick(world, 3);
		assertTrue(Boot.fieldUp(world, field, 0));
		assertFalse(Boot.fieldUp(world, field, 6));
	}
}
