// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.turret;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

/** A body on three legs. */
public class TurretModel extends EntityModel<TurretEntity> {
	private final ModelRenderer body;

	public TurretModel() {
		field_78090_t = 64;
		field_78089_u = 64;
		body = new ModelRenderer(this, 0, 0);
		body.func_228300_a_(-4.0F, 2.0F, -3.0F, 8.0F, 14.0F, 6.0F);
		for (int leg = 0; leg < 3; leg++) {
			ModelRenderer part = new ModelRenderer(this, 28, 0);
			part.func_78793_a(leg == 0 ? 0.0F : leg == 1 ? -3.0F : 3.0F, 16.0F, leg == 0 ? 2.0F : -2.0F);
			part.func_228300_a_(-0.5F, 0.0F, -0.5F, 1.0F, 8.0F, 1.0F);
			body.func_78792_a(part);
		}
	}

	@Override
	public void func_225597_a_(TurretEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue,
			float alpha) {
		body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
