/*
 * Runs with Boot.mods(false) before the world exists. It checks that after 40 ticks a held resize
 * cube keeps Pehkui's base scale of 1.0 and a func_213311_cf value of 0.8, the same 0.8 a copy
 * cube returns to in CopyCubeTest.
 */
package net.bridazo.common.sorted.cube.glacier;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.world.server.ServerWorld;
import net.ralvazo.Boot;
import net.ralvazo.init.EntityInit;
import virtuoel.pehkui.api.ScaleTypes;

class ResizeCubeWithoutPehkuiTest {
	@Test
	void withoutPehkuiAHeldResizeCubeKeepsItsSize() {
		Boot.mods(false);
		ServerWorld world = Boot.world();
		ServerPlayerEntity player = Boot.player(world, 0.5D, 0.5D, -90.0F);
		ResizeCube cube = Boot.spawn(world, EntityInit.RESIZE_CUBE.get(), 1.5D, 1.0D, 2.5D);
		player.func_190775_a(cube, Hand.MAIN_HAND);
		Boot.tick(world, 40);

		assertEquals(1.0F, ScaleTypes.BASE.getScaleData(cube).getScale());
		assertEquals(0.8F, cube.func_213311_cf());
	}
}
