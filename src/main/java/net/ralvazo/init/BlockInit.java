package net.ralvazo.init;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.bridazo.common.sorted.fizzler.FizzlerEmitterBlock;
import net.bridazo.common.sorted.fizzler.FizzlerFieldBlock;
import net.bridazo.common.sorted.mss.MoralitySensorEmitterBlock;
import net.bridazo.common.sorted.mss.MoralitySensorFieldBlock;
import net.bridazo.common.sorted.secondaryinputindicator.DualInputIndicatorBlock;
import net.bridazo.common.sorted.secondaryinputindicator.LinkageIndicatorBlock;
import net.bridazo.common.sorted.secondaryinputindicator.LinkedDualInputIndicatorBlock;
import net.bridazo.common.sorted.secondaryinputindicator.LinkedSecondaryInputIndicatorBlock;
import net.bridazo.common.sorted.secondaryinputindicator.SecondaryInputIndicatorBlock;

/**
 * An emitter's field block is registered under the emitter's name with _field for _emitter; a
 * pair builds the field block of that name.
 */
public class BlockInit {
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "glacier");

	public static final RegistryObject<Block> DUAL_INPUT_INDICATOR = BLOCKS.register("dual_input_indicator", () -> new DualInputIndicatorBlock(indicator()));
	public static final RegistryObject<Block> SECONDARY_INPUT_INDICATOR = BLOCKS.register("secondary_input_indicator", () -> new SecondaryInputIndicatorBlock(indicator()));
	public static final RegistryObject<Block> LINKED_DUAL_INPUT_INDICATOR = BLOCKS.register("linked_dual_input_indicator", () -> new LinkedDualInputIndicatorBlock(indicator()));
	public static final RegistryObject<Block> LINKED_SECONDARY_INPUT_INDICATOR = BLOCKS.register("linked_secondary_input_indicator", () -> new LinkedSecondaryInputIndicatorBlock(indicator()));
	public static final RegistryObject<Block> LINKAGE_INDICATOR = BLOCKS.register("linkage_indicator", () -> new LinkageIndicatorBlock(indicator()));

	public static final RegistryObject<Block> MORALITY_SENSOR_EMITTER = BLOCKS.register("morality_sensor_emitter", () -> new MoralitySensorEmitterBlock(emitter()));
	public static final RegistryObject<Block> MORALITY_SENSOR_FIELD = BLOCKS.register("morality_sensor_field", () -> new MoralitySensorFieldBlock(field()));

	public static final RegistryObject<Block> DEATH_FIZZLER_EMITTER = fizzlerEmitter("death_fizzler_emitter");
	public static final RegistryObject<Block> DEATH_FIZZLER_FIELD = fizzlerField("death_fizzler_field");
	public static final RegistryObject<Block> COMPRESSED_SMOKE_FIELD_EMITTER = fizzlerEmitter("compressed_smoke_field_emitter");
	public static final RegistryObject<Block> COMPRESSED_SMOKE_FIELD_FIELD = fizzlerField("compressed_smoke_field_field");
	public static final RegistryObject<Block> FORCE_DEFLECTION_FIELD_EMITTER = fizzlerEmitter("force_deflection_field_emitter");
	public static final RegistryObject<Block> FORCE_DEFLECTION_FIELD_FIELD = fizzlerField("force_deflection_field_field");
	public static final RegistryObject<Block> MATTER_INQUISITION_FIELD_EMITTER = fizzlerEmitter("matter_inquisition_field_emitter");
	public static final RegistryObject<Block> MATTER_INQUISITION_FIELD_FIELD = fizzlerField("matter_inquisition_field_field");
	public static final RegistryObject<Block> PHYSICS_REPULSION_FIELD_EMITTER = fizzlerEmitter("physics_repulsion_field_emitter");
	public static final RegistryObject<Block> PHYSICS_REPULSION_FIELD_FIELD = fizzlerField("physics_repulsion_field_field");
	public static final RegistryObject<Block> CLOSED_SOLID_FIELD_EMITTER = fizzlerEmitter("closed_solid_field_emitter");
	public static final RegistryObject<Block> CLOSED_SOLID_FIELD_FIELD = fizzlerField("closed_solid_field_field");
	public static final RegistryObject<Block> LASER_FIELD_EMITTER = fizzlerEmitter("laser_field_emitter");
	public static final RegistryObject<Block> LASER_FIELD_FIELD = fizzlerField("laser_field_field");
	public static final RegistryObject<Block> LASER = BLOCKS.register("laser", () -> new Block(AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_226896_b_()));

	private static RegistryObject<Block> fizzlerEmitter(String name) {
		return BLOCKS.register(name, () -> new FizzlerEmitterBlock(emitter()));
	}

	private static RegistryObject<Block> fizzlerField(String name) {
		return BLOCKS.register(name, () -> new FizzlerFieldBlock(field()));
	}

	private static AbstractBlock.Properties emitter() {
		return AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0F);
	}

	private static AbstractBlock.Properties field() {
		return AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_200942_a().func_222380_e();
	}

	private static AbstractBlock.Properties indicator() {
		return AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_200942_a();
	}
}
