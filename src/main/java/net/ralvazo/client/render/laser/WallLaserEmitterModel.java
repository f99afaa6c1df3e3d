/*
 * Builds a housing and a nozzle once and draws them in that order. setLoweredVisual sets the
 * nozzle's height and setupEmitterAnimation sets its depth. Both write into the nozzle part, and
 * each value stays until it is set again, so both should be called before each draw.
 */
package net.ralvazo.client.render.laser;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.MathHelper;

/**
 * The wall emitter: a housing on the wall and a nozzle that pulses while it fires.
 */
public class WallLaserEmitterModel extends Model {
    private final ModelRenderer housing;
    private final ModelRenderer nozzle;

    /**
     * The flag builds the nozzle; every caller passes true.
     */
    public WallLaserEmitterModel(boolean withNozzle) {
        super(RenderType::func_228644_e_);
        this.field_78090_t = 64;
        this.field_78089_u = 64;
        this.housing = new ModelRenderer(this, 0, 0);
        // The housing spans y 10 to 22 and z 2 to 8. Its front face at z 2 is where the nozzle
        // pivot sits, and its centre height is 16.
        this.housing.func_228300_a_(-6.0F, 10.0F, 2.0F, 12.0F, 12.0F, 6.0F);
        this.nozzle = new ModelRenderer(this, 0, 20);
        this.nozzle.func_78793_a(0.0F, 16.0F, 2.0F);
        this.nozzle.func_228300_a_(-2.0F, -2.0F, -4.0F, 4.0F, 4.0F, 4.0F);
        this.nozzle.field_78806_j = withNozzle;
    }

    /**
     * A lowered emitter sits its nozzle lower on the housing.
     */
    public void setLoweredVisual(boolean lowered, Direction facing, Direction placementRotation) {
        // A lowered emitter's height of 19 moves the nozzle 3 down from the housing's centre at
        // 16, in this y-down space.
        this.nozzle.field_78797_d = lowered ? 19.0F : 16.0F;
    }

    public void setupEmitterAnimation(boolean active, float ageInTicks) {
        // This is the same pulse as the lowered model, but from a rest depth of 2, the housing's
        // front face. When inactive it gives exactly 2; when active it subtracts 0.5 plus half the
        // helper's value at ageInTicks × 0.3.
        this.nozzle.field_78798_e = 2.0F - (active ? 0.5F + 0.5F * MathHelper.func_76126_a(ageInTicks * 0.3F) : 0.0F);
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.housing.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.nozzle.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
