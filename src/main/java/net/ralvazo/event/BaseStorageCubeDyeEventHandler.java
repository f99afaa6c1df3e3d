/*
 * Handles player clicks on entities, on the server side only, for two held-item cases:
 * Items.field_221648_al on any DyeableCube, and a DyeItem on an exact bridazo:storage_cube. Each
 * case builds a replacement with func_200721_a on its entity type and copies position and name
 * across with copyEntityPlacementAndName. It then adds the replacement to the ServerWorld, calls
 * func_70106_y on the old target, updates the held stack, and cancels the event with SUCCESS. When
 * a step fails before the replacement exists, the method returns and leaves the event as it came.
 */
package net.ralvazo.event;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeColor;
import net.minecraft.item.DyeItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.RegistryObject;
import net.bridazo.common.sorted.cube.glacier.DyeableCube;
import net.bridazo.core.init.EntityInit;

public final class BaseStorageCubeDyeEventHandler {
	private BaseStorageCubeDyeEventHandler() { }

	/**
	 * With Items.field_221648_al, a DyeableCube is turned back into the base STORAGE_CUBE. This
	 * branch is tested first and always returns, so that item never reaches the dye path. With a
	 * DyeItem, an exact bridazo:storage_cube is replaced by the matching dyed cube.
	 */
	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		PlayerEntity player = event.getPlayer();
		// Past this check, both paths cast field_70170_p to ServerWorld, and that cast throws for
		// any other world type.
		if (player == null || player.field_70170_p.field_72995_K) {
			return;
		}

		Hand hand = event.getHand();
		ItemStack stack = player.func_184586_b(hand);
		Entity target = event.getTarget();
		if (stack.func_77973_b() == Items.field_221648_al && target instanceof DyeableCube) {
			resetDyedCubeToBaseStorageCube(event, player, hand, stack, target);
			return;
		}

		if (!(stack.func_77973_b() instanceof DyeItem)) {
			return;
		}

		// Only the dye path demands a LivingEntity; the reset path accepts any DyeableCube.
		if (!(target instanceof LivingEntity)) {
			return;
		}

		// Only an entity whose type id is exactly bridazo:storage_cube qualifies, not other
		// types that share its class.
		if (!isBaseBridaZoStorageCube(target)) {
			return;
		}

		DyeColor id = ((DyeItem) stack.func_77973_b()).func_195962_g();
		RegistryObject<EntityType<DyeableCube>> texturedType = getDyedCubeType(id);
		// A null type leaves the event uncancelled and the held stack untouched.
		if (texturedType == null) {
			return;
		}

		ServerWorld world = (ServerWorld) player.field_70170_p;
		DyeableCube newCube = texturedType.get().func_200721_a(world);

		if (newCube == null) {
			return;
		}

		// Copying runs before the replacement is added, so it enters the world with the target's
		// position and name.
		copyEntityPlacementAndName(target, newCube);

		world.func_217376_c(newCube);
		target.func_70106_y();

		// When func_184812_l_ returns true, the dye stack is left as it is.
		if (!player.func_184812_l_()) {
			stack.func_190918_g(1);
		}

