// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.util;

public interface ITooltipFlag {
	enum TooltipFlags implements ITooltipFlag {
		NORMAL;
	}
}
