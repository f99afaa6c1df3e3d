// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.settings;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.util.InputMappings;

/** A named key; each press of its key is counted until the game reads it. */
public class KeyBinding {
	private static final Map<InputMappings.Input, KeyBinding> BY_KEY = new HashMap<>();
	private final String description;
	private final String category;
	private int pressTime;

	public KeyBinding(String description, int keyCode, String category) {
		this.description = description;
		this.category = category;
		BY_KEY.put(InputMappings.func_197954_a(keyCode, -1), this);
	}

	/** The key was pressed: its binding counts one press. */
	public static void func_197980_a(InputMappings.Input key) {
		KeyBinding binding = BY_KEY.get(key);
		if (binding != null) {
			binding.pressTime++;
		}
	}

	/** Holds the key down, or lets it go. */
	public static void func_197981_a(InputMappings.Input key, boolean held) {
		key.setHeld(held);
	}

	/** Takes one counted press, if there is one. */
	public boolean func_151468_f() {
		if (pressTime == 0) {
			return false;
		}
		pressTime--;
		return true;
	}

	@Override
	public String toString() {
		return category + "/" + description;
	}
}
