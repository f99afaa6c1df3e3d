// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util;

public enum Hand {
	MAIN_HAND, OFF_HAND
}
