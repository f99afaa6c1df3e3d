// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MoverType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * A dropped stack that falls and slows each tick; unlike the game, it never despawns with age or
 * merges with nearby stacks.
 */
public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.field_190927_a;
	private int pickupDelay;

	public ItemEntity(EntityType<? extends ItemEntity> type, World world) {
		super(type, world);
	}

	public ItemEntity(World world, double x, double y, double z, ItemStack stack) {
		this(EntityType.field_200765_E, world);
		func_70107_b(x, y, z);
		item = stack;
	}

	public ItemStack func_92059_d() {
		return item;
	}

	public void func_92058_a(ItemStack stack) {
		item = stack;
	}

	public void func_174867_a(int ticks) {
		pickupDelay = ticks;
	}

	/** Falls, slows, and is gone once its stack is empty. */
	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (pickupDelay > 0) {
			pickupDelay--;
		}
		func_213317_d(func_213322_ci().func_72441_c(0.0D, -0.04D, 0.0D));
		func_213315_a(MoverType.SELF, func_213322_ci());
		Vector3d motion = func_213322_ci();
		double friction = func_233570_aj_() ? 0.6D * 0.98D : 0.98D;
		func_213293_j(motion.field_72450_a * friction, motion.field_72448_b * 0.98D, motion.field_72449_c * friction);
		if (item.func_190926_b()) {
			func_70106_y();
		}
	}
}
