// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.core;

import net.bridazo.common.items.WrenchItem;
import net.bridazo.common.sorted.antline.AntlineBlock;
import net.bridazo.common.sorted.antline.AntlineTileEntity;
import net.bridazo.common.sorted.antline.indicator.AntlineIndicatorBlock;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.fizzler.FizzlerEmitterBlock;
import net.bridazo.common.sorted.fizzler.FizzlerEmitterTileEntity;
import net.bridazo.common.sorted.fizzler.FizzlerFieldBlock;
import net.bridazo.common.sorted.gel.RepulsionGelBlock;
import net.bridazo.core.init.EntityInit;
import net.bridazo.core.init.SoundInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/** The base mod's entry point: registers the base entries that this project names and runs with. */
@Mod("bridazo")
public class Bridazo {
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "bridazo");
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "bridazo");
	public static final DeferredRegister<TileEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "bridazo");

	public static final RegistryObject<Block> ANTLINE = BLOCKS.register("antline",
			() -> new AntlineBlock(AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_200942_a()));
	public static final RegistryObject<Block> ANTLINE_INDICATOR = BLOCKS.register("antline_indicator",
			() -> new AntlineIndicatorBlock(AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_200942_a()));
	public static final RegistryObject<Block> FIZZLER_EMITTER = BLOCKS.register("fizzler_emitter",
			() -> new FizzlerEmitterBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f)));
	public static final RegistryObject<Block> FIZZLER_FIELD = BLOCKS.register("fizzler_field",
			() -> new FizzlerFieldBlock.Fizzling(AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_200942_a()));

	public static final RegistryObject<Block> REPULSION_GEL = BLOCKS.register("repulsion_gel",
			() -> new RepulsionGelBlock(AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_200942_a()));

	public static final RegistryObject<Item> WRENCH = ITEMS.register("wrench", () -> new WrenchItem(new Item.Properties().func_200917_a(1)));
	public static final RegistryObject<Item> ANTLINE_ITEM = ITEMS.register("antline", () -> new BlockItem(ANTLINE.get(), new Item.Properties()));
	public static final RegistryObject<Item> ANTLINE_INDICATOR_ITEM = ITEMS.register("antline_indicator",
			() -> new BlockItem(ANTLINE_INDICATOR.get(), new Item.Properties()));
	public static final RegistryObject<Item> FIZZLER_EMITTER_ITEM = ITEMS.register("fizzler_emitter",
			() -> new BlockItem(FIZZLER_EMITTER.get(), new Item.Properties()));

	public static final RegistryObject<TileEntityType<AntlineTileEntity>> ANTLINE_TILE = TILE_ENTITIES.register("antline",
			() -> TileEntityType.Builder.func_223042_a(() -> new AntlineTileEntity(Bridazo.ANTLINE_TILE.get()), ANTLINE.get()).func_206865_a(null));
	public static final RegistryObject<TileEntityType<FizzlerEmitterTileEntity>> FIZZLER_EMITTER_TILE = TILE_ENTITIES.register("fizzler_emitter",
			() -> TileEntityType.Builder.func_223042_a(() -> new FizzlerEmitterTileEntity(Bridazo.FIZZLER_EMITTER_TILE.get()), FIZZLER_EMITTER.get())
					.func_206865_a(null));

	public Bridazo() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		BLOCKS.register(bus);
		ITEMS.register(bus);
		TILE_ENTITIES.register(bus);
		EntityInit.ENTITIES.register(bus);
		SoundInit.SOUNDS.register(bus);
		bus.addListener(this::entityAttributes);
	}

	private void entityAttributes(EntityAttributeCreationEvent event) {
		event.put(EntityInit.STORAGE_CUBE.get(), Cube.createAttributes().func_233813_a_());
	}
}
