/*
 * Tests each glacier cube's behaviour: moving toward items and players, floating and bouncing,
 * staying active for a short time, falling toward walls, and fizzling in water or beside fire.
 * Most tests spawn cubes with Boot.spawn into the per-test ServerWorld field. Each then ticks the
 * world a set number of times and checks positions, velocities, state or world.sounds. One test
 * uses a ClientWorld instead.
 */
package net.bridazo.common.sorted.cube.glacier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import org.junit.jupiter.api.Test;

import net.bridazo.core.Bridazo;
import net.bridazo.common.sorted.gel.AbstractGelBlock;
import net.minecraft.block.Blocks;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.ralvazo.Boot;
import net.ralvazo.init.EntityInit;

class GlacierCubesTest {
	private final ServerWorld world = Boot.world();

	@Test
	void theBunnyHopsToACarrotAndEatsItAndAGoldenCarrotClonesIt() {
		// The bunny starts 4 blocks from the carrot on x; after 200 ticks it must be past x 2.5,
		// the midpoint, the carrot entity must be gone, and a sound equal to
		// SoundEvents.field_187537_bA must be recorded.
		BunnyCube bunny = Boot.spawn(world, EntityInit.BUNNY_CUBE.get(), 0.5D, 1.0D, 0.5D);
		ItemEntity carrot = new ItemEntity(world, 4.5D, 1.0D, 0.5D, new ItemStack(Items.field_151172_bF));
		world.func_217376_c(carrot);
		Boot.tick(world, 200);

		assertFalse(carrot.func_70089_S());
		assertTrue(bunny.func_226277_ct_() > 2.5D);
		assertTrue(world.sounds.stream().anyMatch(sound -> sound.sound == SoundEvents.field_187537_bA));

		// A second item dropped at the bunny's own x and z must, within two ticks, leave two
		// BunnyCube entities around the bunny: itself and a clone.
		world.func_217376_c(new ItemEntity(world, bunny.func_226277_ct_(), 1.0D, bunny.func_226281_cx_(), new ItemStack(Items.field_151150_bK)));
		Boot.tick(world, 2);
		assertEquals(2, world.func_217357_a(BunnyCube.class, bunny.func_174813_aQ().func_186662_g(4.0D)).size());
	}

	@Test
	void aCarriedBunnyFacesBackOnTheClient() {
		ClientWorld client = new ClientWorld();
		// PlayerEntity is abstract, so an empty anonymous subclass is enough to build one, here
		// with 30.0F.
		PlayerEntity player = new PlayerEntity(client, BlockPos.field_177992_a, 30.0F, new GameProfile(UUID.randomUUID(), "Carrier")) { };
		client.func_217376_c(player);
		BunnyCube bunny = Boot.spawn(client, EntityInit.BUNNY_CUBE.get(), 0.5D, 1.0D, 1.5D);
		bunny.func_184205_a(player, true);
		client.tick();

		// Carried by that player, the bunny's field_70177_z becomes 30 - 180 = -150, the opposite
		// way.
		assertEquals(-150.0F, bunny.field_70177_z, 0.001F);
	}

	@Test
	void theHoppingCubeHopsOnlyWhileNoPlayerSeesIt() {
		// The cube must stay exactly at its spawn point while the player's field_70177_z is 0;
		// once it is set to 180, 80 more ticks must see the cube move.
		HoppingCube cube = Boot.spawn(world, EntityInit.HOPPING_CUBE.get(), 0.5D, 1.0D, 0.5D);
		ServerPlayerEntity player = Boot.player(world, 0.5D, -5.5D, 0.0F);
		Boot.tick(world, 80);
		assertEquals(new Vector3d(0.5D, 1.0D, 0.5D), cube.func_213303_ch());

		player.field_70177_z = 180.0F;
		Boot.tick(world, 80);
		assertNotEquals(new Vector3d(0.5D, 1.0D, 0.5D), cube.func_213303_ch());
	}

	@Test
	void theEvilCompanionCubeHopsAtAPlayerAndHurts() {
		Boot.spawn(world, EntityInit.EVIL_COMPANION_CUBE.get(), 0.5D, 1.0D, 0.5D);
		ServerPlayerEntity player = Boot.player(world, 3.5D, 0.5D, 90.0F);
		// Two hundred ticks give the evil cube time to reach the player three blocks off and hurt
		// it, so the value from func_110143_aJ must fall below 20.
		Boot.tick(world, 200);

		assertTrue(player.func_110143_aJ() < 20.0F);
	}

