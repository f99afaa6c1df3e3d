/*
 * Declares the "glacier" items on the ITEMS DeferredRegister, each tied to a BlockInit block or an
 * EntityInit type through its RegistryObject. Plain block items go through blockItem, five laser
 * items carry custom renderers, and selected cubes and the incendiary turret get GlacierCubeItem
 * or GlacierSpawnEggItem. A static block runs after all the field initializers and adds a block
 * item for every BlockInit entry whose path starts with lettering_, so those blocks need no
 * constant here. Field blocks, the laser beam block and several entity types get no item from this
 * class.
 */
package net.ralvazo.init;

import net.minecraft.block.Block;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.ralvazo.client.render.laser.LaserCatcherItemRenderer;
import net.ralvazo.client.render.laser.LaserRelayItemRenderer;
import net.ralvazo.client.render.laser.WallLaserCatcherItemRenderer;
import net.ralvazo.client.render.laser.WallLaserEmitterItemRenderer;
import net.ralvazo.item.GlacierCubeItem;
import net.ralvazo.item.GlacierSpawnEggItem;

public class ItemInit {
	/**
	 * Uses the same "glacier" namespace as BlockInit and EntityInit.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "glacier");

	/**
	 * Each item path is passed separately from its block and is kept equal to the block's path. A
	 * mismatch would still register, but under a different name from the block.
	 */
	public static final RegistryObject<Item> DUAL_INPUT_INDICATOR = blockItem("dual_input_indicator", BlockInit.DUAL_INPUT_INDICATOR);
	public static final RegistryObject<Item> SECONDARY_INPUT_INDICATOR = blockItem("secondary_input_indicator", BlockInit.SECONDARY_INPUT_INDICATOR);
	public static final RegistryObject<Item> LINKED_DUAL_INPUT_INDICATOR = blockItem("linked_dual_input_indicator", BlockInit.LINKED_DUAL_INPUT_INDICATOR);
	public static final RegistryObject<Item> LINKED_SECONDARY_INPUT_INDICATOR = blockItem("linked_secondary_input_indicator", BlockInit.LINKED_SECONDARY_INPUT_INDICATOR);
	public static final RegistryObject<Item> LINKAGE_INDICATOR = blockItem("linkage_indicator", BlockInit.LINKAGE_INDICATOR);
	public static final RegistryObject<Item> MORALITY_SENSOR_EMITTER = blockItem("morality_sensor_emitter", BlockInit.MORALITY_SENSOR_EMITTER);
	/**
	 * These are the six generic fizzler emitters; their field blocks get no items.
	 */
	public static final RegistryObject<Item> DEATH_FIZZLER_EMITTER = blockItem("death_fizzler_emitter", BlockInit.DEATH_FIZZLER_EMITTER);
	public static final RegistryObject<Item> COMPRESSED_SMOKE_FIELD_EMITTER = blockItem("compressed_smoke_field_emitter", BlockInit.COMPRESSED_SMOKE_FIELD_EMITTER);
	public static final RegistryObject<Item> FORCE_DEFLECTION_FIELD_EMITTER = blockItem("force_deflection_field_emitter", BlockInit.FORCE_DEFLECTION_FIELD_EMITTER);
	public static final RegistryObject<Item> MATTER_INQUISITION_FIELD_EMITTER = blockItem("matter_inquisition_field_emitter", BlockInit.MATTER_INQUISITION_FIELD_EMITTER);
	public static final RegistryObject<Item> PHYSICS_REPULSION_FIELD_EMITTER = blockItem("physics_repulsion_field_emitter", BlockInit.PHYSICS_REPULSION_FIELD_EMITTER);
	public static final RegistryObject<Item> CLOSED_SOLID_FIELD_EMITTER = blockItem("closed_solid_field_emitter", BlockInit.CLOSED_SOLID_FIELD_EMITTER);
	public static final RegistryObject<Item> LASER_FIELD_EMITTER = blockItem("laser_field_emitter", BlockInit.LASER_FIELD_EMITTER);

