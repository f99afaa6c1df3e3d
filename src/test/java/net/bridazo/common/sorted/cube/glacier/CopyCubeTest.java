/*
 * Tests the copy cube, which takes on the id, texture, size and behaviour of another cube it
 * touches, then either reverts after a timer or keeps the copy for good. Every test builds its
 * copies through copyOf. It puts a source cube 0.8 from the copy on x, ticks once for the touch,
 * removes the source and ticks again, so later checks see only what the copy kept. intoField
 * builds a fizzler pair at offset 0 and moves the copy into its field. All tests share the
 * ServerWorld field, which JUnit's default lifecycle rebuilds for each test method.
 */
package net.bridazo.common.sorted.cube.glacier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.core.Bridazo;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.ralvazo.Boot;
import net.ralvazo.init.EntityInit;
import net.ralvazo.init.ItemInit;

class CopyCubeTest {
	private final ServerWorld world = Boot.world();

	/** A copy cube of the type that has touched a cube of the source type, which is then gone. */
	private CopyCubeBase copyOf(EntityType<CopyCubeBase> copyType, EntityType<? extends Cube> source) {
		CopyCubeBase copy = Boot.spawn(world, copyType, 10.5D, 1.0D, 10.5D);
		Cube original = Boot.spawn(world, source, 11.3D, 1.0D, 10.5D);
		// The source must still exist during this tick, since the copy takes its look from the
		// cube it touches.
		Boot.tick(world, 1);
		original.func_70106_y();
		// This second tick runs with the source gone, so whatever the copy shows afterwards is
		// held by the copy itself.
		Boot.tick(world, 1);
		return copy;
	}

	/** The copy, moved into the middle of the field of a pair built by the emitter item. */
	private void intoField(CopyCubeBase copy, Item emitter) {
		// One tick after the pair is built, its field is in place before the copy is moved in.
		Boot.pair(Boot.player(world, 3.5D, 8.5D, 180.0F), emitter, 0);
		Boot.tick(world, 1);
		// (3.5, 1.0, 0.5) lies in block (3, 1, 0), the middle of the offset 0 field; the two ticks
		// let the field act on the copy.
		copy.func_70012_b(3.5D, 1.0D, 0.5D, 0.0F, 0.0F);
		Boot.tick(world, 2);
	}

	@Test
	void aCopyTakesTheLookSizeAndMovementOfWhatItTouchesAndFadesBack() {
		// COPY_CUBE_5S copies for a limited time: the big cube's id, texture and its 1.6 from
		// func_213311_cf all carry over at once.
		CopyCubeBase big = copyOf(EntityInit.COPY_CUBE_5S.get(), EntityInit.BIG_CUBE.get());
		assertEquals(new ResourceLocation("glacier", "big_cube"), big.getCopiedEntityId());
		assertEquals(new ResourceLocation("glacier", "textures/entity/cube/big_cube.png"), big.getRenderTexture());
		assertEquals(1.6F, big.func_213311_cf());
		// 100 more ticks outlast the timer, which aSavedCopyKeepsItsCopyTimerAndSize pins between
		// 99 and 101 ticks from the start of copyOf, so the id clears and the value returns to the
		// copy's own 0.8.
		Boot.tick(world, 100);
		assertNull(big.getCopiedEntityId());
		assertEquals(0.8F, big.func_213311_cf());

		// PERMANENT_COPY_CUBE does not revert: 700 ticks, far past the timed copy's limit, still
		// leave the space cube id and the func_189652_ae flag set.
		CopyCubeBase space = copyOf(EntityInit.PERMANENT_COPY_CUBE.get(), EntityInit.SPACE_CUBE.get());
		Boot.tick(world, 700);
		assertTrue(space.func_189652_ae());
		assertEquals(new ResourceLocation("glacier", "space_cube"), space.getCopiedEntityId());
	}

