/*
 * Checks that the scale of a held resize cube, read through PehkuiCompat, follows what the player
 * looks at and stays within its bounds. The player faces a block at x 3, then one at x 10 once the
 * nearer is cleared, then a new one at x 1. Each time the scale settles on an exact value.
 */
package net.bridazo.common.sorted.cube.glacier;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Blocks;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.ralvazo.Boot;
import net.ralvazo.compat.PehkuiCompat;
import net.ralvazo.init.EntityInit;

class ResizeCubeTest {
	@Test
	void aHeldResizeCubeScalesWithTheLookDistanceWithinItsBounds() {
		ServerWorld world = Boot.world();
		ServerPlayerEntity player = Boot.player(world, 0.5D, 0.5D, -90.0F);
		BlockPos near = new BlockPos(3, 2, 0);
		world.func_175656_a(near, Blocks.field_150348_b.func_176223_P());
		world.func_175656_a(new BlockPos(10, 2, 0), Blocks.field_150348_b.func_176223_P());
		ResizeCube cube = Boot.spawn(world, EntityInit.RESIZE_CUBE.get(), 1.5D, 1.0D, 2.5D);
		player.func_190775_a(cube, Hand.MAIN_HAND);
		// Two ticks after func_190775_a, with the block at x 3 in view, the scale is exactly 1.0.
		Boot.tick(world, 2);
		assertEquals(1.0F, PehkuiCompat.getScale(cube, 0.0F), 1.0E-6F);

		world.func_175656_a(near, Blocks.field_150350_a.func_176223_P());
		Boot.tick(world, 40);
		// With x 3 cleared the look reaches the block at x 10, and after 40 ticks the scale is
		// 1.7.
		assertEquals(1.7F, PehkuiCompat.getScale(cube, 0.0F), 1.0E-6F);

		// A fifth of the grab distance would make it 0.2 of its size; a quarter is the least.
		world.func_175656_a(new BlockPos(1, 2, 0), Blocks.field_150348_b.func_176223_P());
		Boot.tick(world, 40);
		assertEquals(0.25F, PehkuiCompat.getScale(cube, 0.0F), 1.0E-6F);
	}
}
