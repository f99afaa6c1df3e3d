/*
 * Registers the tile entity types of the glacier blocks through one Forge deferred register. Each
 * entry pairs a tile entity constructor with the blocks that may hold it. Those blocks are fetched
 * from BlockInit inside the supplier, so the entries rely on blocks being registered before tile
 * entity types, the order Forge uses. The dyeable fizzler entry takes its blocks by filtering the
 * entries of BlockInit.BLOCKS rather than naming them.
 */
package net.ralvazo.init;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.ralvazo.common.sorted.laser.LaserCatcherTileEntity;
import net.ralvazo.common.sorted.laser.LaserEmitterTileEntity;
import net.ralvazo.common.sorted.laser.LaserRelayTileEntity;
import net.bridazo.common.sorted.combinationfizzler.CombinationFizzlerEmitterTileEntity;
import net.bridazo.common.sorted.copycube.CopyCubeResetEmitterTileEntity;
import net.bridazo.common.sorted.dyeablefizzler.DyeableFizzlerEmitterBlock;
import net.bridazo.common.sorted.dyeablefizzler.DyeableFizzlerEmitterTileEntity;
import net.bridazo.common.sorted.lettering.LetteringTileEntity;
import net.bridazo.common.sorted.mss.MoralitySensorEmitterTileEntity;

public class TileEntityTypeInit {
	/**
	 * Nothing below is built until this register fires; each RegistryObject is filled only then.
	 */
	public static final DeferredRegister<TileEntityType<?>> TILE_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "glacier");

	/**
	 * Resolves every entry in BlockInit.BLOCKS and keeps those that are
	 * DyeableFizzlerEmitterBlock, so each coloured emitter shares this one type. A new block of
	 * that class is picked up without editing this line. Because every entry's get() is called,
	 * all blocks in that register must already be registered when this supplier runs.
	 */
	public static final RegistryObject<TileEntityType<DyeableFizzlerEmitterTileEntity>> DYEABLE_FIZZLER_EMITTER = TILE_ENTITY_TYPES.register("dyeable_fizzler_emitter",
			() -> TileEntityType.Builder.func_223042_a(DyeableFizzlerEmitterTileEntity::new, BlockInit.BLOCKS.getEntries().stream().map(RegistryObject::get)
					.filter(block -> block instanceof DyeableFizzlerEmitterBlock).toArray(Block[]::new)).func_206865_a(null));
	public static final RegistryObject<TileEntityType<CopyCubeResetEmitterTileEntity>> COPY_CUBE_RESET_EMITTER = TILE_ENTITY_TYPES.register("copy_cube_reset_emitter",
			() -> TileEntityType.Builder.func_223042_a(CopyCubeResetEmitterTileEntity::new, BlockInit.COPY_CUBE_RESET_EMITTER.get()).func_206865_a(null));
	public static final RegistryObject<TileEntityType<CombinationFizzlerEmitterTileEntity>> COMBINATION_FIZZLER_EMITTER = TILE_ENTITY_TYPES.register("combination_fizzler_emitter",
			() -> TileEntityType.Builder.func_223042_a(CombinationFizzlerEmitterTileEntity::new, BlockInit.COMBINATION_FIZZLER_EMITTER.get()).func_206865_a(null));
	public static final RegistryObject<TileEntityType<LetteringTileEntity>> LETTERING = TILE_ENTITY_TYPES.register("lettering",
			() -> TileEntityType.Builder.func_223042_a(LetteringTileEntity::new, BlockInit.LETTERING_HOST.get()).func_206865_a(null));
	/**
	 * One type covers four laser emitter blocks: plain, lowered, wall and wall lowered. A block
	 * left out of this list is not among the type's valid blocks, so the emitter's tile entity
	 * must handle all four block kinds.
	 */
	public static final RegistryObject<TileEntityType<LaserEmitterTileEntity>> LASER_EMITTER = TILE_ENTITY_TYPES.register("laser_emitter",
			() -> TileEntityType.Builder.func_223042_a(LaserEmitterTileEntity::new, BlockInit.LASER_EMITTER.get(), BlockInit.LASER_EMITTER_LOWERED.get(),
					BlockInit.WALL_LASER_EMITTER.get(), BlockInit.WALL_LASER_EMITTER_LOWERED.get()).func_206865_a(null));
	/**
	 * Shared by LASER_CATCHER and WALL_LASER_CATCHER.
	 */
	public static final RegistryObject<TileEntityType<LaserCatcherTileEntity>> LASER_CATCHER = TILE_ENTITY_TYPES.register("laser_catcher",
			() -> TileEntityType.Builder.func_223042_a(LaserCatcherTileEntity::new, BlockInit.LASER_CATCHER.get(), BlockInit.WALL_LASER_CATCHER.get()).func_206865_a(null));
	public static final RegistryObject<TileEntityType<LaserRelayTileEntity>> LASER_RELAY = TILE_ENTITY_TYPES.register("laser_relay",
			() -> TileEntityType.Builder.func_223042_a(LaserRelayTileEntity::new, BlockInit.LASER_RELAY.get()).func_206865_a(null));
	public static final RegistryObject<TileEntityType<MoralitySensorEmitterTileEntity>> MORALITY_SENSOR_EMITTER = TILE_ENTITY_TYPES.register("morality_sensor_emitter",
			() -> TileEntityType.Builder.func_223042_a(MoralitySensorEmitterTileEntity::new, BlockInit.MORALITY_SENSOR_EMITTER.get()).func_206865_a(null));
}
