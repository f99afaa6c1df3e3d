// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.particles;

public interface IParticleData {
	ParticleType<?> func_197554_b();
}
