// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.turret;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.util.ResourceLocation;

/** Draws a turret; the game's render and texture calls go to render and getTextureLocation. */
public class TurretRenderer extends LivingRenderer<TurretEntity, TurretModel> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("bridazo", "textures/entity/turret/turret.png");

	public TurretRenderer(EntityRendererManager manager) {
		super(manager, new TurretModel(), 0.4F);
	}

	@Override
	public void func_225623_a_(TurretEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
		render(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
	}

	public void render(TurretEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
		super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
	}

	@Override
	public ResourceLocation func_110775_a(TurretEntity entity) {
		return getTextureLocation(entity);
	}

	public ResourceLocation getTextureLocation(TurretEntity entity) {
		return TEXTURE;
	}
}
