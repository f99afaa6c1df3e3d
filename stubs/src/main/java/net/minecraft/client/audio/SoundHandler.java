// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

/** Keeps the sounds that play; no audio is made. */
public class SoundHandler {
	public final List<ISound> playing = new ArrayList<>();

	public void func_147682_a(ISound sound) {
		playing.add(sound);
	}

	/** Whether the sound is still playing. */
	public boolean func_215294_c(ISound sound) {
		return playing.contains(sound);
	}

	public void func_147683_b(ISound sound) {
		playing.remove(sound);
	}
}
