// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.item;

import java.util.EnumMap;
import java.util.Map;

public class DyeItem extends Item {
	private static final Map<DyeColor, DyeItem> BY_COLOR = new EnumMap<>(DyeColor.class);
	private final DyeColor color;

	public DyeItem(DyeColor color, Item.Properties properties) {
		super(properties);
		this.color = color;
		BY_COLOR.put(color, this);
	}

	public DyeColor func_195962_g() {
		return color;
	}

	public static DyeItem func_195961_a(DyeColor color) {
		// The dye items are made when Items loads.
		Items.field_190931_a.func_199767_j();
		return BY_COLOR.get(color);
	}
}
