/*
 * Checks how the glacier config files are created and read. Loading an empty directory writes a
 * client file and a common file with their defaults and returns their paths. Values written into
 * the files beforehand are what the config accessors report afterwards.
 */
package net.ralvazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

class GlacierConfigTest {
	@BeforeAll
	static void boot() {
		Boot.mods();
	}

	@Test
	void missingFilesAreWrittenWithDefaults(@TempDir Path dir) throws Exception {
		// Each load returns the one file it had to write for its type.
		assertEquals(Arrays.asList(dir.resolve("glacier-client.toml")), ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, dir));
		assertEquals(Arrays.asList(dir.resolve("glacier-common.toml")), ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir));

		assertTrue(new String(Files.readAllBytes(dir.resolve("glacier-client.toml")), StandardCharsets.UTF_8).contains("makeEverythingGreen = false"));
		assertTrue(Files.exists(dir.resolve("glacier-common.toml")));
		assertFalse(GlacierConfig.makeEverythingGreen());
		assertTrue(GlacierConfig.laserSparkParticlesEnabled());
		assertFalse(GlacierConfig.isLaserPassThroughWhitelisted(new ResourceLocation("minecraft:glass")));
	}

	@Test
	void valuesAreReadFromTheFiles(@TempDir Path dir) throws Exception {
		Files.write(dir.resolve("glacier-client.toml"), "makeEverythingGreen = true\n".getBytes(StandardCharsets.UTF_8));
		// The common file holds only the solid whitelist, under the laser table.
		Files.write(dir.resolve("glacier-common.toml"), "[laser]\nsolidWhitelist = [\"minecraft:cobweb\"]\n".getBytes(StandardCharsets.UTF_8));
		ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, dir);
		ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir);

		assertTrue(GlacierConfig.makeEverythingGreen());
		assertTrue(GlacierConfig.isLaserSolidWhitelisted(new ResourceLocation("minecraft:cobweb")));
		assertFalse(GlacierConfig.isLaserSolidWhitelisted(new ResourceLocation("minecraft:glass")));
		// Whitelist and blacklist are kept apart: cobweb on one is not on the other, and a null
		// location reads as not listed.
		assertFalse(GlacierConfig.isLaserSolidBlacklisted(new ResourceLocation("minecraft:cobweb")));
		assertFalse(GlacierConfig.isLaserSolidWhitelisted(null));
	}
}
