/*
 * Draws a cube entity at a fixed uniform scale, using a texture picked by name under the glacier
 * namespace. The buffer and texture both pass through GlacierGreenModeClient, and the parent
 * render runs between that class's tint apply and reset calls. A GlacierCubeEmptyGlowLayer built
 * from the same name is attached at construction.
 */
package net.bridazo.common.sorted.cube.glacier;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.cube.CubeRenderer;

public class GlacierCubeRenderer extends CubeRenderer {

	private final ResourceLocation texture;
	private final float scale;

	public GlacierCubeRenderer(EntityRendererManager manager, String name) {
		// Defaults to scale 1, which leaves the model at its own size.
		this(manager, name, 1.0F);
	}

	public GlacierCubeRenderer(EntityRendererManager manager, String name, float scale) {
		super(manager);
		// For the name "ice" this resolves to glacier:textures/entity/cube/ice.png.
		this.texture = new ResourceLocation("glacier", "textures/entity/cube/" + name + ".png");
		this.scale = scale;

		this.func_177094_a(new GlacierCubeEmptyGlowLayer<>(this, name));
	}

	@Override
	public void render(Cube entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn,
			IRenderTypeBuffer bufferIn, int packedLightIn) {
		bufferIn = GlacierGreenModeClient.greenBuffer(bufferIn);
		// The matrix entry opened here and closed at the end keeps the scale from reaching later
		// draws. The tint calls sit inside it so they bracket just the parent render.
		matrixStackIn.func_227860_a_();
		matrixStackIn.func_227862_a_(this.scale, this.scale, this.scale);
		GlacierGreenModeClient.applyRenderSystemTint();
		super.render(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
		GlacierGreenModeClient.resetRenderSystemTint();
		matrixStackIn.func_227865_b_();
	}

	@Override
	public ResourceLocation getTextureLocation(Cube entity) {
		// The stored location goes through greenTexture on every lookup, so the green-mode choice
		// is made per call, not fixed at construction.
		return GlacierGreenModeClient.greenTexture(this.texture);
	}
}
