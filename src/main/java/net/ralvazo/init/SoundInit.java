/*
 * Declares a DeferredRegister of sound events under the "glacier" namespace and adds one entry per
 * field. Each supplier builds a SoundEvent whose ResourceLocation repeats the registry name, so
 * the registered id and the sound's own id match. The suppliers run only once SOUND_EVENTS is
 * attached to a mod event bus, and calling get on a RegistryObject before that fails.
 */
package net.ralvazo.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundInit {
	/**
	 * This namespace and the one in every ResourceLocation below must be the same string, or an
	 * entry's registry id and its sound id diverge.
	 */
	public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "glacier");

	/**
	 * Names may contain dots or slashes and are used verbatim as the path, as in
	 * glacier:laser/emitter_activate.
	 */
	public static final RegistryObject<SoundEvent> MORALITY_SENSOR_BELL = SOUND_EVENTS.register("morality_sensitivity_sensor.bell",
			() -> new SoundEvent(new ResourceLocation("glacier", "morality_sensitivity_sensor.bell"))
	);
	public static final RegistryObject<SoundEvent> UWU = SOUND_EVENTS.register("cube.uwu",
			() -> new SoundEvent(new ResourceLocation("glacier", "cube.uwu"))
	);

	public static final RegistryObject<SoundEvent> LASER_EMITTER_ACTIVATE = SOUND_EVENTS.register("laser/emitter_activate",
			() -> new SoundEvent(new ResourceLocation("glacier", "laser/emitter_activate"))
	);

	public static final RegistryObject<SoundEvent> LASER_NODE_ACTIVATE = SOUND_EVENTS.register("laser/node_activate",
			() -> new SoundEvent(new ResourceLocation("glacier", "laser/node_activate"))
	);

	public static final RegistryObject<SoundEvent> LASER_NODE_DEACTIVATE = SOUND_EVENTS.register("laser/node_deactivate",
			() -> new SoundEvent(new ResourceLocation("glacier", "laser/node_deactivate"))
	);

	public static final RegistryObject<SoundEvent> LASER_BEAM_MUSIC = SOUND_EVENTS.register("laser/beam_music",
			() -> new SoundEvent(new ResourceLocation("glacier", "laser/beam_music"))
	);

	public static final RegistryObject<SoundEvent> LASER_NODE_MUSIC = SOUND_EVENTS.register("laser/node_music",
			() -> new SoundEvent(new ResourceLocation("glacier", "laser/node_music"))
	);
	/**
	 * These three differ only in their trailing number, so adding another means a new field with
	 * both of its strings changed together.
	 */
	public static final RegistryObject<SoundEvent> LASER_TRIPLE_SOUND_1 = SOUND_EVENTS.register("laser/triple_laser_sound_demo_1",
			() -> new SoundEvent(new ResourceLocation("glacier", "laser/triple_laser_sound_demo_1"))
	);

	public static final RegistryObject<SoundEvent> LASER_TRIPLE_SOUND_2 = SOUND_EVENTS.register("laser/triple_laser_sound_demo_2",
			() -> new SoundEvent(new ResourceLocation("glacier", "laser/triple_laser_sound_demo_2"))
	);

	public static final RegistryObject<SoundEvent> LASER_TRIPLE_SOUND_3 = SOUND_EVENTS.register("laser/triple_laser_sound_demo_3",
			() -> new SoundEvent(new ResourceLocation("glacier", "laser/triple_laser_sound_demo_3"))
	);
}
