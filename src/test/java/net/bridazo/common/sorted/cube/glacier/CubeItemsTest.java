/*
 * Checks, for each glacier cube type paired with its item, that a spawned cube's pick result is
 * that item and that using the item on a block places a cube of that type one block above it.
 */
package net.bridazo.common.sorted.cube.glacier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.ralvazo.Boot;
import net.ralvazo.init.EntityInit;
import net.ralvazo.init.ItemInit;

class CubeItemsTest {
	/**
	 * Each row is an entity type supplier then its item supplier; the raw Supplier array needs the
	 * unchecked cast, and the loop casts each entry back.
	 */
	@SuppressWarnings("unchecked")
	private static final Supplier<? extends EntityType<?>>[][] PAIRS = new Supplier[][] {
			{EntityInit.BUNNY_CUBE, ItemInit.BUNNY_CUBE}, {EntityInit.EVIL_COMPANION_CUBE, ItemInit.EVIL_COMPANION_CUBE},
			{EntityInit.HOPPING_CUBE, ItemInit.HOPPING_CUBE}, {EntityInit.REDIRECTION_CUBE, ItemInit.REDIRECTION_CUBE},
			{EntityInit.SPACE_CUBE, ItemInit.SPACE_CUBE}, {EntityInit.INCENDIARY_TURRET, ItemInit.INCENDIARY_TURRET}};

	@Test
	void pickBlockGivesEachCubesItemAndTheItemPlacesThatCube() {
		for (Supplier<?>[] pair : PAIRS) {
			// A new world for every pair keeps earlier placements out, so the last entity in the
			// list is the one the item just placed.
			ServerWorld world = Boot.world();
			ServerPlayerEntity player = Boot.player(world, 0.5D, -2.5D, 0.0F);
			EntityType<?> type = (EntityType<?>) pair[0].get();
			Item item = (Item) pair[1].get();
			Entity original = Boot.spawn(world, type, 5.5D, 1.0D, 5.5D);
			assertSame(item, original.getPickedResult(null).func_77973_b(), type.toString());

			Boot.hold(player, item, 1);
			Boot.use(player, new BlockPos(0, 0, 0), Direction.UP);

			Entity placed = world.entities().get(world.entities().size() - 1);
			assertSame(type, placed.func_200600_R());
			assertEquals(new BlockPos(0, 1, 0), placed.func_233580_cy_());
			// Boot.hold gave one item and the count read back must be 0, so placing uses it up.
			assertEquals(0, player.func_184614_ca().func_190916_E());
		}
	}
}
