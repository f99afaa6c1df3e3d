// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.particles;

public class BasicParticleType extends ParticleType<BasicParticleType> implements IParticleData {
	public BasicParticleType(boolean alwaysShow) {
	}

	@Override
	public ParticleType<?> func_197554_b() {
		return this;
	}
}
