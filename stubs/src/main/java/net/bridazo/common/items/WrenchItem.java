// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.items;

import net.bridazo.core.init.SoundInit;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class WrenchItem extends Item {
	public WrenchItem(Item.Properties properties) {
		super(properties);
	}

	/** Sneaking with the wrench still reaches the block. */
	@Override
	public boolean doesSneakBypassUse(ItemStack stack, IWorldReader world, BlockPos pos, PlayerEntity player) {
		return true;
	}

	public static boolean usedWrench(PlayerEntity player, Hand hand) {
		return player.func_184586_b(hand).func_77973_b() instanceof WrenchItem;
	}

	public static void playUseSound(World world, Vector3d pos) {
		world.func_184148_a(null, pos.field_72450_a, pos.field_72448_b, pos.field_72449_c, SoundInit.WRENCH_USE.get(), SoundCategory.PLAYERS, 1.0F, 1.0F);
	}
}
