/*
 * Builds three parts once on a 64 by 64 texture and draws them in the order post, ring, foot, with
 * the caller's light and colour. Callers set the mounted and active flags, then call
 * setupRelayAnimation, which reads the stored active flag to pick the ring angle.
 */
package net.ralvazo.client.render.laser;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * The relay: a post with a ring that spins while lit, and a foot when it stands against a block.
 */
public class LaserRelayModel extends Model {
    private final ModelRenderer post;
    private final ModelRenderer ring;
    private final ModelRenderer foot;
    /**
     * Read only by setupRelayAnimation, so it must be set before that call on each frame.
     */
    private boolean active;

    public LaserRelayModel() {
        super(RenderType::func_228644_e_);
        this.field_78090_t = 64;
        this.field_78089_u = 64;
        this.post = new ModelRenderer(this, 0, 0);
        this.post.func_228300_a_(-3.0F, 8.0F, -3.0F, 6.0F, 16.0F, 6.0F);
        this.ring = new ModelRenderer(this, 24, 0);
        // The ring pivots at height 16, halfway up the post that runs from 8 to 24, and its box is
        // centred on that pivot.
        this.ring.func_78793_a(0.0F, 16.0F, 0.0F);
        this.ring.func_228300_a_(-5.0F, -1.0F, -5.0F, 10.0F, 2.0F, 10.0F);
        this.foot = new ModelRenderer(this, 0, 24);
        this.foot.func_228300_a_(-6.0F, 23.0F, -6.0F, 12.0F, 1.0F, 12.0F);
    }

    public void setMountedAgainstBlock(boolean mounted) {
        this.foot.field_78806_j = mounted;
    }

    public void setRelayActiveModel(boolean active) {
        this.active = active;
    }

    public void setupRelayAnimation(float spinAngle) {
        // Degrees in, radians out: a spin of 90 gives about 1.571. When inactive the ring is set
        // back to 0 rather than holding its last angle.
        this.ring.field_78796_g = this.active ? (float) Math.toRadians(spinAngle) : 0.0F;
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.post.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.ring.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.foot.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
