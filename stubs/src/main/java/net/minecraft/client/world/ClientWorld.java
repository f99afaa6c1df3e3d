// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.world;

import net.minecraft.world.World;

public class ClientWorld extends World {
	public ClientWorld() {
		super(true);
	}
}
