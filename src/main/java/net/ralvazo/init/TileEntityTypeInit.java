package net.ralvazo.init;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.bridazo.common.sorted.combinationfizzler.CombinationFizzlerEmitterTileEntity;
import net.bridazo.common.sorted.copycube.CopyCubeResetEmitterTileEntity;
import net.bridazo.common.sorted.dyeablefizzler.DyeableFizzlerEmitterBlock;
import net.bridazo.common.sorted.dyeablefizzler.DyeableFizzlerEmitterTileEntity;
import net.bridazo.common.sorted.mss.MoralitySensorEmitterTileEntity;

public class TileEntityTypeInit {
	public static final DeferredRegister<TileEntityType<?>> TILE_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "glacier");

	public static final RegistryObject<TileEntityType<DyeableFizzlerEmitterTileEntity>> DYEABLE_FIZZLER_EMITTER = TILE_ENTITY_TYPES.register("dyeable_fizzler_emitter",
			() -> TileEntityType.Builder.func_223042_a(DyeableFizzlerEmitterTileEntity::new, BlockInit.BLOCKS.getEntries().stream().map(RegistryObject::get)
					.filter(block -> block instanceof DyeableFizzlerEmitterBlock).toArray(Block[]::new)).func_206865_a(null));
	public static final RegistryObject<TileEntityType<CopyCubeResetEmitterTileEntity>> COPY_CUBE_RESET_EMITTER = TILE_ENTITY_TYPES.register("copy_cube_reset_emitter",
			() -> TileEntityType.Builder.func_223042_a(CopyCubeResetEmitterTileEntity::new, BlockInit.COPY_CUBE_RESET_EMITTER.get()).func_206865_a(null));
	public static final RegistryObject<TileEntityType<CombinationFizzlerEmitterTileEntity>> COMBINATION_FIZZLER_EMITTER = TILE_ENTITY_TYPES.register("combination_fizzler_emitter",
			() -> TileEntityType.Builder.func_223042_a(CombinationFizzlerEmitterTileEntity::new, BlockInit.COMBINATION_FIZZLER_EMITTER.get()).func_206865_a(null));
	public static final RegistryObject<TileEntityType<MoralitySensorEmitterTileEntity>> MORALITY_SENSOR_EMITTER = TILE_ENTITY_TYPES.register("morality_sensor_emitter",
			() -> TileEntityType.Builder.func_223042_a(MoralitySensorEmitterTileEntity::new, BlockInit.MORALITY_SENSOR_EMITTER.get()).func_206865_a(null));
}
