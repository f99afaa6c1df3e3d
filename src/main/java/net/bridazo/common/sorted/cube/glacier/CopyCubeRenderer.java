/*
 * Draws a copy cube as whatever cube it is copying: the copied entity id picks the model (normal,
 * hopping or bunny), its scale, its tint and an extra turn, while the cube supplies textures, glow
 * and fizzle fade. The per-frame draw wraps the buffer for green mode and calls renderVisualState
 * once, or twice while a copy-texture transition runs. Each renderVisualState calls renderModel
 * for the base texture and again for any glow. The three model instances are owned by the renderer
 * and reused for every cube.
 */
package net.bridazo.common.sorted.cube.glacier;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.DyeColor;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;

public class CopyCubeRenderer extends EntityRenderer<CopyCubeBase> {
	private static final ResourceLocation COPY_CUBE_TEXTURE = new ResourceLocation("glacier", "textures/entity/cube/copy_cube.png");
	private final CopyCubeModel normalModel = new CopyCubeModel();
	private final HoppingCubeModel hoppingModel = new HoppingCubeModel();
	private final BunnyCubeModel bunnyModel = new BunnyCubeModel();

	public CopyCubeRenderer(EntityRendererManager manager) {
		super(manager);
		this.field_76989_e = 0.5F;
	}

	/**
	 * During a transition the old look is drawn as the background pass and the new look as the
	 * foreground pass, and their alphas sum to 1: a blend of 0.25 gives the old layer 0.75 and the
	 * new one 0.25. The superclass draw runs last, with the same wrapped buffer.
	 */
	@Override
	public void func_225623_a_(CopyCubeBase cube, float entityYaw, float partialTicks,
				MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
		buffer = GlacierGreenModeClient.greenBuffer(buffer);

		if (cube.isCopyTextureTransitioning()) {
			float alphaIn = cube.getCopyTextureBlend(partialTicks);
			float alphaOut = 1.0F - alphaIn;

			renderVisualState(cube, cube.getTransitionBaseEntityId(), cube.getTransitionBaseTexture(),
					cube.getTransitionBaseGlowTexture(cube.isActive()),
					cube.getTransitionBaseDyedCubeColor(),
					alphaOut, entityYaw, partialTicks, matrixStack, buffer, packedLight, false);
			renderVisualState(cube, cube.getCopiedEntityId(), cube.getRenderTexture(),
					cube.getRenderGlowTexture(cube.isActive()),
					cube.getCopiedDyedCubeColor(),
					alphaIn, entityYaw, partialTicks, matrixStack, buffer, packedLight, true);
			// Fade between the previous and new visual layers.
		} else {
			renderVisualState(cube, cube.getCopiedEntityId(), cube.getRenderTexture(),
					cube.getRenderGlowTexture(cube.isActive()), cube.getCopiedDyedCubeColor(), 1.0F,
					entityYaw, partialTicks, matrixStack, buffer, packedLight, true);
		}

		super.func_225623_a_(cube, entityYaw, partialTicks, matrixStack, buffer, packedLight);
	}

	/**
	 * Returns at once when alpha is at or below 0.003, which drops the nearly finished side of a
	 * fade, or when there is no texture. Tint channels are scaled by fizzle brightness before the
	 * green-mode colour functions, so 0.955 at brightness 0.5 enters as 0.4775.
	 */
	private void renderVisualState(CopyCubeBase cube, ResourceLocation copiedEntityId,
			ResourceLocation texture, ResourceLocation glowTexture, DyeColor dyedGlowColor, float alpha,
			float entityYaw, float partialTicks,
			MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, boolean foregroundPass) {
		if (alpha <= 0.003F || texture == null) {
			return;
		}

		float scale = getCopiedModelScale(copiedEntityId);
		boolean useHoppingModel = isHoppingModel(copiedEntityId);
		boolean useBunnyModel = isBunnyModel(copiedEntityId);
		float[] copyTint = getCopyDisguiseTint(copiedEntityId);
		float fizzleBrightness = cube.getCopyCubeFizzleBrightness(partialTicks);
		float fizzleAlpha = cube.getCopyCubeFizzleAlpha(partialTicks);
		float finalAlpha = alpha * fizzleAlpha;
		float finalRed = GlacierGreenModeClient.red(copyTint[0] * fizzleBrightness);
		float finalGreen = GlacierGreenModeClient.green(copyTint[1] * fizzleBrightness);
		float finalBlue = GlacierGreenModeClient.blue(copyTint[2] * fizzleBrightness);
		boolean redirectionTextureFlip = isRedirectionCube(copiedEntityId);

		renderModel(cube, useHoppingModel, useBunnyModel, redirectionTextureFlip, texture,
				scale, finalAlpha, finalRed, finalGreen, finalBlue, entityYaw, partialTicks, matrixStack, buffer, packedLight, foregroundPass);

		// A dyed colour overrides the given glow texture, and the glow pass reuses the base pass's
		// model, scale, tint and alpha.
		ResourceLocation finalGlow = dyedGlowColor != null
				? DyeableCubeDynamicGlowTextures.getGlow(dyedGlowColor, cube.isActive())
				: glowTexture;
		if (finalGlow != null) {
			// Both values read from packedLight are raised to at least 9 before being combined
			// again, so the glow keeps a minimum brightness in dark places while brighter light
			// passes unchanged.
			int glowLight = LightTexture.func_228451_a_(
					Math.max(LightTexture.func_228450_a_(packedLight), 9),
					Math.max(LightTexture.func_228454_b_(packedLight), 9));
			renderModel(cube, useHoppingModel, useBunnyModel, redirectionTextureFlip, finalGlow, scale, finalAlpha,
					finalRed, finalGreen, finalBlue, entityYaw, partialTicks,
					matrixStack, buffer, glowLight, foregroundPass);
		}
	}