	public static final RegistryObject<Item> COPY_CUBE_RESET_EMITTER = blockItem("copy_cube_reset_emitter", BlockInit.COPY_CUBE_RESET_EMITTER);
	public static final RegistryObject<Item> COMBINATION_FIZZLER_EMITTER = blockItem("combination_fizzler_emitter", BlockInit.COMBINATION_FIZZLER_EMITTER);
	public static final RegistryObject<Item> FIZZLE_PROOF_CUBE_FIZZLER_EMITTER = blockItem("fizzle_proof_cube_fizzler_emitter", BlockInit.FIZZLE_PROOF_CUBE_FIZZLER_EMITTER);
	/**
	 * All sixteen dyed emitters get plain block items, while their fields, like every field block,
	 * are left without one.
	 */
	public static final RegistryObject<Item> WHITE_FIZZLER_EMITTER = blockItem("white_fizzler_emitter", BlockInit.WHITE_FIZZLER_EMITTER);
	public static final RegistryObject<Item> ORANGE_FIZZLER_EMITTER = blockItem("orange_fizzler_emitter", BlockInit.ORANGE_FIZZLER_EMITTER);
	public static final RegistryObject<Item> MAGENTA_FIZZLER_EMITTER = blockItem("magenta_fizzler_emitter", BlockInit.MAGENTA_FIZZLER_EMITTER);
	public static final RegistryObject<Item> LIGHT_BLUE_FIZZLER_EMITTER = blockItem("light_blue_fizzler_emitter", BlockInit.LIGHT_BLUE_FIZZLER_EMITTER);
	public static final RegistryObject<Item> YELLOW_FIZZLER_EMITTER = blockItem("yellow_fizzler_emitter", BlockInit.YELLOW_FIZZLER_EMITTER);
	public static final RegistryObject<Item> LIME_FIZZLER_EMITTER = blockItem("lime_fizzler_emitter", BlockInit.LIME_FIZZLER_EMITTER);
	public static final RegistryObject<Item> PINK_FIZZLER_EMITTER = blockItem("pink_fizzler_emitter", BlockInit.PINK_FIZZLER_EMITTER);
	public static final RegistryObject<Item> GRAY_FIZZLER_EMITTER = blockItem("gray_fizzler_emitter", BlockInit.GRAY_FIZZLER_EMITTER);
	public static final RegistryObject<Item> LIGHT_GRAY_FIZZLER_EMITTER = blockItem("light_gray_fizzler_emitter", BlockInit.LIGHT_GRAY_FIZZLER_EMITTER);
	public static final RegistryObject<Item> CYAN_FIZZLER_EMITTER = blockItem("cyan_fizzler_emitter", BlockInit.CYAN_FIZZLER_EMITTER);
	public static final RegistryObject<Item> PURPLE_FIZZLER_EMITTER = blockItem("purple_fizzler_emitter", BlockInit.PURPLE_FIZZLER_EMITTER);
	public static final RegistryObject<Item> BLUE_FIZZLER_EMITTER = blockItem("blue_fizzler_emitter", BlockInit.BLUE_FIZZLER_EMITTER);
	public static final RegistryObject<Item> BROWN_FIZZLER_EMITTER = blockItem("brown_fizzler_emitter", BlockInit.BROWN_FIZZLER_EMITTER);
	public static final RegistryObject<Item> GREEN_FIZZLER_EMITTER = blockItem("green_fizzler_emitter", BlockInit.GREEN_FIZZLER_EMITTER);
	public static final RegistryObject<Item> RED_FIZZLER_EMITTER = blockItem("red_fizzler_emitter", BlockInit.RED_FIZZLER_EMITTER);
	public static final RegistryObject<Item> BLACK_FIZZLER_EMITTER = blockItem("black_fizzler_emitter", BlockInit.BLACK_FIZZLER_EMITTER);

	/**
	 * The floor laser emitters use plain block items, whereas the two wall emitter items share one
	 * renderer class.
	 */
	public static final RegistryObject<Item> LASER_EMITTER = blockItem("laser_emitter", BlockInit.LASER_EMITTER);
	public static final RegistryObject<Item> LASER_EMITTER_LOWERED = blockItem("laser_emitter_lowered", BlockInit.LASER_EMITTER_LOWERED);
	/**
	 * setISTER takes a supplier of a Callable, so the nested lambda only names the renderer
	 * constructor. The renderer is built only when Forge calls it.
	 */
	public static final RegistryObject<Item> WALL_LASER_EMITTER = ITEMS.register("wall_laser_emitter",
			() -> new BlockItem(BlockInit.WALL_LASER_EMITTER.get(), new Item.Properties().setISTER(() -> WallLaserEmitterItemRenderer::new)));
	public static final RegistryObject<Item> WALL_LASER_EMITTER_LOWERED = ITEMS.register("wall_laser_emitter_lowered",
			() -> new BlockItem(BlockInit.WALL_LASER_EMITTER_LOWERED.get(), new Item.Properties().setISTER(() -> WallLaserEmitterItemRenderer::new)));
	/**
	 * The catcher, wall catcher and relay items each use their own renderer class, while the laser
	 * beam block has no item at all.
	 */
	public static final RegistryObject<Item> LASER_CATCHER = ITEMS.register("laser_catcher",
			() -> new BlockItem(BlockInit.LASER_CATCHER.get(), new Item.Properties().setISTER(() -> LaserCatcherItemRenderer::new)));
	public static final RegistryObject<Item> WALL_LASER_CATCHER = ITEMS.register("wall_laser_catcher",
			() -> new BlockItem(BlockInit.WALL_LASER_CATCHER.get(), new Item.Properties().setISTER(() -> WallLaserCatcherItemRenderer::new)));
	public static final RegistryObject<Item> LASER_RELAY = ITEMS.register("laser_relay",
			() -> new BlockItem(BlockInit.LASER_RELAY.get(), new Item.Properties().setISTER(() -> LaserRelayItemRenderer::new)));

