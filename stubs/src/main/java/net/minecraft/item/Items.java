// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items that this project and its runs use, registered under minecraft:. */
public class Items {
	public static final Item field_190931_a = register("air", new Item(new Item.Properties()));
	public static final Item field_221646_ak = register("sponge", new Item(new Item.Properties()));
	public static final Item field_221648_al = register("wet_sponge", new Item(new Item.Properties()));
	public static final Item field_151172_bF = register("carrot", new Item(new Item.Properties()));
	public static final Item field_151150_bK = register("golden_carrot", new Item(new Item.Properties()));

	static {
		for (DyeColor color : DyeColor.values()) {
			register(color.func_176610_l() + "_dye", new DyeItem(color, new Item.Properties()));
		}
	}

	private static Item register(String name, Item item) {
		item.setRegistryName(new ResourceLocation("minecraft", name));
		ForgeRegistries.ITEMS.register(item);
		return item;
	}
}