	/**
	 * The redirection flip adds a fixed -90 turn before the yaw-based one, and bunny models get a
	 * further 180.
	 */
	private void renderModel(CopyCubeBase cube, boolean hopping, boolean bunny, boolean redirectionTextureFlip,
			ResourceLocation texture, float scale, float alpha, float red, float green, float blue,
			float entityYaw, float partialTicks, MatrixStack matrixStack,
			IRenderTypeBuffer buffer, int packedLight, boolean foregroundPass) {
		matrixStack.func_227860_a_();
		if (redirectionTextureFlip) {
			matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90F));
		}
		matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180F - entityYaw));
		if (bunny) {
			matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180F));
		}
		// Foreground is scaled slightly up and background slightly down so the two layers of a
		// fade do not share one surface; big_cube's 2.0 becomes 2.0016 and 1.9984.
		float depthNudge = foregroundPass ? 1.0008F : 0.9992F;
		float finalScale = scale * depthNudge;
		// The offset is 1.5 times the nudged scale, e.g. 3.0024 for a big_cube foreground pass;
		// the next scale negates the first two axes only.
		matrixStack.func_227861_a_(0D, 1.5D * finalScale, 0D);
		matrixStack.func_227862_a_(-finalScale, -finalScale, finalScale);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		// Only the bunny and normal models get the setup call fed with field_70173_aa plus
		// partialTicks; the hopping model is drawn without it.
		if (hopping) {
			this.hoppingModel.func_225598_a_(matrixStack,
					buffer.getBuffer(RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(texture))),
					packedLight, OverlayTexture.field_229196_a_, red, green, blue, alpha);
		} else if (bunny) {
			this.bunnyModel.func_225597_a_(cube, 0F, 0F, cube.field_70173_aa + partialTicks, 0F, 0F);
			this.bunnyModel.func_225598_a_(matrixStack,
					buffer.getBuffer(RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(texture))),
					packedLight, OverlayTexture.field_229196_a_, red, green, blue, alpha);
		} else {
			this.normalModel.func_225597_a_(cube, 0F, 0F, cube.field_70173_aa + partialTicks, 0F, 0F);
			this.normalModel.func_225598_a_(matrixStack,
					buffer.getBuffer(RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(texture))),
					packedLight, OverlayTexture.field_229196_a_, red, green, blue, alpha);
		}

		matrixStack.func_227865_b_();
	}

	/**
	 * Null ids and the copy cube's own reset identities stay white; any other id gets a faint cool
	 * tint with red lowered most.
	 */
	private float[] getCopyDisguiseTint(ResourceLocation copiedEntityId) {
		if (copiedEntityId == null || isResetCopyCubeIdentity(copiedEntityId)) {
			return new float[] {1.0F, 1.0F, 1.0F};
		}

		return new float[] {0.955F, 0.985F, 1.0F};
	}

	/**
	 * Only the path is compared, so these ids match under any namespace; a null or empty path also
	 * counts as reset.
	 */
	private boolean isResetCopyCubeIdentity(ResourceLocation copiedEntityId) {
		String path = copiedEntityId.func_110623_a();
		return path == null
				|| path.isEmpty()
				|| "copy_cube".equals(path)
				|| "copy_cube_5s".equals(path)
				|| "copy_cube_10s".equals(path)
				|| "copy_cube_15s".equals(path)
				|| "copy_cube_20s".equals(path)
				|| "copy_cube_30s".equals(path)
				|| "permanent_copy_cube".equals(path);
	}

	private boolean isHoppingModel(ResourceLocation copiedEntityId) {
		if (copiedEntityId == null) {
			return false;
		}

		String path = copiedEntityId.func_110623_a();
		return "hopping_cube".equals(path);
	}

	/**
	 * Unlike the exact hopping and bunny matches, any path containing redirection_cube qualifies.
	 */
	private boolean isRedirectionCube(ResourceLocation copiedEntityId) {
		if (copiedEntityId == null) {
			return false;
		}
		String path = copiedEntityId.func_110623_a();
		return path != null && path.contains("redirection_cube");
	}

	private boolean isBunnyModel(ResourceLocation copiedEntityId) {
		if (copiedEntityId == null) {
			return false;
		}

		String path = copiedEntityId.func_110623_a();
		return "bunny_cube".equals(path);
	}


	/**
	 * A null id or any unlisted path keeps the normal size of 1.0.
	 */
	private float getCopiedModelScale(ResourceLocation copiedEntityId) {
		if (copiedEntityId == null) {
			return 1.0F;
		}

		switch (copiedEntityId.func_110623_a()) {
			case "quarter_cube":
				return 0.25F;
			case "small_cube":
				return 0.5F;
			case "point_eight_five_cube":
				return 0.85F;
			case "medium_cube":
				return 1.5F;
			case "one_point_eight_five_cube":
				return 1.85F;
			case "big_cube":
				return 2.0F;
			case "huge_cube":
				return 3.0F;
			default:
				return 1.0F;
		}
	}

	/**
	 * Returns the copy_cube texture whatever is copied; the draw methods above pick their own
	 * textures.
	 */
	@Override
	public ResourceLocation func_110775_a(CopyCubeBase entity) {
		return COPY_CUBE_TEXTURE;
	}
}
