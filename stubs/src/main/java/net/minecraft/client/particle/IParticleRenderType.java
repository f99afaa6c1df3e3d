// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.particle;

/** How a particle is drawn. */
public interface IParticleRenderType {
	IParticleRenderType field_217603_c = new IParticleRenderType() {
		@Override
		public String toString() {
			return "PARTICLE_SHEET_TRANSLUCENT";
		}
	};
}
