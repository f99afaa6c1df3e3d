// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client;

import net.minecraft.client.settings.KeyBinding;

/** The client's options. */
public class GameSettings {
	public KeyBinding[] field_74324_K = new KeyBinding[0];
}
