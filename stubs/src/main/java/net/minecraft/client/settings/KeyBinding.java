// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.settings;

import net.minecraft.client.util.InputMappings;

public class KeyBinding {
	/** Holds the key down, or lets it go. */
	public static void func_197980_a(InputMappings.Input key, boolean held) {
		key.setHeld(held);
	}
}