		// Both calls are needed: the result is what the interaction reports, and cancelling stops
		// further handling of the click.
		event.setCancellationResult(ActionResultType.SUCCESS);
		event.setCanceled(true);
	}

	/**
	 * Unlike the dye path, this path makes no type-id check or LivingEntity check. A null from
	 * func_200721_a returns before the stack or the event changes.
	 */
	private static void resetDyedCubeToBaseStorageCube(PlayerInteractEvent.EntityInteract event, PlayerEntity player, Hand hand, ItemStack stack, Entity target) {
		ServerWorld world = (ServerWorld) player.field_70170_p;
		Entity baseCube = EntityInit.STORAGE_CUBE.get().func_200721_a(world);

		if (baseCube == null) {
			return;
		}

		copyEntityPlacementAndName(target, baseCube);

		world.func_217376_c(baseCube);
		target.func_70106_y();

		replaceOneWetSpongeWithDrySponge(player, hand, stack);

		event.setCancellationResult(ActionResultType.SUCCESS);
		event.setCanceled(true);
	}

	private static void copyEntityPlacementAndName(Entity source, Entity target) {
		target.func_70012_b(source.func_226277_ct_(), source.func_226278_cu_(), source.func_226281_cx_(), source.field_70177_z, source.field_70125_A);
		target.func_213317_d(source.func_213322_ci());
		target.field_70126_B = source.field_70126_B;
		target.field_70127_C = source.field_70127_C;

		// The name values move only when func_145818_k_ is true; otherwise the target keeps its
		// own.
		if (source.func_145818_k_()) {
			target.func_200203_b(source.func_200201_e());
			target.func_174805_g(source.func_174833_aM());
		}
	}

	private static void replaceOneWetSpongeWithDrySponge(PlayerEntity player, Hand hand, ItemStack stack) {
		if (player.func_184812_l_()) {
			return;
		}

		ItemStack drySponge = new ItemStack(Items.field_221646_ak);
		// Example: a held count of 1 (or 0) replaces the hand slot with the new stack. A count of
		// 5 instead calls func_190918_g(1) on the held stack and passes the new stack to
		// func_71019_a.
		if (stack.func_190916_E() <= 1) {
			player.func_184611_a(hand, drySponge);
			return;
		}

		stack.func_190918_g(1);
		player.func_71019_a(drySponge, false);
	}

	private static boolean isBaseBridaZoStorageCube(Entity entity) {
		ResourceLocation id = EntityType.func_200718_a(entity.func_200600_R());
		// "bridazo:storage_cube" passes, while "bridazo:white_cube" or "other:storage_cube" fail,
		// because both parts must match.
		return id != null && "bridazo".equals(id.func_110624_b()) && "storage_cube".equals(id.func_110623_a());
	}

	/**
	 * Maps each of the sixteen listed DyeColor constants to a RegistryObject from
	 * net.ralvazo.init.EntityInit, not the net.bridazo EntityInit that supplies STORAGE_CUBE. Any
	 * other value gives null, which onEntityInteract treats as no conversion. Example:
	 * DyeColor.RED gives RED_CUBE.
	 */
	private static RegistryObject<EntityType<DyeableCube>> getDyedCubeType(DyeColor color) {
		switch (color) {
			case WHITE:
				return net.ralvazo.init.EntityInit.WHITE_CUBE;
			case ORANGE:
				return net.ralvazo.init.EntityInit.ORANGE_CUBE;
			case MAGENTA:
				return net.ralvazo.init.EntityInit.MAGENTA_CUBE;
			case LIGHT_BLUE:
				return net.ralvazo.init.EntityInit.LIGHT_BLUE_CUBE;
			case YELLOW:
				return net.ralvazo.init.EntityInit.YELLOW_CUBE;
			case LIME:
				return net.ralvazo.init.EntityInit.LIME_CUBE;
			case PINK:
				return net.ralvazo.init.EntityInit.PINK_CUBE;
			case GRAY:
				return net.ralvazo.init.EntityInit.GRAY_CUBE;
			case LIGHT_GRAY:
				return net.ralvazo.init.EntityInit.LIGHT_GRAY_CUBE;
			case CYAN:
				return net.ralvazo.init.EntityInit.CYAN_CUBE;
			case PURPLE:
				return net.ralvazo.init.EntityInit.PURPLE_CUBE;
			case BLUE:
				return net.ralvazo.init.EntityInit.BLUE_CUBE;
			case BROWN:
				return net.ralvazo.init.EntityInit.BROWN_CUBE;
			case GREEN:
				return net.ralvazo.init.EntityInit.GREEN_CUBE;
			case RED:
				return net.ralvazo.init.EntityInit.RED_CUBE;
			case BLACK:
				return net.ralvazo.init.EntityInit.BLACK_CUBE;
			default:
				return null;
		}
	}
}
