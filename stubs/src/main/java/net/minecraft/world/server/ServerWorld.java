// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.world.server;

import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class ServerWorld extends World {
	private final MinecraftServer server = new MinecraftServer() { };

	public ServerWorld() {
		super(false);
	}

	/** Particles that a server sends to its clients; here they are kept like any other. */
	public <T extends IParticleData> int func_195598_a(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		for (int i = 0; i < count; i++) {
			func_195594_a(particle, x, y, z, dx, dy, dz);
		}
		return count;
	}
}
