/*
 * Holds the "glacier" particle-type register and its single laser spark entry.
 */
package net.ralvazo.init;

import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.ParticleType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleInit {
	public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "glacier");

	/**
	 * The lambda is run by the deferred register at registration time, not when this class loads.
	 */
	public static final RegistryObject<BasicParticleType> LASER_SPARK = PARTICLES.register("laser_spark", () -> new BasicParticleType(false));
}
