// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.renderer;

public class LightTexture {
	public static int func_228451_a_(int blockLight, int skyLight) {
		return blockLight << 4 | skyLight << 20;
	}

	public static int func_228450_a_(int packedLight) {
		return packedLight >> 4 & 0xFFFF;
	}

	public static int func_228454_b_(int packedLight) {
		return packedLight >> 20 & 0xFFFF;
	}
}
