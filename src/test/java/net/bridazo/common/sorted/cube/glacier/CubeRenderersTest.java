/*
 * Renders every registered glacier entity type through the render manager and checks the recorded
 * vertices. draw records one render into a fresh IRenderTypeBuffer.Impl, drawn picks out the
 * buffer for one texture, and alpha reads the first vertex's alpha from it. The first test checks
 * plain, glow and green mode textures and their tints, the second how a fizzling cube fades.
 */
package net.bridazo.common.sorted.cube.glacier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.bridazo.common.sorted.cube.Cube;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.RegistryObject;
import net.ralvazo.Boot;
import net.ralvazo.client.GlacierGreenModeClient;
import net.ralvazo.init.EntityInit;
import net.ralvazo.util.DyedFizzlerUtil;

class CubeRenderersTest {
	/** Draws the entity as the render manager does and returns what each render type recorded. */
	static IRenderTypeBuffer.Impl draw(Entity entity) {
		IRenderTypeBuffer.Impl buffer = new IRenderTypeBuffer.Impl();
		Minecraft.func_71410_x().func_175598_ae().func_229084_a_(entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F, new MatrixStack(), buffer, 0xF000F0);
		return buffer;
	}

	/**
	 * Returns the buffer of the first render type whose texture matches and which holds at least
	 * one vertex, or null if none does; an empty buffer for the right texture counts as not drawn.
	 */
	static BufferBuilder drawn(IRenderTypeBuffer.Impl buffer, ResourceLocation texture) {
		for (RenderType type : buffer.buffers.keySet()) {
			if (texture.equals(type.texture()) && !buffer.buffers.get(type).vertices.isEmpty()) {
				return buffer.buffers.get(type);
			}
		}
		return null;
	}

	@Test
	void everyRendererDrawsItsTextureGreenInGreenModeAndDyedCubesTheirGlow() {
		Boot.mods();
		ClientWorld world = new ClientWorld();
		EntityRendererManager manager = Minecraft.func_71410_x().func_175598_ae();
		for (RegistryObject<EntityType<?>> type : EntityInit.ENTITIES.getEntries()) {
			Entity entity = type.get().func_200721_a(world);
			// The texture sought is whatever the entity's own renderer reports, so each type is
			// checked against its renderer rather than a fixed path.
			ResourceLocation texture = manager.func_78713_a(entity).func_110775_a(entity);
			BufferBuilder plain = drawn(draw(entity), texture);
			// In plain mode every vertex must carry 255 in its first and third colour components;
			// the second is not checked.
			assertTrue(plain != null && plain.vertices.stream().allMatch(vertex -> vertex.color[0] == 255 && vertex.color[2] == 255), type.getId() + " draws " + texture + " white");
			if (entity instanceof DyeableCube) {
				// Dyeable cubes also draw a glow texture, looked up from the colour
				// DyedFizzlerUtil gives for the entity type.
				ResourceLocation glow = DyeableCubeDynamicGlowTextures.getGlow(DyedFizzlerUtil.getColorForCubeEntityType(type.get()), false);
				assertTrue(drawn(draw(entity), glow) != null, type.getId() + " glows " + glow);
			}

			// The finally block turns green mode off even when an assertion fails, so the next
			// entity and later tests draw in plain mode.
			Boot.greenMode(true);
			try {
				// greenTexture must map the texture to a path ending in _green.png that is
				// actually drawn, with first and third colour components below 32 on every vertex.
				ResourceLocation green = GlacierGreenModeClient.greenTexture(texture);
				BufferBuilder recorded = drawn(draw(entity), green);
				assertTrue(green.func_110623_a().endsWith("_green.png") && recorded != null, type.getId() + " draws " + green);
				assertTrue(recorded.vertices.stream().allMatch(vertex -> vertex.color[0] < 32 && vertex.color[2] < 32), type.getId() + " is tinted green");
			} finally {
				Boot.greenMode(false);
			}
		}
	}

	@Test
	void aCubeThatFizzlesLateInItsLifeFadesFromFullAlphaOverTheFizzle() {
		Boot.mods();
		ClientWorld world = new ClientWorld();
		for (EntityType<?> type : new EntityType<?>[] {EntityInit.BUNNY_CUBE.get(), EntityInit.HOPPING_CUBE.get(), EntityInit.PERMANENT_COPY_CUBE.get()}) {
			// Each cube lives 40 ticks before it fizzles, so the fade must start from the fizzle,
			// not from the cube's age: one tick in, alpha is still 255, and ten ticks later it
			// lies strictly between 166 and 255.
			Cube cube = (Cube) Boot.spawn(world, type, 0.0D, 1.0D, 0.0D);
			Boot.tick(world, 40);
			cube.onTouchingFizzler();
			Boot.tick(world, 1);
			assertEquals(255, alpha(cube), type + " starts its fizzle");
			Boot.tick(world, 10);
			assertTrue(alpha(cube) > 166 && alpha(cube) < 255, type + " is half faded");
		}
	}

	/**
	 * Reads the fourth colour component of the first vertex drawn with the entity's own texture;
	 * drawn has to find that buffer for this to work.
	 */
	static int alpha(Entity entity) {
		return drawn(draw(entity), Minecraft.func_71410_x().func_175598_ae().func_78713_a(entity).func_110775_a(entity)).vertices.get(0).color[3];
	}
}
