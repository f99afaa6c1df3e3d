// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.util;

import java.util.HashSet;
import java.util.Set;

/** The keys held down; there is no window, so only presses made through KeyBinding count. */
public class InputMappings {
	static final Set<Integer> HELD = new HashSet<>();

	public static boolean func_216506_a(long window, int key) {
		return HELD.contains(key);
	}

	public static Input func_197954_a(int keyCode, int scanCode) {
		return new Input(keyCode);
	}

	public static final class Input {
		private final int keyCode;

		Input(int keyCode) {
			this.keyCode = keyCode;
		}

		/** Called by KeyBinding when the key goes down or up. */
		public void setHeld(boolean held) {
			if (held) {
				HELD.add(keyCode);
			} else {
				HELD.remove(keyCode);
			}
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof Input && ((Input) other).keyCode == keyCode;
		}

		@Override
		public int hashCode() {
			return keyCode;
		}
	}
}
