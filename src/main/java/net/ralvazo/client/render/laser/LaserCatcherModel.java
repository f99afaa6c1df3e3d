package net.ralvazo.client.render.laser;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * The floor catcher: a frame with a lens that spins while the catcher is lit. Model space has y
 * down, as the renderers' flip expects.
 */
public class LaserCatcherModel extends Model {
    private final ModelRenderer frame;
    private final ModelRenderer lens;
    private boolean active;

    public LaserCatcherModel(boolean active) {
        this(active, -8.0F, 14.0F, 5.0F, 32);
    }

    /**
     * A frame from frameZ, depth deep, with a square lens of half-width lensHalf standing out of its
     * front.
     */
    protected LaserCatcherModel(boolean active, float frameZ, float depth, float lensHalf, int lensTextureY) {
        super(RenderType::func_228644_e_);
        this.active = active;
        this.field_78090_t = 64;
        this.field_78089_u = 64;
        this.frame = new ModelRenderer(this, 0, 0);
        this.frame.func_228300_a_(-8.0F, 8.0F, frameZ, 16.0F, 16.0F, depth);
        this.lens = new ModelRenderer(this, 0, lensTextureY);
        this.lens.func_78793_a(0.0F, 16.0F, frameZ + 1.0F);
        this.lens.func_228300_a_(-lensHalf, -lensHalf, -2.0F, lensHalf * 2.0F, lensHalf * 2.0F, 2.0F);
    }

    public void setupCatcherAnimation(float spinAngle) {
        setupCatcherAnimation(this.active, spinAngle);
    }

    /**
     * The lens turns about the beam axis by the spin angle, in degrees, only while active.
     */
    public void setupCatcherAnimation(boolean active, float spinAngle) {
        this.active = active;
        this.lens.field_78808_h = active ? (float) Math.toRadians(spinAngle) : 0.0F;
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.frame.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.lens.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
