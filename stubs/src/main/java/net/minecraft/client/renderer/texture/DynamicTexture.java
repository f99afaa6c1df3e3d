// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.renderer.texture;

public class DynamicTexture extends Texture {
	private final NativeImage image;

	public DynamicTexture(NativeImage image) {
		this.image = image;
	}
}
