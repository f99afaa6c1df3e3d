/*
 * Starts the mods as a dedicated server in a temporary game directory. It checks that each entry
 * of the six glacier registers lands in its Forge registry and that every entity type gets
 * attributes. It also checks that none of the client side is set up: no entity renderers, no laser
 * emitter renderer, no key bindings, no tint for the red fizzler field and no client config file.
 */
package net.ralvazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.ralvazo.init.BlockInit;
import net.ralvazo.init.EntityInit;
import net.ralvazo.init.ItemInit;
import net.ralvazo.init.ParticleInit;
import net.ralvazo.init.SoundInit;
import net.ralvazo.init.TileEntityTypeInit;

class GlacierServerStartTest {
	@Test
	void theServerStartRegistersEverythingAndRunsNoClientSetup(@TempDir Path gameDir) throws Exception {
		// Calls the launcher directly with the server flag rather than through Boot, which starts
		// a client.
		Main.main(new String[] {"bridazo", "glacier", "pehkui", "--server", "--gameDir", gameDir.toString()});

		GlacierStartTest.assertRegistered(BlockInit.BLOCKS, ForgeRegistries.BLOCKS);
		GlacierStartTest.assertRegistered(ItemInit.ITEMS, ForgeRegistries.ITEMS);
		GlacierStartTest.assertRegistered(EntityInit.ENTITIES, ForgeRegistries.ENTITIES);
		GlacierStartTest.assertRegistered(TileEntityTypeInit.TILE_ENTITY_TYPES, ForgeRegistries.TILE_ENTITIES);
		GlacierStartTest.assertRegistered(SoundInit.SOUND_EVENTS, ForgeRegistries.SOUND_EVENTS);
		GlacierStartTest.assertRegistered(ParticleInit.PARTICLES, ForgeRegistries.PARTICLE_TYPES);
		EntityInit.ENTITIES.getEntries().forEach(type -> assertTrue(GlobalEntityTypeAttributes.ATTRIBUTES.containsKey(type.get()), type.getId().toString()));

		assertTrue(RenderingRegistry.FACTORIES.isEmpty());
		assertNull(TileEntityRendererDispatcher.field_147556_a.func_147547_b(TileEntityTypeInit.LASER_EMITTER.get().func_200968_a()));
		assertEquals(0, Minecraft.func_71410_x().field_71474_y.field_74324_K.length);
		// A block colour of -1 is what the lookup gives when no tint is registered for the block.
		assertEquals(-1, Minecraft.func_71410_x().func_184125_al().func_228054_a_(BlockInit.RED_FIZZLER_FIELD.get().func_176223_P(), null, null, 0));
		// The temporary directory starts empty, so this shows the server start wrote no client
		// config.
		assertFalse(Files.exists(gameDir.resolve("config/glacier-client.toml")));
	}
}
