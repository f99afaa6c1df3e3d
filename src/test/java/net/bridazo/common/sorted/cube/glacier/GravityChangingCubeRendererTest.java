/*
 * Checks that the gravity changing cube's renderer draws the texture for the direction its gravity
 * has turned to. A column at x -2 from y 1 to 7 stands west of the cube, and ten ticks let it turn
 * that way. The renderer is then called directly with 90.0F as its first float argument. One
 * recorded render type must use the west wall texture.
 */
package net.bridazo.common.sorted.cube.glacier;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.ralvazo.Boot;
import net.ralvazo.init.EntityInit;

class GravityChangingCubeRendererTest {
	@Test
	@SuppressWarnings("unchecked")
	void theRendererDrawsTheTextureOfTheGravityDirection() {
		ServerWorld world = Boot.world();
		for (int y = 1; y < 8; y++) {
			world.func_175656_a(new BlockPos(-2, y, 0), Blocks.field_150348_b.func_176223_P());
		}
		GravityChangingCube cube = Boot.spawn(world, EntityInit.GRAVITY_CHANGING_CUBE.get(), 0.5D, 4.0D, 0.5D);
		Boot.tick(world, 10);

		IRenderTypeBuffer.Impl buffer = new IRenderTypeBuffer.Impl();
		new GravityChangingCubeRenderer(Minecraft.func_71410_x().func_175598_ae()).func_225623_a_(cube, 90.0F, 0.0F, new MatrixStack(), buffer, 0xF000F0);

		ResourceLocation west = new ResourceLocation("glacier", "textures/entity/cube/gravity_changing_cube_wall_west_yaw_1.png");
		assertTrue(buffer.buffers.keySet().stream().anyMatch(type -> west.equals(type.texture())), buffer.buffers.keySet().toString());
		// 24 vertices in each recorded buffer is one box of six four-vertex faces.
		assertTrue(buffer.buffers.values().stream().allMatch(recorded -> recorded.vertices.size() == 24));
	}
}