	@Test
	void resetFieldsClearACopyAndLetOtherCubesThrough() {
		CopyCubeBase copy = copyOf(EntityInit.PERMANENT_COPY_CUBE.get(), EntityInit.HOPPING_CUBE.get());
		// A storage cube in the same cell the copy will enter shares the reset field, to show that
		// only the copy is affected.
		Cube plain = Boot.spawn(world, net.bridazo.core.init.EntityInit.STORAGE_CUBE.get(), 3.5D, 1.0D, 0.5D);
		intoField(copy, ItemInit.COPY_CUBE_RESET_EMITTER.get());
		assertNull(copy.getCopiedEntityId());
		assertFalse(plain.isFizzling());

		CopyCubeBase other = copyOf(EntityInit.PERMANENT_COPY_CUBE.get(), EntityInit.HOPPING_CUBE.get());
		// This overwrites block (3, 1, 0), the cell of the first field where both earlier cubes
		// sit, before a second pair is built.
		world.func_175656_a(new BlockPos(3, 1, 0), Blocks.field_150350_a.func_176223_P());
		// Offset 4 puts the combination fizzler's field at z 4, clear of the first pair; moving
		// the copy to z 4.5 puts it inside, and it loses its copy there too.
		Boot.pair(Boot.player(world, 3.5D, 8.5D, 180.0F), ItemInit.COMBINATION_FIZZLER_EMITTER.get(), 4);
		Boot.tick(world, 1);
		other.func_70012_b(3.5D, 1.0D, 4.5D, 0.0F, 0.0F);
		Boot.tick(world, 2);
		assertNull(other.getCopiedEntityId());
	}

	@Test
	void aFizzleProofCopyIsFizzledOnlyByTheFizzleProofCubeFizzler() {
		// One kind of copy meets three fields: the red fizzler at offset 0 and the plain fizzler
		// at offset 4 must both leave a fizzle-proof copy alone.
		CopyCubeBase copy = copyOf(EntityInit.PERMANENT_COPY_CUBE.get(), EntityInit.FIZZLE_PROOF_CUBE.get());
		intoField(copy, ItemInit.RED_FIZZLER_EMITTER.get());
		assertFalse(copy.isFizzling());

		CopyCubeBase second = copyOf(EntityInit.PERMANENT_COPY_CUBE.get(), EntityInit.FIZZLE_PROOF_CUBE.get());
		Boot.pair(Boot.player(world, 3.5D, 8.5D, 180.0F), Bridazo.FIZZLER_EMITTER_ITEM.get(), 4);
		Boot.tick(world, 1);
		second.func_70012_b(3.5D, 1.0D, 4.5D, 0.0F, 0.0F);
		Boot.tick(world, 2);
		assertFalse(second.isFizzling());

		// The same copy moves on into the fizzle-proof cube fizzler's field at offset 8, and only
		// there starts to fizzle.
		Boot.pair(Boot.player(world, 3.5D, 8.5D, 180.0F), ItemInit.FIZZLE_PROOF_CUBE_FIZZLER_EMITTER.get(), 8);
		Boot.tick(world, 1);
		second.func_70012_b(3.5D, 1.0D, 8.5D, 0.0F, 0.0F);
		Boot.tick(world, 2);
		assertTrue(second.isFizzling());
	}

	@Test
	void aDyedCopyFollowsTheColourRule() {
		// Both copies end in the red field at offset 0: the red copy fizzles there, while the blue
		// one, moved in for two ticks, does not.
		CopyCubeBase red = copyOf(EntityInit.PERMANENT_COPY_CUBE.get(), EntityInit.RED_CUBE.get());
		intoField(red, ItemInit.RED_FIZZLER_EMITTER.get());
		CopyCubeBase blue = copyOf(EntityInit.PERMANENT_COPY_CUBE.get(), EntityInit.BLUE_CUBE.get());
		blue.func_70012_b(3.5D, 1.0D, 0.5D, 0.0F, 0.0F);
		Boot.tick(world, 2);

		assertTrue(red.isFizzling());
		assertFalse(blue.isFizzling());
	}

	@Test
	void aFireCopyFizzlesInWaterAndAnIceCopyTouchingFire() {
		CopyCubeBase fire = copyOf(EntityInit.PERMANENT_COPY_CUBE.get(), EntityInit.FIRE_CUBE.get());
		// The block set at (0, 1, 0) is the cell the fire copy is moved into.
		world.func_175656_a(new BlockPos(0, 1, 0), Blocks.field_150355_j.func_176223_P());
		fire.func_70012_b(0.5D, 1.0D, 0.5D, 0.0F, 0.0F);
		// The ice copy's own copyOf supplies the fire copy's ticks in that block; the fire cube
		// spawned next lands where copyOf put its source, 0.8 from the ice copy, and one tick
		// later both copies are fizzling.
		CopyCubeBase ice = copyOf(EntityInit.PERMANENT_COPY_CUBE.get(), EntityInit.ICE_CUBE.get());
		Boot.spawn(world, EntityInit.FIRE_CUBE.get(), 11.3D, 1.0D, 10.5D);
		Boot.tick(world, 1);

		assertTrue(fire.isFizzling());
		assertTrue(ice.isFizzling());
	}

