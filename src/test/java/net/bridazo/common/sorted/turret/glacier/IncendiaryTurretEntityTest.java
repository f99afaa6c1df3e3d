/*
 * Checks the incendiary turret. A player six blocks away in its line of sight is set on fire and
 * hurt while the turret spends ammo. A block with a storage cube resting on it, placed in between,
 * takes the hit instead. On the client, a visible target gets spark particles, and a two-high wall
 * stops them.
 */
package net.bridazo.common.sorted.turret.glacier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.bridazo.core.init.SoundInit;
import net.minecraft.block.Blocks;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.ralvazo.Boot;
import net.ralvazo.init.EntityInit;

class IncendiaryTurretEntityTest {
	private final ServerWorld world = Boot.world();
	private final IncendiaryTurretEntity turret = Boot.spawn(world, EntityInit.INCENDIARY_TURRET.get(), 0.5D, 1.0D, 0.5D);
	private final ServerPlayerEntity player = Boot.player(world, 0.5D, 6.5D, 180.0F);

	@Test
	void aTargetInSightIsSetAlightAndHurtWhileAmmoIsSpent() {
		Boot.tick(world, 40);

		assertTrue(player.func_70027_ad());
		assertTrue(player.func_110143_aJ() < 20.0F);
		// After 40 ticks of firing, the ammo count has been spent down to 180.
		assertEquals(180, turret.getAmmo());
	}

	@Test
	void aCubeOnTheLineTakesTheShot() {
		world.func_175656_a(new BlockPos(0, 1, 3), Blocks.field_150348_b.func_176223_P());
		// The cube rests on the stone at z 3, filling the upper cell of the line of fire.
		Boot.spawn(world, net.bridazo.core.init.EntityInit.STORAGE_CUBE.get(), 0.5D, 2.0D, 3.5D);
		Boot.tick(world, 40);

		assertFalse(player.func_70027_ad());
		assertEquals(20.0F, player.func_110143_aJ());
		assertTrue(world.sounds.stream().anyMatch(sound -> sound.sound == SoundInit.CUBE_HIT.get()));
	}

	@Test
	void onTheClientATargetInSightGetsSparksAndAWallStopsThem() {
		ClientWorld client = new ClientWorld();
		// A client world has no floor of its own, so stone is laid under the turret and the
		// target.
		for (BlockPos pos : BlockPos.func_191531_b(-2, 0, -2, 2, 0, 8)) {
			client.func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
		}
		Boot.spawn(client, EntityInit.INCENDIARY_TURRET.get(), 0.5D, 1.0D, 0.5D);
		ClientPlayerEntity target = new ClientPlayerEntity(client, player);
		target.func_70012_b(0.5D, 1.0D, 6.5D, 180.0F, 0.0F);
		client.func_217376_c(target);
		Boot.tick(client, 10);
		assertFalse(client.particles.isEmpty());

		// Cleared so that only sparks from the ticks after the wall goes up are counted.
		client.particles.clear();
		client.func_175656_a(new BlockPos(0, 1, 3), Blocks.field_150348_b.func_176223_P());
		client.func_175656_a(new BlockPos(0, 2, 3), Blocks.field_150348_b.func_176223_P());
		Boot.tick(client, 10);
		assertTrue(client.particles.isEmpty());
	}
}
