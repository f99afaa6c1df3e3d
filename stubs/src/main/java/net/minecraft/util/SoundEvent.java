// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class SoundEvent extends ForgeRegistryEntry<SoundEvent> {
	/** The name in sounds.json; nothing here reads it, since the stand-in plays no sound files. */
	public SoundEvent(ResourceLocation name) {
	}
}
