// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package com.mojang.blaze3d.systems;

public class RenderSystem {
	/** The shader colour last set. */
	public static final float[] COLOR = {1.0F, 1.0F, 1.0F, 1.0F};

	public static void color4f(float red, float green, float blue, float alpha) {
		COLOR[0] = red;
		COLOR[1] = green;
		COLOR[2] = blue;
		COLOR[3] = alpha;
	}

	public static void enableBlend() {
	}

	public static void defaultBlendFunc() {
	}
}
