/*
 * Tests lettering, where a host block's tile entity holds a string of glyphs. A key press with a
 * glyph block in hand edits the string, which is synced to clients and drawn as one quad per
 * glyph. lookingAtHost builds both sides: the server host at HOST, its block state copied into a
 * fresh ClientWorld, and a client player aimed at it. press then drives one key press through a
 * client tick, and text reads the string back from either world. press and the network edit rely
 * on the client state lookingAtHost installs, so tests call it first.
 */
package net.bridazo.common.sorted.lettering;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.ralvazo.Boot;
import net.ralvazo.init.BlockInit;

class LetteringTest {
	static final BlockPos HOST = new BlockPos(0, 1, 2);

	/** A lettering host placed by a player on the server, the same block in the client's world, and the client player looking at it. */
	static ClientPlayerEntity lookingAtHost(ServerWorld world) {
		ServerPlayerEntity player = Boot.player(world, 0.5D, 0.5D, 0.0F);
		Boot.place(player, BlockInit.LETTERING_HOST.get().func_199767_j(), HOST.func_177977_b(), Direction.UP);
		ClientWorld client = new ClientWorld();
		// Only the block state is copied here; the client tile entity's text is brought over by
		// the packet and tag calls in the tests.
		client.func_175656_a(HOST, world.func_180495_p(HOST));
		Minecraft minecraft = Minecraft.func_71410_x();
		// The three assigned fields receive the client world, a ClientPlayerEntity built from the
		// server player, and a block hit on HOST's north face, so input is handled as if the
		// player looks at the host.
		minecraft.field_71441_e = client;
		minecraft.field_71439_g = new ClientPlayerEntity(client, player);
		minecraft.field_71476_x = new BlockRayTraceResult(Vector3d.func_237489_a_(HOST), Direction.NORTH, HOST, false);
		return minecraft.field_71439_g;
	}

	static void press(ClientPlayerEntity player, net.minecraft.block.Block glyph) {
		player.func_184611_a(Hand.MAIN_HAND, new ItemStack(glyph));
		// Input code 74 is handed to KeyBinding, then func_71407_l runs once so the client handles
		// it before press returns.
		KeyBinding.func_197980_a(InputMappings.func_197954_a(74, 0));
		Minecraft.func_71410_x().func_71407_l();
	}

	static String text(net.minecraft.world.World world) {
		// Serves server and client worlds alike, as long as HOST holds a LetteringTileEntity.
		return ((LetteringTileEntity) world.func_175625_s(HOST)).getText();
	}

	@Test
	void theKeyAppendsTheHeldGlyphAndSneakingRemovesTheLast() {
		ServerWorld world = Boot.world();
		ClientPlayerEntity player = lookingAtHost(world);
		press(player, BlockInit.LETTERING_H.get());
		press(player, BlockInit.LETTERING_I.get());
		// Two presses on the client must already show "HI" in the server's tile entity.
		assertEquals("HI", text(world));
		((LetteringTileEntity) player.field_70170_p.func_175625_s(HOST)).onDataPacket(null, world.func_175625_s(HOST).func_189518_D_());
		// The client tile entity has just taken the server's update packet; next a fresh client
		// world takes the update tag, so both sync paths must carry "HI".
		assertEquals("HI", text(player.field_70170_p));
		ClientWorld loaded = new ClientWorld();
		loaded.func_175656_a(HOST, world.func_180495_p(HOST));
		loaded.func_175625_s(HOST).handleUpdateTag(world.func_180495_p(HOST), world.func_175625_s(HOST).func_189517_E_());
		assertEquals("HI", text(loaded));

		player.func_226284_e_(true);
		press(player, BlockInit.LETTERING_I.get());
		assertEquals("H", text(world));
	}

	@Test
	void anEditOfAPlaceWithoutAHostChangesNothing() {
		ServerWorld world = Boot.world();
		lookingAtHost(world);
		// The edit targets HOST.func_177984_a(), where no host stands: that position must stay
		// empty and the host's text stay "".
		LetteringNetwork.CHANNEL.sendToServer(new LetteringNetwork.Edit(HOST.func_177984_a(), false, 'A'));
		assertTrue(world.func_175623_d(HOST.func_177984_a()));
		assertEquals("", text(world));
	}

	@Test
	void theRendererDrawsOneQuadPerGlyph() {
		ServerWorld world = Boot.world();
		ClientPlayerEntity player = lookingAtHost(world);
		((LetteringTileEntity) player.field_70170_p.func_175625_s(HOST)).edit(false, 'O');
		((LetteringTileEntity) player.field_70170_p.func_175625_s(HOST)).edit(false, 'K');
		// After edits O and K on the client tile entity, each glyph must be drawn under its own
		// lowercase texture as one quad of 4 vertices, with no render type beyond those 2.
		IRenderTypeBuffer.Impl buffer = new IRenderTypeBuffer.Impl();
		TileEntityRendererDispatcher.field_147556_a.func_228850_a_(player.field_70170_p.func_175625_s(HOST), 0.0F, new MatrixStack(), buffer);
		for (String glyph : new String[] {"o", "k"}) {
			RenderType type = RenderType.func_228638_b_(new ResourceLocation("glacier", "textures/block/lettering_" + glyph + ".png"));
			assertEquals(4, buffer.buffers.get(type).vertices.size());
		}
		assertEquals(2, buffer.buffers.size());
	}

	@Test
	void aGlyphBlockFacesThePlayerWhoPlacesIt() {
		ServerWorld world = Boot.world();
		ServerPlayerEntity player = Boot.player(world, 0.5D, 0.5D, 90.0F);
		Boot.place(player, BlockInit.LETTERING_A.get().func_199767_j(), new BlockPos(-2, 0, 0), Direction.UP);
		// The player made with 90.0F places the glyph at (-2, 1, 0), and it must face EAST.
		assertEquals(Direction.EAST, world.func_180495_p(new BlockPos(-2, 1, 0)).func_177229_b(HorizontalBlock.field_185512_D));
	}
}
