// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.item;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
	/** Each block's item. */
	public static final Map<Block, Item> field_179220_a = new HashMap<>();
	private final int maxStackSize;
	@Nullable
	private final Supplier<Callable<ItemStackTileEntityRenderer>> ister;
	private ItemStackTileEntityRenderer itemRenderer;

	public Item(Item.Properties properties) {
		this.maxStackSize = properties.maxStackSize;
		this.ister = properties.ister;
	}

	/** Forge: the renderer of an item drawn in code, built on first use; the plain one for other items. */
	public final synchronized ItemStackTileEntityRenderer getItemStackTileEntityRenderer() {
		if (itemRenderer == null) {
			try {
				itemRenderer = ister == null ? new ItemStackTileEntityRenderer() : ister.get().call();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return itemRenderer;
	}

	public ActionResultType func_195939_a(ItemUseContext context) {
		return ActionResultType.PASS;
	}

	public ActionResultType func_111207_a(ItemStack stack, PlayerEntity player, LivingEntity target, Hand hand) {
		return ActionResultType.PASS;
	}

	public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
	}

	/** Forge: whether a sneaking player using this item on a block still uses the block. */
	public boolean doesSneakBypassUse(ItemStack stack, IWorldReader world, BlockPos pos, PlayerEntity player) {
		return false;
	}

	public String func_77658_a() {
		return "item." + getRegistryName().func_110624_b() + "." + getRegistryName().func_110623_a().replace('/', '.');
	}

	@Override
	public Item func_199767_j() {
		return this;
	}

	@Override
	public String toString() {
		return "Item{" + getRegistryName() + "}";
	}

	public static class Properties {
		int maxStackSize = 64;
		Supplier<Callable<ItemStackTileEntityRenderer>> ister;

		public Properties func_200917_a(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}

		/** Forge: the item is drawn by this renderer. */
		public Properties setISTER(Supplier<Callable<ItemStackTileEntityRenderer>> ister) {
			this.ister = ister;
			return this;
		}
	}
}
