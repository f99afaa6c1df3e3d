/*
 * Draws the grind turret through the shared TurretRenderer, changing only two inputs. Both the
 * render buffer and the texture location go through GlacierGreenModeClient before use. All other
 * rendering comes from the superclass.
 */
package net.bridazo.common.sorted.turret.glacier;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.bridazo.common.sorted.turret.TurretEntity;
import net.bridazo.common.sorted.turret.TurretRenderer;

public class GrindTurretRenderer extends TurretRenderer {

    /**
     * Base texture, passed through greenTexture on each lookup rather than returned directly.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("glacier", "textures/entity/turret/grind_turret.png");

    public GrindTurretRenderer(EntityRendererManager manager) {
        super(manager);
    }

    @Override
    public void render(TurretEntity turret, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // Only the buffer is swapped; yaw, partial ticks, matrix stack and light pass to the
        // superclass unchanged.
        super.render(turret, entityYaw, partialTicks, matrixStack, GlacierGreenModeClient.greenBuffer(buffer), packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(TurretEntity turret) {
        // Called on every texture lookup, so whatever greenTexture returns at that moment is used.
        return GlacierGreenModeClient.greenTexture(TEXTURE);
    }
}
