// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.gui.screen;

import net.minecraft.client.util.InputMappings;

public class Screen {
	/** Either Ctrl key (GLFW 341 or 345) is down. */
	public static boolean func_231172_r_() {
		return InputMappings.func_216506_a(0L, 341) || InputMappings.func_216506_a(0L, 345);
	}
}
