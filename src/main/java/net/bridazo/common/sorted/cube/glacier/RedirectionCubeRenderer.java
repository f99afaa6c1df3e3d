/*
 * Renders redirection cubes through GlacierCubeRenderer under the name "redirection_cube". Before
 * delegating it wraps the buffer for green mode and turns the whole draw by -90° about the
 * field_229181_d_ axis. Both func_225623_a_ overloads cast to Cube and go through render, so each
 * of them gets the same wrapping and rotation. The render type is func_228644_e_ when the body is
 * visible or translucent, func_228654_j_ when only glowing, and null otherwise.
 */
package net.bridazo.common.sorted.cube.glacier;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;
import net.bridazo.common.sorted.cube.Cube;

public class RedirectionCubeRenderer extends GlacierCubeRenderer {

    public RedirectionCubeRenderer(EntityRendererManager manager) {
        super(manager, "redirection_cube");
    }

    @Override
    public void render(Cube cube, float entityYaw, float partialTicks,
                       MatrixStack matrixStack, IRenderTypeBuffer buffer,
                       int packedLight) {
        buffer = GlacierGreenModeClient.greenBuffer(buffer);

        // The rotation applies only to the parent's drawing; the pop afterwards restores the stack
        // for other entities.
        matrixStack.func_227860_a_();

        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90.0F));

        super.render(cube, entityYaw, partialTicks, matrixStack, buffer, packedLight);

        matrixStack.func_227865_b_();
    }

    /**
     * The visible and translucent cases share one type; glowing alone gets the second type, and no
     * flag set returns null.
     */
    protected RenderType getRenderType(Cube cube, boolean bodyVisible, boolean translucent, boolean glowing) {
        ResourceLocation texture = getTextureLocation(cube);

        if(bodyVisible || translucent) {
            return RenderType.func_228644_e_(texture);
        }

        return glowing ? RenderType.func_228654_j_(texture) : null;
    }

    /**
     * Forwards to getRenderType; an entity that is not a Cube fails the cast.
     */
    protected RenderType func_230496_a_(LivingEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        return getRenderType((Cube) entity, bodyVisible, translucent, glowing);
    }

    @Override
    public void func_225623_a_(LivingEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack,
                               IRenderTypeBuffer buffer, int packedLight) {
        // Routes the override through render so the -90° turn and green buffer are not skipped.
        render((Cube) entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    public void func_225623_a_(Entity entity, float entityYaw, float partialTicks, MatrixStack matrixStack,
                               IRenderTypeBuffer buffer, int packedLight) {
        render((Cube) entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }
}
