/*
 * Checks that PehkuiCompat reads and writes an entity's scale after ModLoader loads "bridazo" and
 * "pehkui" for a dedicated server, using a JUnit temporary folder as the game directory. The read
 * before any write expects 1.0, and the read after setScale(entity, 2.0F, 0) expects 2.0.
 */
package net.ralvazo.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

class PehkuiCompatTest {
	@Test
	void scaleIsSetAndReadThroughPehkui(@TempDir Path gameDir) throws Exception {
		ModLoader.load(Arrays.asList("bridazo", "pehkui"), Dist.DEDICATED_SERVER, gameDir);
		Entity entity = new Entity(null, null) { };

		assertTrue(PehkuiCompat.isLoaded());
		assertEquals(1.0F, PehkuiCompat.getScale(entity, 0.5F));
		PehkuiCompat.setScale(entity, 2.0F, 0);
		assertEquals(2.0F, PehkuiCompat.getScale(entity, 1.0F));
	}
}
