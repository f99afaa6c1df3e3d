/*
 * A fizzle-proof cube renderer that inherits all of its drawing and changes only the texture, a
 * fixed old-style image passed through the client's green-mode helper.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.cube.fizzleproof.FizzleProofCubeRenderer;

/**
 * The fizzle-proof cube renderer with the old aperture texture.
 */
public class OldApertureFizzleProofCubeRenderer extends FizzleProofCubeRenderer {
    /**
     * Built once for the class; every render call starts from this location.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("glacier", "textures/entity/cube/old_aperture_fizzle_proof_cube.png");

    public OldApertureFizzleProofCubeRenderer(EntityRendererManager manager) {
        super(manager);
    }

    @Override
    public ResourceLocation getTextureLocation(Cube cube) {
        // greenTexture is called on every lookup, and whatever it returns is drawn, so a switch of
        // green mode shows up without rebuilding the renderer.
        return GlacierGreenModeClient.greenTexture(TEXTURE);
    }
}
