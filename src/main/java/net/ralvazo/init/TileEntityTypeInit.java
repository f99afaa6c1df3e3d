package net.ralvazo.init;

import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.bridazo.common.sorted.mss.MoralitySensorEmitterTileEntity;

public class TileEntityTypeInit {
	public static final DeferredRegister<TileEntityType<?>> TILE_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "glacier");

	public static final RegistryObject<TileEntityType<MoralitySensorEmitterTileEntity>> MORALITY_SENSOR_EMITTER = TILE_ENTITY_TYPES.register("morality_sensor_emitter",
			() -> TileEntityType.Builder.func_223042_a(MoralitySensorEmitterTileEntity::new, BlockInit.MORALITY_SENSOR_EMITTER.get()).func_206865_a(null));
}
