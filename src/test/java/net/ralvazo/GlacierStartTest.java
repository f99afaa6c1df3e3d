/*
 * Boots the mods as a client and checks the result. Each of the six glacier registers is filled
 * and registered, every entity type has attributes and a renderer, and the lettering and laser
 * tile entities have renderers. Each dye colour of fizzler emitter and field is tinted with that
 * colour until green mode turns them green. The register check is shared with the server start
 * test.
 */
package net.ralvazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.item.DyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.ralvazo.init.BlockInit;
import net.ralvazo.init.EntityInit;
import net.ralvazo.init.ItemInit;
import net.ralvazo.init.ParticleInit;
import net.ralvazo.init.SoundInit;
import net.ralvazo.init.TileEntityTypeInit;

class GlacierStartTest {
	@Test
	void theClientStartRegistersBindsAndTintsEverything() {
		Boot.mods();

		assertRegistered(BlockInit.BLOCKS, ForgeRegistries.BLOCKS);
		assertRegistered(ItemInit.ITEMS, ForgeRegistries.ITEMS);
		assertRegistered(EntityInit.ENTITIES, ForgeRegistries.ENTITIES);
		assertRegistered(TileEntityTypeInit.TILE_ENTITY_TYPES, ForgeRegistries.TILE_ENTITIES);
		assertRegistered(SoundInit.SOUND_EVENTS, ForgeRegistries.SOUND_EVENTS);
		assertRegistered(ParticleInit.PARTICLES, ForgeRegistries.PARTICLE_TYPES);
		EntityInit.ENTITIES.getEntries().forEach(type -> {
			assertTrue(GlobalEntityTypeAttributes.ATTRIBUTES.containsKey(type.get()), type.getId() + " has attributes");
			assertTrue(RenderingRegistry.FACTORIES.containsKey(type.get()), type.getId() + " has a renderer");
		});
		// Only tile entity types whose path is lettering or starts with laser_ must have a
		// renderer; the others are not checked.
		for (RegistryObject<TileEntityType<?>> type : TileEntityTypeInit.TILE_ENTITY_TYPES.getEntries()) {
			if (type.getId().func_110623_a().equals("lettering") || type.getId().func_110623_a().startsWith("laser_")) {
				assertNotNull(TileEntityRendererDispatcher.field_147556_a.func_147547_b(type.get().func_200968_a()), type.getId() + " has a renderer");
			}
		}

		// Emitter and field are looked up by name, the colour name plus a suffix, for each dye
		// colour, so a colour missing from either set fails on the null block.
		for (DyeColor colour : DyeColor.values()) {
			Block emitter = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("glacier", colour.func_176610_l() + "_fizzler_emitter"));
			Block field = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("glacier", colour.func_176610_l() + "_fizzler_field"));
			for (Block block : new Block[] {emitter, field}) {
				assertEquals(colour.func_218388_g(), Minecraft.func_71410_x().func_184125_al().func_228054_a_(block.func_176223_P(), null, null, 0), block.toString());
			}
			// The emitter's item is tinted the same as its blocks.
			assertEquals(colour.func_218388_g(), Minecraft.func_71410_x().getItemColors().func_186728_a(new ItemStack(emitter), 0));
		}
		// Writes the client config file and reloads it, after which the red field and the emitter
		// item both read pure green.
		Boot.greenMode(true);
		assertEquals(0x00FF00, Minecraft.func_71410_x().func_184125_al().func_228054_a_(BlockInit.RED_FIZZLER_FIELD.get().func_176223_P(), null, null, 0));
		assertEquals(0x00FF00, Minecraft.func_71410_x().getItemColors().func_186728_a(new ItemStack(ItemInit.RED_FIZZLER_EMITTER.get()), 0));
	}

	/** Every entry of the register is in the registry under glacier:. */
	static <T extends IForgeRegistryEntry<T>> void assertRegistered(DeferredRegister<T> register, IForgeRegistry<T> registry) {
		// An empty register would pass the loop below without checking anything, so it fails here
		// instead.
		assertTrue(!register.getEntries().isEmpty());
		for (RegistryObject<T> entry : register.getEntries()) {
			assertEquals("glacier", entry.getId().func_110624_b());
			// The registry must hold the very instance the register created.
			assertSame(entry.get(), registry.getValue(entry.getId()));
		}
	}
}