	@Test
	void aGravityCopyFallsTowardAWallAndARedirectionCopyLightsWhenMarked() {
		CopyCubeBase gravity = copyOf(EntityInit.PERMANENT_COPY_CUBE.get(), EntityInit.GRAVITY_CHANGING_CUBE.get());
		// The column at x -2 from y 1 to 7 is a wall west of the gravity copy; after 20 ticks its
		// centre rests at -0.6, 0.4 from the wall's east face at x -1, the same gap as 1.6 against
		// a wall at x 2 in GlacierCubesTest.
		for (int y = 1; y < 8; y++) {
			world.func_175656_a(new BlockPos(-2, y, 0), Blocks.field_150348_b.func_176223_P());
		}
		gravity.func_70012_b(0.5D, 4.0D, 0.5D, 0.0F, 0.0F);
		Boot.tick(world, 20);
		assertEquals(-0.6D, gravity.func_226277_ct_(), 1.0E-6D);

		CopyCubeBase redirection = copyOf(EntityInit.PERMANENT_COPY_CUBE.get(), EntityInit.REDIRECTION_CUBE.get());
		// A copied redirection cube starts inactive and turns active only through
		// markRedirectionCopyActive.
		assertFalse(redirection.isActive());
		redirection.markRedirectionCopyActive();
		assertTrue(redirection.isActive());
	}

	@Test
	void aSavedCopyKeepsItsCopyTimerAndSize() {
		CopyCubeBase copy = copyOf(EntityInit.COPY_CUBE_5S.get(), EntityInit.BIG_CUBE.get());
		Boot.tick(world, 50);
		// The copy's state passes through a CompoundNBT into a new COPY_CUBE_5S entity 52 ticks
		// after copyOf began, and the first copy is removed so only the loaded one ticks on.
		CopyCubeBase loaded = EntityInit.COPY_CUBE_5S.get().func_200721_a(world);
		loaded.func_70020_e(copy.func_189511_e(new CompoundNBT()));
		world.func_217376_c(loaded);
		copy.func_70106_y();

		assertEquals(new ResourceLocation("glacier", "big_cube"), loaded.getCopiedEntityId());
		assertEquals(1.6F, loaded.func_213311_cf());
		// The loaded copy still holds the big cube id at 2 + 50 + 47 = 99 ticks and loses it by
		// 101; a timer restarted on load would still run at 49 ticks after it, so the save must
		// carry the elapsed time.
		Boot.tick(world, 47);
		assertEquals(new ResourceLocation("glacier", "big_cube"), loaded.getCopiedEntityId());
		Boot.tick(world, 2);
		assertNull(loaded.getCopiedEntityId());
	}

	@Test
	void theRendererDrawsTheCopiedTextureWithTheCopiedModel() {
		CopyCubeRenderer renderer = new CopyCubeRenderer(Minecraft.func_71410_x().func_175598_ae());
		// Each case is a source type, its texture name and the vertex count its copy must draw; 24
		// is six faces of four vertices, and 72 and 120 are three and five times that.
		Object[][] cases = {{EntityInit.BUNNY_CUBE.get(), "bunny_cube", 72}, {EntityInit.HOPPING_CUBE.get(), "hopping_cube", 120},
				{EntityInit.DIRTY_CUBE.get(), "dirty_cube", 24}};
		for (Object[] c : cases) {
			@SuppressWarnings("unchecked")
			CopyCubeBase copy = copyOf(EntityInit.PERMANENT_COPY_CUBE.get(), (EntityType<? extends Cube>) c[0]);
			Boot.tick(world, 30);
			IRenderTypeBuffer.Impl buffer = new IRenderTypeBuffer.Impl();
			renderer.func_225623_a_(copy, 0.0F, 0.0F, new MatrixStack(), buffer, 0xF000F0);

			ResourceLocation texture = new ResourceLocation("glacier", "textures/entity/cube/" + c[1] + ".png");
			// A render type counts only if it has the copied texture and exactly the case's vertex
			// count; on failure the message lists every render type recorded.
			assertTrue(buffer.buffers.entrySet().stream().anyMatch(entry -> texture.equals(entry.getKey().texture())
					&& entry.getValue().vertices.size() == (int) c[2]), c[1] + " " + buffer.buffers.keySet());
		}
	}
}
