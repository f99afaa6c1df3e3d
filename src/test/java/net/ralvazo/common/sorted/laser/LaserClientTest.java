/*
 * Checks the client side of the lasers. An emitter's renderer draws the beam along its segment in
 * red, or in green when green mode is on, and the beam throws sparks where it hits a wall. The
 * catcher, relay and laser items draw their entity-textured models, and the particle and item
 * model assets point at files that exist. A lit catcher loops a sound that comes back when dropped
 * and stops when the catcher goes dark, and a lit relay's sound does not keep its tile entity
 * alive. Client worlds are built with no floor, and each render goes into a fresh buffer that
 * records vertices per render type.
 */
package net.ralvazo.common.sorted.laser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleType;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.RegistryObject;
import net.ralvazo.Boot;
import net.ralvazo.client.particle.LaserSparkParticle;
import net.ralvazo.client.sound.LaserNodeLoopSound;
import net.ralvazo.init.BlockInit;
import net.ralvazo.init.ItemInit;
import net.ralvazo.init.ParticleInit;

class LaserClientTest {
	static final BlockPos EMITTER = new BlockPos(0, 1, 0);

	static ClientWorld clientWorld() {
		Boot.mods();
		return new ClientWorld();
	}

	static IRenderTypeBuffer.Impl render(ClientWorld world, BlockPos pos) {
		IRenderTypeBuffer.Impl buffer = new IRenderTypeBuffer.Impl();
		// Renders the tile entity at pos at a partial tick of 0 into a new buffer, so nothing from
		// earlier renders shows up in what is returned.
		TileEntityRendererDispatcher.field_147556_a.func_228850_a_(world.func_175625_s(pos), 0.0F, new MatrixStack(), buffer);
		return buffer;
	}

	@Test
	void theBeamIsDrawnAlongItsSegmentInRedOrGreenAndSparksFlyFromTheWall() {
		ClientWorld world = clientWorld();
		world.func_175656_a(EMITTER, BlockInit.LASER_EMITTER.get().func_176223_P().func_206870_a(LaserEmitterBlock.FACING, Direction.EAST));
		// The stone at x 6 is where the beam stops, so it runs to that stone's west face at x 6.0
		// and the sparks fly from there.
		world.func_175656_a(new BlockPos(6, 1, 0), Blocks.field_150348_b.func_176223_P());
		// The particle list belongs to the whole client, so it is emptied before ticking to count
		// only this test's sparks.
		Minecraft.func_71410_x().field_71452_i.particles.clear();
		Boot.tick(world, 5);
		assertTrue(Minecraft.func_71410_x().field_71452_i.particles.stream().anyMatch(particle -> particle instanceof LaserSparkParticle));

		IRenderTypeBuffer.Impl buffer = render(world, EMITTER);
		List<BufferBuilder.Vertex> beam = buffer.buffers.get(RenderType.func_228657_l_()).vertices;
		assertEquals(64, beam.size());
		// The beam starts at x 1.21875 rather than at the emitter's block face and ends on the
		// stone's face at x 6.0; both ends are checked to within a thousandth.
		assertEquals(1.21875D, beam.stream().mapToDouble(vertex -> vertex.x).min().getAsDouble(), 1.0E-3D);
		assertEquals(6.0D, beam.stream().mapToDouble(vertex -> vertex.x).max().getAsDouble(), 1.0E-3D);
		assertArrayEquals(new int[] {255, 0, 0, 163}, beam.get(0).color);
		assertTrue(buffer.finished.containsKey(RenderType.func_228657_l_()));

		Boot.greenMode(true);
		try {
			assertArrayEquals(new int[] {0, 255, 0, 163}, render(world, EMITTER).buffers.get(RenderType.func_228657_l_()).vertices.get(0).color);
		} finally {
			Boot.greenMode(false);
		}
	}

	@Test
	void catcherRelayAndItemRenderersDrawTheirModels() {
		ClientWorld world = clientWorld();
		world.func_175656_a(new BlockPos(2, 1, 0), BlockInit.LASER_CATCHER.get().func_176223_P());
		world.func_175656_a(new BlockPos(4, 1, 0), BlockInit.LASER_RELAY.get().func_176223_P());
		assertDrawn(render(world, new BlockPos(2, 1, 0)), "laser_boxuv_full");
		assertDrawn(render(world, new BlockPos(4, 1, 0)), "laser_relay_boxuv");

		Item[] items = {ItemInit.LASER_CATCHER.get(), ItemInit.WALL_LASER_CATCHER.get(), ItemInit.LASER_RELAY.get(), ItemInit.WALL_LASER_EMITTER.get(),
				ItemInit.WALL_LASER_EMITTER_LOWERED.get()};
		// Textures match items by index, so the two arrays must keep the same length and order.
		String[] textures = {"laser_boxuv_full", "wall_laser_catcher_boxuv", "laser_relay_boxuv", "wall_laser_emitter_boxuv", "lowered_wall_laser_emitter_boxuv"};
		for (int i = 0; i < items.length; i++) {
			IRenderTypeBuffer.Impl buffer = new IRenderTypeBuffer.Impl();
			items[i].getItemStackTileEntityRenderer().func_239207_a_(new ItemStack(items[i]), ItemCameraTransforms.TransformType.GUI, new MatrixStack(), buffer,
					0xF000F0, 0);
			assertDrawn(buffer, textures[i]);
		}
	}

