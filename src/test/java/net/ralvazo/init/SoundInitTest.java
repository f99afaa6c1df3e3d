/*
 * Checks each entry of SoundInit.SOUND_EVENTS after Boot.mods(): its id is in the glacier
 * namespace, the Forge sound registry returns the same object for that id, and its path appears as
 * a key in sounds.json from the test resources.
 */
package net.ralvazo.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.ForgeRegistries;
import net.ralvazo.Boot;

class SoundInitTest {
	@Test
	void everySoundIsRegisteredUnderItsKeyAndDefinedInSoundsJson() throws Exception {
		Boot.mods();
		// Paths.get on the resource URI needs the file on disk; a URI inside a jar would throw
		// here.
		String sounds = new String(Files.readAllBytes(Paths.get(getClass().getResource("/assets/glacier/sounds.json").toURI())), StandardCharsets.UTF_8);

		assertEquals(10, SoundInit.SOUND_EVENTS.getEntries().size());
		for (RegistryObject<SoundEvent> sound : SoundInit.SOUND_EVENTS.getEntries()) {
			ResourceLocation id = sound.getId();
			assertEquals("glacier", id.func_110624_b());
			assertSame(sound.get(), ForgeRegistries.SOUND_EVENTS.getValue(id));
			// This is a plain text search, so an id glacier:foo needs "foo": { spelled with
			// exactly that one space.
			assertTrue(sounds.contains("\"" + id.func_110623_a() + "\": {"), id + " in sounds.json");
		}
	}
}
