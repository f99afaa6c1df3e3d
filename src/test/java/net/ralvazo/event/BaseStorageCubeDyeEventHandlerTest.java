/*
 * Right-clicks cube entities with a held item, then checks what replaced each cube and what is
 * left in the player's hand. Each test spawns one cube at (2.5, 1.0, 0.5), fills the main hand
 * with Boot.hold, calls func_190775_a and finds the cubes with cubes(). The storage cube type
 * comes from the imported net.bridazo EntityInit and the coloured ones from net.ralvazo's, which
 * is named in full because both classes are called EntityInit.
 */
package net.ralvazo.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.core.init.EntityInit;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.DyeColor;
import net.minecraft.item.DyeItem;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.world.server.ServerWorld;
import net.ralvazo.Boot;

class BaseStorageCubeDyeEventHandlerTest {
	/**
	 * By default JUnit builds a new instance for each test, so these fields are set again before
	 * every test.
	 */
	private final ServerWorld world = Boot.world();
	private final ServerPlayerEntity player = Boot.player(world, 0.5D, 0.5D, 0.0F);

	private List<Entity> cubes() {
		// Finds every Cube within 8.0 of the player's box; a cube spawned at x 2.5 is 2.0 from the
		// player's x of 0.5, so it is found.
		return world.func_217357_a(Cube.class, player.func_174813_aQ().func_186662_g(8.0D));
	}

	@Test
	void aDyeTurnsTheStorageCubeIntoThatColoursCubeAndIsSpent() {
		Cube storage = Boot.spawn(world, EntityInit.STORAGE_CUBE.get(), 2.5D, 1.0D, 0.5D);
		// A yaw other than the default, so that the later check shows the new cube takes the old
		// one's rotation as well as its x.
		storage.field_70177_z = 90.0F;
		Boot.hold(player, DyeItem.func_195961_a(DyeColor.RED), 2);

		assertTrue(player.func_190775_a(storage, Hand.MAIN_HAND).func_226246_a_());

		assertFalse(storage.func_70089_S());
		List<Entity> cubes = cubes();
		// A single cube in range means the storage cube was replaced, not joined by a second cube.
		assertEquals(1, cubes.size());
		assertSame(net.ralvazo.init.EntityInit.RED_CUBE.get(), cubes.get(0).func_200600_R());
		assertEquals(2.5D, cubes.get(0).func_226277_ct_());
		assertEquals(90.0F, cubes.get(0).field_70177_z);
		// Two dyes were held and one is left, so exactly one dye was used.
		assertEquals(1, player.func_184614_ca().func_190916_E());
	}

	@Test
	void aCreativePlayerKeepsTheDye() {
		Boot.spawn(world, EntityInit.STORAGE_CUBE.get(), 2.5D, 1.0D, 0.5D);
		player.field_71075_bZ.field_75098_d = true;
		Boot.hold(player, DyeItem.func_195961_a(DyeColor.BLUE), 1);

		player.func_190775_a(cubes().get(0), Hand.MAIN_HAND);

		assertSame(net.ralvazo.init.EntityInit.BLUE_CUBE.get(), cubes().get(0).func_200600_R());
		assertEquals(1, player.func_184614_ca().func_190916_E());
	}

	@Test
	void onlyTheExactStorageCubeTakesDye() {
		Cube dyed = Boot.spawn(world, net.ralvazo.init.EntityInit.WHITE_CUBE.get(), 2.5D, 1.0D, 0.5D);
		Boot.hold(player, DyeItem.func_195961_a(DyeColor.RED), 1);

		player.func_190775_a(dyed, Hand.MAIN_HAND);

		// WHITE_CUBE is already a coloured cube, so it must stay alive and the dye must stay in
		// the hand.
		assertTrue(dyed.func_70089_S());
		assertEquals(1, player.func_184614_ca().func_190916_E());
	}

	@Test
	void aWetSpongeWashesTheCubeBackAndComesOutDry() {
		Cube dyed = Boot.spawn(world, net.ralvazo.init.EntityInit.GREEN_CUBE.get(), 2.5D, 1.0D, 0.5D);
		Boot.hold(player, Items.field_221648_al, 1);

		player.func_190775_a(dyed, Hand.MAIN_HAND);

		assertSame(EntityInit.STORAGE_CUBE.get(), cubes().get(0).func_200600_R());
		assertSame(Items.field_221646_ak, player.func_184614_ca().func_77973_b());
	}

	@Test
	void fromAStackOfWetSpongesOneIsSpentAndADrySpongeThrown() {
		Cube dyed = Boot.spawn(world, net.ralvazo.init.EntityInit.GREEN_CUBE.get(), 2.5D, 1.0D, 0.5D);
		Boot.hold(player, Items.field_221648_al, 3);

		player.func_190775_a(dyed, Hand.MAIN_HAND);

		assertEquals(2, player.func_184614_ca().func_190916_E());
		List<ItemEntity> thrown = world.func_217357_a(ItemEntity.class, player.func_174813_aQ().func_186662_g(4.0D));
		// Takes the first ItemEntity in range, which relies on the thrown item being the only one
		// near the player.
		assertSame(Items.field_221646_ak, thrown.get(0).func_92059_d().func_77973_b());
	}
}