	@Test
	void theSpaceCubeFloatsKeepsItsVelocityStopsOnAWallAndBouncesOffRepulsionGel() {
		SpaceCube cube = Boot.spawn(world, EntityInit.SPACE_CUBE.get(), 0.5D, 5.0D, 0.5D);
		// Ten ticks at y 5 must leave y unchanged to within 1.0E-9.
		Boot.tick(world, 10);
		assertEquals(5.0D, cube.func_226278_cu_(), 1.0E-9D);

		// At 0.2 per tick on x for five ticks, 0.5 + 5 × 0.2 = 1.5, and the velocity still reads
		// 0.2, so nothing slows the cube in the air.
		cube.func_213293_j(0.2D, 0.0D, 0.0D);
		Boot.tick(world, 5);
		assertEquals(1.5D, cube.func_226277_ct_(), 1.0E-6D);
		assertEquals(0.2D, cube.func_213322_ci().field_72450_a, 1.0E-9D);

		// The block at (4, 5, 0) lies in the cube's path; within 20 ticks the cube reaches it and
		// its velocity becomes exactly zero.
		world.func_175656_a(new BlockPos(4, 5, 0), Blocks.field_150348_b.func_176223_P());
		Boot.tick(world, 20);
		assertEquals(Vector3d.field_186680_a, cube.func_213322_ci());

		// The gel at (3, 1, 0) has its STATES entry for DOWN set; pushed down at 0.3 per tick from
		// y 5, the cube reaches that block's top at y 2 in about ten ticks, and by tick 20 it must
		// be moving up.
		world.func_175656_a(new BlockPos(3, 1, 0), Bridazo.REPULSION_GEL.get().func_176223_P().func_206870_a(AbstractGelBlock.STATES.get(Direction.DOWN), true));
		cube.func_213293_j(0.0D, -0.3D, 0.0D);
		Boot.tick(world, 20);
		assertTrue(cube.func_213322_ci().field_72448_b > 0.0D);
	}

	@Test
	void aRedirectionCubeStaysActiveThreeTicksAndSendsTheLaserAlongItsYaw() {
		RedirectionCube cube = Boot.spawn(world, EntityInit.REDIRECTION_CUBE.get(), 0.5D, 1.0D, 0.5D);
		// field_70177_z of 90 must send the laser along -x, and markActive must hold through two
		// ticks but not a third.
		cube.field_70177_z = 90.0F;
		cube.markActive();
		Boot.tick(world, 2);
		assertTrue(cube.isActive());
		Boot.tick(world, 1);
		assertFalse(cube.isActive());

		assertEquals(-1.0D, cube.getLaserDirectionVector().field_72450_a, 1.0E-9D);
	}

	@Test
	void theGravityChangingCubeFallsTowardANearbyWall() {
		for (int y = 1; y < 8; y++) {
			// The column at x 2, y 1 to 7 stands east of the cube; after 20 ticks gravity points
			// EAST, the cube rests at x 1.6, 0.4 short of the wall face, and y stays 4.
			world.func_175656_a(new BlockPos(2, y, 0), Blocks.field_150348_b.func_176223_P());
		}
		GravityChangingCube cube = Boot.spawn(world, EntityInit.GRAVITY_CHANGING_CUBE.get(), 0.5D, 4.0D, 0.5D);
		Boot.tick(world, 20);

		assertSame(Direction.EAST, cube.getGravityDirection());
		assertEquals(1.6D, cube.func_226277_ct_(), 1.0E-6D);
		assertEquals(4.0D, cube.func_226278_cu_(), 1.0E-6D);
	}

	@Test
	void fireFizzlesInWaterAndIceFizzlesTouchingFire() {
		// The block at (0, 1, 0) holds the wet fire cube; the second fire cube at 5.32 is 0.82
		// from the ice cube at 4.5, while the other ice cube at 8.5 is far from both, so after one
		// tick only the wet fire cube and the near ice cube fizzle.
		world.func_175656_a(new BlockPos(0, 1, 0), Blocks.field_150355_j.func_176223_P());
		FireCube wet = Boot.spawn(world, EntityInit.FIRE_CUBE.get(), 0.5D, 1.0D, 0.5D);
		FireCube fire = Boot.spawn(world, EntityInit.FIRE_CUBE.get(), 5.32D, 1.0D, 0.5D);
		IceCube ice = Boot.spawn(world, EntityInit.ICE_CUBE.get(), 4.5D, 1.0D, 0.5D);
		IceCube apart = Boot.spawn(world, EntityInit.ICE_CUBE.get(), 8.5D, 1.0D, 0.5D);
		Boot.tick(world, 1);

		assertTrue(wet.isFizzling());
		assertTrue(ice.isFizzling());
		assertFalse(fire.isFizzling());
		assertFalse(apart.isFizzling());
	}
}
