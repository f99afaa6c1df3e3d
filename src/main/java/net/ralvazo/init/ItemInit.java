package net.ralvazo.init;

import net.minecraft.block.Block;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.ralvazo.item.GlacierCubeItem;
import net.ralvazo.item.GlacierSpawnEggItem;

public class ItemInit {
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "glacier");

	public static final RegistryObject<Item> DUAL_INPUT_INDICATOR = blockItem("dual_input_indicator", BlockInit.DUAL_INPUT_INDICATOR);
	public static final RegistryObject<Item> SECONDARY_INPUT_INDICATOR = blockItem("secondary_input_indicator", BlockInit.SECONDARY_INPUT_INDICATOR);
	public static final RegistryObject<Item> LINKED_DUAL_INPUT_INDICATOR = blockItem("linked_dual_input_indicator", BlockInit.LINKED_DUAL_INPUT_INDICATOR);
	public static final RegistryObject<Item> LINKED_SECONDARY_INPUT_INDICATOR = blockItem("linked_secondary_input_indicator", BlockInit.LINKED_SECONDARY_INPUT_INDICATOR);
	public static final RegistryObject<Item> LINKAGE_INDICATOR = blockItem("linkage_indicator", BlockInit.LINKAGE_INDICATOR);
	public static final RegistryObject<Item> MORALITY_SENSOR_EMITTER = blockItem("morality_sensor_emitter", BlockInit.MORALITY_SENSOR_EMITTER);
	public static final RegistryObject<Item> DEATH_FIZZLER_EMITTER = blockItem("death_fizzler_emitter", BlockInit.DEATH_FIZZLER_EMITTER);
	public static final RegistryObject<Item> COMPRESSED_SMOKE_FIELD_EMITTER = blockItem("compressed_smoke_field_emitter", BlockInit.COMPRESSED_SMOKE_FIELD_EMITTER);
	public static final RegistryObject<Item> FORCE_DEFLECTION_FIELD_EMITTER = blockItem("force_deflection_field_emitter", BlockInit.FORCE_DEFLECTION_FIELD_EMITTER);
	public static final RegistryObject<Item> MATTER_INQUISITION_FIELD_EMITTER = blockItem("matter_inquisition_field_emitter", BlockInit.MATTER_INQUISITION_FIELD_EMITTER);
	public static final RegistryObject<Item> PHYSICS_REPULSION_FIELD_EMITTER = blockItem("physics_repulsion_field_emitter", BlockInit.PHYSICS_REPULSION_FIELD_EMITTER);
	public static final RegistryObject<Item> CLOSED_SOLID_FIELD_EMITTER = blockItem("closed_solid_field_emitter", BlockInit.CLOSED_SOLID_FIELD_EMITTER);
	public static final RegistryObject<Item> LASER_FIELD_EMITTER = blockItem("laser_field_emitter", BlockInit.LASER_FIELD_EMITTER);

	public static final RegistryObject<Item> BUNNY_CUBE = ITEMS.register("bunny_cube", () -> new GlacierCubeItem(EntityInit.BUNNY_CUBE, new Item.Properties()));
	public static final RegistryObject<Item> EVIL_COMPANION_CUBE = ITEMS.register("evil_companion_cube", () -> new GlacierCubeItem(EntityInit.EVIL_COMPANION_CUBE, new Item.Properties()));
	public static final RegistryObject<Item> HOPPING_CUBE = ITEMS.register("hopping_cube", () -> new GlacierCubeItem(EntityInit.HOPPING_CUBE, new Item.Properties()));
	public static final RegistryObject<Item> REDIRECTION_CUBE = ITEMS.register("redirection_cube", () -> new GlacierCubeItem(EntityInit.REDIRECTION_CUBE, new Item.Properties()));
	public static final RegistryObject<Item> SPACE_CUBE = ITEMS.register("space_cube", () -> new GlacierCubeItem(EntityInit.SPACE_CUBE, new Item.Properties()));
	public static final RegistryObject<Item> INCENDIARY_TURRET = ITEMS.register("incendiary_turret", () -> new GlacierSpawnEggItem(EntityInit.INCENDIARY_TURRET, new Item.Properties()));

	private static RegistryObject<Item> blockItem(String name, RegistryObject<Block> block) {
		return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
