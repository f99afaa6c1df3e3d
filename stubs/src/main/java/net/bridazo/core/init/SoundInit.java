// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.core.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundInit {
	public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "bridazo");

	public static final RegistryObject<SoundEvent> FIZZLER_ACTIVATE = register("fizzler.activate");
	public static final RegistryObject<SoundEvent> FIZZLER_DEACTIVATE = register("fizzler.deactivate");
	public static final RegistryObject<SoundEvent> ANTLINE_INDICATOR_ACTIVATE = register("antline_indicator.activate");
	public static final RegistryObject<SoundEvent> ANTLINE_INDICATOR_DEACTIVATE = register("antline_indicator.deactivate");
	public static final RegistryObject<SoundEvent> WRENCH_USE = register("wrench.use");
	public static final RegistryObject<SoundEvent> TURRET_FIRE = register("turret.fire");
	public static final RegistryObject<SoundEvent> TURRET_FIRE_FAIL = register("turret.fire_fail");
	public static final RegistryObject<SoundEvent> CUBE_HIT = register("cube.hit");
	public static final RegistryObject<SoundEvent> REPULSION_GEL_BOUNCE = register("gel.repulsion_bounce");

	private static RegistryObject<SoundEvent> register(String name) {
		return SOUNDS.register(name, () -> new SoundEvent(new ResourceLocation("bridazo", name)));
	}
}
