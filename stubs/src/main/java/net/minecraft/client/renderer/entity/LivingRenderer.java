// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;

/** Draws the model turned to the body's yaw and flipped into model space, then each layer. */
public abstract class LivingRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements IEntityRenderer<T, M> {
	protected M field_77045_g;
	protected final List<LayerRenderer<T, M>> field_177097_h = new ArrayList<>();

	public LivingRenderer(EntityRendererManager manager, M model, float shadowSize) {
		super(manager);
		this.field_77045_g = model;
		this.field_76989_e = shadowSize;
	}

	public final boolean func_177094_a(LayerRenderer<T, M> layer) {
		return field_177097_h.add(layer);
	}

	@Override
	public M func_217764_d() {
		return field_77045_g;
	}

	@Override
	public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
		matrixStack.func_227860_a_();
		float bodyYaw = MathHelper.func_219799_g(partialTicks, entity.field_70760_ar, entity.field_70761_aq);
		matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - bodyYaw));
		matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);
		matrixStack.func_227861_a_(0.0D, -1.501D, 0.0D);
		float ageInTicks = entity.field_70173_aa + partialTicks;
		// Limb swing, head yaw and pitch are always zero here; Minecraft's renderer works them out
		// from the entity's movement and head turn.
		field_77045_g.func_225597_a_(entity, 0.0F, 0.0F, ageInTicks, 0.0F, 0.0F);
		RenderType type = func_230496_a_(entity, true, false, false);
		if (type != null) {
			// The overlay is fixed here; Minecraft's renderer derives it from the entity's hurt
			// and death state, so there is no red hurt flash.
			field_77045_g.func_225598_a_(matrixStack, buffer.getBuffer(type), packedLight, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
		}
		for (LayerRenderer<T, M> layer : field_177097_h) {
			layer.func_225628_a_(matrixStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTicks, ageInTicks, 0.0F, 0.0F);
		}
		matrixStack.func_227865_b_();
		super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
	}

	@Nullable
	protected RenderType func_230496_a_(T entity, boolean visible, boolean translucent, boolean glowing) {
		if (translucent) {
			return RenderType.func_228644_e_(func_110775_a(entity));
		}
		if (visible) {
			return field_77045_g.func_228282_a_(func_110775_a(entity));
		}
		return glowing ? RenderType.func_228654_j_(func_110775_a(entity)) : null;
	}
}
