// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.cube;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.util.ResourceLocation;

/**
 * Draws a cube with its CubeModel. The game's render and texture calls go to render and
 * getTextureLocation, which subclasses override; render draws through the living renderer itself.
 */
public class CubeRenderer<T extends Cube> extends LivingRenderer<T, CubeModel<T>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("bridazo", "textures/entity/cube/storage_cube.png");

	public CubeRenderer(EntityRendererManager manager) {
		super(manager, new CubeModel<>(), 0.5F);
	}

	@Override
	public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
		render(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
	}

	public void render(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
		super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
	}

	@Override
	public ResourceLocation func_110775_a(T entity) {
		return getTextureLocation(entity);
	}

	public ResourceLocation getTextureLocation(T entity) {
		return TEXTURE;
	}
}