	@Test
	void theSparkHasItsParticleDescriptionAndEachItemDrawnByARendererItsEntityModel() throws Exception {
		Boot.mods();
		for (RegistryObject<ParticleType<?>> type : ParticleInit.PARTICLES.getEntries()) {
			// The pattern matches only a textures array holding exactly one glacier sprite,
			// written with this spacing.
			Matcher sprite = Pattern.compile("\"textures\": \\[\"glacier:(\\w+)\"\\]").matcher(asset("particles/" + type.getId().func_110623_a() + ".json"));
			assertTrue(sprite.find() && LaserClientTest.class.getResource("/assets/glacier/textures/particle/" + sprite.group(1) + ".png") != null, type.getId() + "'s sprite");
		}
		for (RegistryObject<Item> item : ItemInit.ITEMS.getEntries()) {
			// Items left with the default stack renderer are skipped; any custom one needs an item
			// model whose parent is builtin/entity.
			if (item.get().getItemStackTileEntityRenderer().getClass() != ItemStackTileEntityRenderer.class) {
				assertTrue(asset("models/item/" + item.getId().func_110623_a() + ".json").contains("\"parent\": \"builtin/entity\""), item.getId() + "'s model");
			}
		}
	}

	static String asset(String path) throws Exception {
		// A missing asset makes the resource lookup return null and the read throw, so the test
		// fails with an exception rather than an assertion.
		return new String(Files.readAllBytes(Paths.get(LaserClientTest.class.getResource("/assets/glacier/" + path).toURI())), StandardCharsets.UTF_8);
	}

	static void assertDrawn(IRenderTypeBuffer.Impl buffer, String texture) {
		// The render type is built from the glacier entity texture of that name; the failure
		// message lists the render types that were drawn.
		RenderType type = RenderType.func_228644_e_(new ResourceLocation("glacier", "textures/entity/" + texture + ".png"));
		assertTrue(buffer.buffers.containsKey(type) && !buffer.buffers.get(type).vertices.isEmpty(), texture + " in " + buffer.buffers.keySet());
	}

	@Test
	void aLitCatcherLoopsItsSoundUntilItGoesDark() {
		ClientWorld world = clientWorld();
		BlockPos pos = new BlockPos(2, 1, 0);
		BlockState lit = BlockInit.LASER_CATCHER.get().func_176223_P().func_206870_a(LaserCatcherBlock.ENABLED, true);
		world.func_175656_a(pos, lit);
		Boot.tick(world, 2);
		assertEquals(1, Minecraft.func_71410_x().func_147118_V().playing.stream().filter(sound -> sound instanceof LaserNodeLoopSound).count());
		// The sound engine drops the loop on its own, as a sound reload does: the lit catcher starts it again.
		Minecraft.func_71410_x().func_147118_V().playing.clear();
		// One tick is enough for the lit catcher to notice its loop is gone and start exactly one
		// new one.
		Boot.tick(world, 1);
		assertEquals(1, Minecraft.func_71410_x().func_147118_V().playing.stream().filter(sound -> sound instanceof LaserNodeLoopSound).count());

		// Switching the block state off, without removing the block, is what must stop the loop.
		world.func_175656_a(pos, lit.func_206870_a(LaserCatcherBlock.ENABLED, false));
		Boot.tick(world, 1);
		assertFalse(Minecraft.func_71410_x().func_147118_V().playing.stream().anyMatch(sound -> sound instanceof LaserNodeLoopSound));
	}

	@Test
	void aLitRelayLeftWithItsWorldIsNotKeptByItsSound() {
		ClientWorld world = clientWorld();
		BlockPos pos = new BlockPos(4, 1, 0);
		world.func_175656_a(pos, BlockInit.LASER_RELAY.get().func_176223_P().func_206870_a(LaserRelayBlock.ENABLED, true));
		Boot.tick(world, 1);
		WeakReference<TileEntity> relay = new WeakReference<>(world.func_175625_s(pos));
		// The test's own reference is dropped so that only the world, its tile entity and the
		// sound could still reach the relay.
		world = null;
		// Collection is requested up to 20 times and stops as soon as the relay is gone, since one
		// request may not collect it.
		for (int i = 0; i < 20 && relay.get() != null; i++) {
			System.gc();
		}
		assertNull(relay.get());
	}
}
