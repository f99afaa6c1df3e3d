// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util;

import net.minecraft.item.Item;

public interface IItemProvider {
	Item func_199767_j();
}
