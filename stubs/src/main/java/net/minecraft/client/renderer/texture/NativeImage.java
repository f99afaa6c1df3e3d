// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.renderer.texture;

/** An image in memory, one int a pixel. */
public final class NativeImage implements AutoCloseable {
	private final int width;
	private final int height;
	private final int[] pixels;

	public NativeImage(int width, int height, boolean clear) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	public void func_195700_a(int x, int y, int value) {
		pixels[y * width + x] = value;
	}

	@Override
	public void close() {
	}
}