	/**
	 * Each cube item receives the entity type's RegistryObject, not the type. Forge registers
	 * items before entity types, so get() cannot be called inside these suppliers.
	 */
	public static final RegistryObject<Item> COPY_CUBE_5S = ITEMS.register("copy_cube_5s", () -> new GlacierCubeItem(EntityInit.COPY_CUBE_5S, new Item.Properties()));
	public static final RegistryObject<Item> COPY_CUBE_10S = ITEMS.register("copy_cube_10s", () -> new GlacierCubeItem(EntityInit.COPY_CUBE_10S, new Item.Properties()));
	public static final RegistryObject<Item> COPY_CUBE_15S = ITEMS.register("copy_cube_15s", () -> new GlacierCubeItem(EntityInit.COPY_CUBE_15S, new Item.Properties()));
	public static final RegistryObject<Item> COPY_CUBE_20S = ITEMS.register("copy_cube_20s", () -> new GlacierCubeItem(EntityInit.COPY_CUBE_20S, new Item.Properties()));
	public static final RegistryObject<Item> COPY_CUBE_30S = ITEMS.register("copy_cube_30s", () -> new GlacierCubeItem(EntityInit.COPY_CUBE_30S, new Item.Properties()));
	public static final RegistryObject<Item> PERMANENT_COPY_CUBE = ITEMS.register("permanent_copy_cube", () -> new GlacierCubeItem(EntityInit.PERMANENT_COPY_CUBE, new Item.Properties()));
	/**
	 * Only these cube types get items here; the dyed, sized, fire, ice and other cubes, and the
	 * grind turret, have none from this class.
	 */
	public static final RegistryObject<Item> BUNNY_CUBE = ITEMS.register("bunny_cube", () -> new GlacierCubeItem(EntityInit.BUNNY_CUBE, new Item.Properties()));
	public static final RegistryObject<Item> EVIL_COMPANION_CUBE = ITEMS.register("evil_companion_cube", () -> new GlacierCubeItem(EntityInit.EVIL_COMPANION_CUBE, new Item.Properties()));
	public static final RegistryObject<Item> HOPPING_CUBE = ITEMS.register("hopping_cube", () -> new GlacierCubeItem(EntityInit.HOPPING_CUBE, new Item.Properties()));
	public static final RegistryObject<Item> REDIRECTION_CUBE = ITEMS.register("redirection_cube", () -> new GlacierCubeItem(EntityInit.REDIRECTION_CUBE, new Item.Properties()));
	public static final RegistryObject<Item> SPACE_CUBE = ITEMS.register("space_cube", () -> new GlacierCubeItem(EntityInit.SPACE_CUBE, new Item.Properties()));
	/**
	 * The incendiary turret uses GlacierSpawnEggItem rather than GlacierCubeItem.
	 */
	public static final RegistryObject<Item> INCENDIARY_TURRET = ITEMS.register("incendiary_turret", () -> new GlacierSpawnEggItem(EntityInit.INCENDIARY_TURRET, new Item.Properties()));

	static {
		// The lettering host and each glyph block, lettering_a to lettering_9.
		BlockInit.BLOCKS.getEntries().stream().filter(block -> block.getId().func_110623_a().startsWith("lettering_"))
				.forEach(block -> blockItem(block.getId().func_110623_a(), block));
	}

	/**
	 * Called by the field initializers above and by the static block. block.get() stays inside the
	 * supplier because blocks register before items, so the block exists only by the time the
	 * supplier runs. Passing a lettering_ path here by hand as well would register that name
	 * twice, since the static block already covers it.
	 */
	private static RegistryObject<Item> blockItem(String name, RegistryObject<Block> block) {
		return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
