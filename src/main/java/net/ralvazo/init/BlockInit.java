/*
 * Declares every block of the "glacier" namespace as a RegistryObject on the BLOCKS
 * DeferredRegister. Each block is built by a supplier that runs when the register fires, not when
 * the class loads. Three private Properties helpers, emitter(), field() and indicator(), give the
 * shared starting chains, and fizzlerEmitter, fizzlerField and glyph wrap the registrations that
 * repeat. Where an emitter's constructor takes its field's RegistryObject, the field is declared
 * first. ItemInit later scans BLOCKS by path prefix, so the names here feed other classes.
 */
package net.ralvazo.init;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.ralvazo.common.sorted.laser.LaserCatcherBlock;
import net.ralvazo.common.sorted.laser.LaserEmitterBlock;
import net.ralvazo.common.sorted.laser.LaserRelayBlock;
import net.ralvazo.common.sorted.laser.WallLaserCatcherBlock;
import net.ralvazo.common.sorted.laser.WallLaserEmitterBlock;
import net.bridazo.common.sorted.combinationfizzler.CombinationFizzlerEmitterBlock;
import net.bridazo.common.sorted.combinationfizzler.CombinationFizzlerFieldBlock;
import net.bridazo.common.sorted.copycube.CopyCubeResetEmitterBlock;
import net.bridazo.common.sorted.copycube.CopyCubeResetFieldBlock;
import net.bridazo.common.sorted.dyeablefizzler.DyeableFizzlerEmitterBlock;
import net.bridazo.common.sorted.dyeablefizzler.DyeableFizzlerFieldBlock;
import net.bridazo.common.sorted.fizzleproofcubefizzler.FizzleProofCubeFizzlerEmitterBlock;
import net.bridazo.common.sorted.fizzleproofcubefizzler.FizzleProofCubeFizzlerFieldBlock;
import net.bridazo.common.sorted.fizzler.FizzlerEmitterBlock;
import net.bridazo.common.sorted.fizzler.FizzlerFieldBlock;
import net.bridazo.common.sorted.lettering.LetteringGlyphBlock;
import net.bridazo.common.sorted.lettering.LetteringHostBlock;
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
	/**
	 * The "glacier" namespace is shared with ItemInit and EntityInit. Every path below must be
	 * unique within this register, since a path registered twice is rejected.
	 */
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "glacier");

	/**
	 * All five indicator blocks start from indicator(), and each gets a BlockItem of the same path
	 * in ItemInit.
	 */
	public static final RegistryObject<Block> DUAL_INPUT_INDICATOR = BLOCKS.register("dual_input_indicator", () -> new DualInputIndicatorBlock(indicator()));
	public static final RegistryObject<Block> SECONDARY_INPUT_INDICATOR = BLOCKS.register("secondary_input_indicator", () -> new SecondaryInputIndicatorBlock(indicator()));
	public static final RegistryObject<Block> LINKED_DUAL_INPUT_INDICATOR = BLOCKS.register("linked_dual_input_indicator", () -> new LinkedDualInputIndicatorBlock(indicator()));
	public static final RegistryObject<Block> LINKED_SECONDARY_INPUT_INDICATOR = BLOCKS.register("linked_secondary_input_indicator", () -> new LinkedSecondaryInputIndicatorBlock(indicator()));
	public static final RegistryObject<Block> LINKAGE_INDICATOR = BLOCKS.register("linkage_indicator", () -> new LinkageIndicatorBlock(indicator()));

	/**
	 * In the morality sensor pair, the emitter takes emitter() properties and the field takes
	 * field(). Unlike the dyed pairs, the emitter is given no reference to its field block.
	 */
	public static final RegistryObject<Block> MORALITY_SENSOR_EMITTER = BLOCKS.register("morality_sensor_emitter", () -> new MoralitySensorEmitterBlock(emitter()));
	public static final RegistryObject<Block> MORALITY_SENSOR_FIELD = BLOCKS.register("morality_sensor_field", () -> new MoralitySensorFieldBlock(field()));

	/**
	 * These six pairs are all built by the same two helpers. Every emitter is therefore an
	 * identical FizzlerEmitterBlock, and every field an identical FizzlerFieldBlock.Fizzling with
	 * the same properties. Only the registry path tells them apart, and the field path swaps the
	 * trailing _emitter for _field: death_fizzler_emitter pairs with death_fizzler_field.
	 */
	public static final RegistryObject<Block> DEATH_FIZZLER_EMITTER = fizzlerEmitter("death_fizzler_emitter");
	public static final RegistryObject<Block> DEATH_FIZZLER_FIELD = fizzlerField("death_fizzler_field");
	/**
	 * The swap replaces only the last word even when the name already ends in _field, so
	 * compressed_smoke_field_emitter pairs with compressed_smoke_field_field, and the doubled
	 * suffix is what the naming rule gives.
	 */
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
	/**
	 * The laser field pair is an ordinary fizzler pair built by the same helpers. It shares no
	 * class with the laser emitter, catcher and relay blocks further down.
	 */
	public static final RegistryObject<Block> LASER_FIELD_EMITTER = fizzlerEmitter("laser_field_emitter");
	public static final RegistryObject<Block> LASER_FIELD_FIELD = fizzlerField("laser_field_field");
	/**
	 * The copy cube reset, combination and fizzle-proof cube pairs each have their own emitter and
	 * field classes, but they still take emitter() and field() properties.
	 */
	public static final RegistryObject<Block> COPY_CUBE_RESET_EMITTER = BLOCKS.register("copy_cube_reset_emitter", () -> new CopyCubeResetEmitterBlock(emitter()));
	public static final RegistryObject<Block> COPY_CUBE_RESET_FIELD = BLOCKS.register("copy_cube_reset_field", () -> new CopyCubeResetFieldBlock(field()));
	/**
	 * CombinationFizzlerEmitterBlock is the class the crouch right-click handler tests with
	 * instanceof. A different class registered here would no longer get the block use allowed for
	 * crouching players holding an item.
	 */
	public static final RegistryObject<Block> COMBINATION_FIZZLER_EMITTER = BLOCKS.register("combination_fizzler_emitter", () -> new CombinationFizzlerEmitterBlock(emitter()));
	public static final RegistryObject<Block> COMBINATION_FIZZLER_FIELD = BLOCKS.register("combination_fizzler_field", () -> new CombinationFizzlerFieldBlock(field()));
	public static final RegistryObject<Block> FIZZLE_PROOF_CUBE_FIZZLER_EMITTER = BLOCKS.register("fizzle_proof_cube_fizzler_emitter", () -> new FizzleProofCubeFizzlerEmitterBlock(emitter()));
	public static final RegistryObject<Block> FIZZLE_PROOF_CUBE_FIZZLER_FIELD = BLOCKS.register("fizzle_proof_cube_fizzler_field", () -> new FizzleProofCubeFizzlerFieldBlock(field()));

	/**
	 * The coloured fizzlers' colour names are the dye names, which DyedFizzlerUtil also reads from
	 * their registry paths.
	 */
	public static final RegistryObject<Block> WHITE_FIZZLER_FIELD = BLOCKS.register("white_fizzler_field", () -> new DyeableFizzlerFieldBlock("white", field()));
	/**
	 * Each colour's field is declared just before its emitter because the emitter's supplier names
	 * the field by its simple name. Java rejects that as an illegal forward reference inside a
	 * static initializer if the field comes later. The emitter gets the same colour string as its
	 * field, plus the field's RegistryObject rather than the block itself.
	 */
	public static final RegistryObject<Block> WHITE_FIZZLER_EMITTER = BLOCKS.register("white_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("white", WHITE_FIZZLER_FIELD, emitter()));
	public static final RegistryObject<Block> ORANGE_FIZZLER_FIELD = BLOCKS.register("orange_fizzler_field", () -> new DyeableFizzlerFieldBlock("orange", field()));
	public static final RegistryObject<Block> ORANGE_FIZZLER_EMITTER = BLOCKS.register("orange_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("orange", ORANGE_FIZZLER_FIELD, emitter()));
	public static final RegistryObject<Block> MAGENTA_FIZZLER_FIELD = BLOCKS.register("magenta_fizzler_field", () -> new DyeableFizzlerFieldBlock("magenta", field()));
	public static final RegistryObject<Block> MAGENTA_FIZZLER_EMITTER = BLOCKS.register("magenta_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("magenta", MAGENTA_FIZZLER_FIELD, emitter()));
	public static final RegistryObject<Block> LIGHT_BLUE_FIZZLER_FIELD = BLOCKS.register("light_blue_fizzler_field", () -> new DyeableFizzlerFieldBlock("light_blue", field()));
	public static final RegistryObject<Block> LIGHT_BLUE_FIZZLER_EMITTER = BLOCKS.register("light_blue_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("light_blue", LIGHT_BLUE_FIZZLER_FIELD, emitter()));
	public static final RegistryObject<Block> YELLOW_FIZZLER_FIELD = BLOCKS.register("yellow_fizzler_field", () -> new DyeableFizzlerFieldBlock("yellow", field()));
	public static final RegistryObject<Block> YELLOW_FIZZLER_EMITTER = BLOCKS.register("yellow_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("yellow", YELLOW_FIZZLER_FIELD, emitter()));
	public static final RegistryObject<Block> LIME_FIZZLER_FIELD = BLOCKS.register("lime_fizzler_field", () -> new DyeableFizzlerFieldBlock("lime", field()));
	public static final RegistryObject<Block> LIME_FIZZLER_EMITTER = BLOCKS.register("lime_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("lime", LIME_FIZZLER_FIELD, emitter()));
	public static final RegistryObject<Block> PINK_FIZZLER_FIELD = BLOCKS.register("pink_fizzler_field", () -> new DyeableFizzlerFieldBlock("pink", field()));
	public static final RegistryObject<Block> PINK_FIZZLER_EMITTER = BLOCKS.register("pink_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("pink", PINK_FIZZLER_FIELD, emitter()));
	/**
	 * There are sixteen colour pairs, all built the same way. The colour string passed to both
	 * constructors and the path prefix must agree, since DyedFizzlerUtil reads the colour back
	 * from the path.
	 */
	public static final RegistryObject<Block> GRAY_FIZZLER_FIELD = BLOCKS.register("gray_fizzler_field", () -> new DyeableFizzlerFieldBlock("gray", field()));
	public static final RegistryObject<Block> GRAY_FIZZLER_EMITTER = BLOCKS.register("gray_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("gray", GRAY_FIZZLER_FIELD, emitter()));
	public static final RegistryObject<Block> LIGHT_GRAY_FIZZLER_FIELD = BLOCKS.register("light_gray_fizzler_field", () -> new DyeableFizzlerFieldBlock("light_gray", field()));
	public static final RegistryObject<Block> LIGHT_GRAY_FIZZLER_EMITTER = BLOCKS.register("light_gray_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("light_gray", LIGHT_GRAY_FIZZLER_FIELD, emitter()));
	public static final RegistryObject<Block> CYAN_FIZZLER_FIELD = BLOCKS.register("cyan_fizzler_field", () -> new DyeableFizzlerFieldBlock("cyan", field()));
	public static final RegistryObject<Block> CYAN_FIZZLER_EMITTER = BLOCKS.register("cyan_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("cyan", CYAN_FIZZLER_FIELD, emitter()));
	public static final RegistryObject<Block> PURPLE_FIZZLER_FIELD = BLOCKS.register("purple_fizzler_field", () -> new DyeableFizzlerFieldBlock("purple", field()));
	public static final RegistryObject<Block> PURPLE_FIZZLER_EMITTER = BLOCKS.register("purple_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("purple", PURPLE_FIZZLER_FIELD, emitter()));
	public static final RegistryObject<Block> BLUE_FIZZLER_FIELD = BLOCKS.register("blue_fizzler_field", () -> new DyeableFizzlerFieldBlock("blue", field()));
	public static final RegistryObject<Block> BLUE_FIZZLER_EMITTER = BLOCKS.register("blue_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("blue", BLUE_FIZZLER_FIELD, emitter()));
	public static final RegistryObject<Block> BROWN_FIZZLER_FIELD = BLOCKS.register("brown_fizzler_field", () -> new DyeableFizzlerFieldBlock("brown", field()));
	public static final RegistryObject<Block> BROWN_FIZZLER_EMITTER = BLOCKS.register("brown_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("brown", BROWN_FIZZLER_FIELD, emitter()));
	public static final RegistryObject<Block> GREEN_FIZZLER_FIELD = BLOCKS.register("green_fizzler_field", () -> new DyeableFizzlerFieldBlock("green", field()));
	public static final RegistryObject<Block> GREEN_FIZZLER_EMITTER = BLOCKS.register("green_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("green", GREEN_FIZZLER_FIELD, emitter()));
	public static final RegistryObject<Block> RED_FIZZLER_FIELD = BLOCKS.register("red_fizzler_field", () -> new DyeableFizzlerFieldBlock("red", field()));
	public static final RegistryObject<Block> RED_FIZZLER_EMITTER = BLOCKS.register("red_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("red", RED_FIZZLER_FIELD, emitter()));
	public static final RegistryObject<Block> BLACK_FIZZLER_FIELD = BLOCKS.register("black_fizzler_field", () -> new DyeableFizzlerFieldBlock("black", field()));
	public static final RegistryObject<Block> BLACK_FIZZLER_EMITTER = BLOCKS.register("black_fizzler_emitter", () -> new DyeableFizzlerEmitterBlock("black", BLACK_FIZZLER_FIELD, emitter()));
	/**
	 * Both floor laser emitters are the same LaserEmitterBlock with plain emitter() properties.
	 * Any difference between them can come only from the path or the block instance, not from the
	 * class or properties.
	 */
	public static final RegistryObject<Block> LASER_EMITTER = BLOCKS.register("laser_emitter", () -> new LaserEmitterBlock(emitter()));
	public static final RegistryObject<Block> LASER_EMITTER_LOWERED = BLOCKS.register("laser_emitter_lowered", () -> new LaserEmitterBlock(emitter()));
	/**
	 * The two wall emitters, the wall catcher and the relay chain func_226896_b_ onto emitter(),
	 * while the floor emitters and floor catcher do not. The wall emitters use
	 * LaserCatcherBlock.mountPlate for their shape.
	 */
	public static final RegistryObject<Block> WALL_LASER_EMITTER = BLOCKS.register("wall_laser_emitter", () -> new WallLaserEmitterBlock(emitter().func_226896_b_()));
	public static final RegistryObject<Block> WALL_LASER_EMITTER_LOWERED = BLOCKS.register("wall_laser_emitter_lowered", () -> new WallLaserEmitterBlock(emitter().func_226896_b_()));
	/**
	 * The floor catcher keeps plain emitter() properties. WallLaserCatcherBlock differs from it
	 * only by the overridden shape and getHorsedOn.
	 */
	public static final RegistryObject<Block> LASER_CATCHER = BLOCKS.register("laser_catcher", () -> new LaserCatcherBlock(emitter()));
	public static final RegistryObject<Block> WALL_LASER_CATCHER = BLOCKS.register("wall_laser_catcher", () -> new WallLaserCatcherBlock(emitter().func_226896_b_()));
	public static final RegistryObject<Block> LASER_RELAY = BLOCKS.register("laser_relay", () -> new LaserRelayBlock(emitter().func_226896_b_()));
	/**
	 * LASER is a plain Block with no subclass. It is built from the same Material constant as
	 * field() and the glyphs, plus func_226896_b_, but without field()'s func_200942_a or
	 * func_222380_e. ItemInit registers no item for it.
	 */
	public static final RegistryObject<Block> LASER = BLOCKS.register("laser", () -> new Block(AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_226896_b_()));

	/**
	 * The host shares the lettering_ prefix with the glyphs, so ItemInit's prefix scan gives it a
	 * BlockItem as well. Its properties come from emitter(), not from the glyph chain.
	 */
	public static final RegistryObject<Block> LETTERING_HOST = BLOCKS.register("lettering_host", () -> new LetteringHostBlock(emitter()));
	/**
	 * Thirty-six glyph blocks, A to Z and then 0 to 9, each registered through glyph().
	 */
	public static final RegistryObject<Block> LETTERING_A = glyph('A');
	public static final RegistryObject<Block> LETTERING_B = glyph('B');
	public static final RegistryObject<Block> LETTERING_C = glyph('C');
	public static final RegistryObject<Block> LETTERING_D = glyph('D');
	public static final RegistryObject<Block> LETTERING_E = glyph('E');
	public static final RegistryObject<Block> LETTERING_F = glyph('F');
	public static final RegistryObject<Block> LETTERING_G = glyph('G');
	public static final RegistryObject<Block> LETTERING_H = glyph('H');
	public static final RegistryObject<Block> LETTERING_I = glyph('I');
	public static final RegistryObject<Block> LETTERING_J = glyph('J');
	public static final RegistryObject<Block> LETTERING_K = glyph('K');
	public static final RegistryObject<Block> LETTERING_L = glyph('L');
	public static final RegistryObject<Block> LETTERING_M = glyph('M');
	public static final RegistryObject<Block> LETTERING_N = glyph('N');
	public static final RegistryObject<Block> LETTERING_O = glyph('O');
	public static final RegistryObject<Block> LETTERING_P = glyph('P');
	public static final RegistryObject<Block> LETTERING_Q = glyph('Q');
	public static final RegistryObject<Block> LETTERING_R = glyph('R');
	public static final RegistryObject<Block> LETTERING_S = glyph('S');
	public static final RegistryObject<Block> LETTERING_T = glyph('T');
	public static final RegistryObject<Block> LETTERING_U = glyph('U');
	public static final RegistryObject<Block> LETTERING_V = glyph('V');
	public static final RegistryObject<Block> LETTERING_W = glyph('W');
	public static final RegistryObject<Block> LETTERING_X = glyph('X');
	public static final RegistryObject<Block> LETTERING_Y = glyph('Y');
	public static final RegistryObject<Block> LETTERING_Z = glyph('Z');
	public static final RegistryObject<Block> LETTERING_0 = glyph('0');
	public static final RegistryObject<Block> LETTERING_1 = glyph('1');
	public static final RegistryObject<Block> LETTERING_2 = glyph('2');
	public static final RegistryObject<Block> LETTERING_3 = glyph('3');
	public static final RegistryObject<Block> LETTERING_4 = glyph('4');
	public static final RegistryObject<Block> LETTERING_5 = glyph('5');
	public static final RegistryObject<Block> LETTERING_6 = glyph('6');
	public static final RegistryObject<Block> LETTERING_7 = glyph('7');
	public static final RegistryObject<Block> LETTERING_8 = glyph('8');
	public static final RegistryObject<Block> LETTERING_9 = glyph('9');

	/**
	 * The path is built from the lowercased char, so 'A' gives lettering_a, while digits pass
	 * through unchanged, so '0' gives lettering_0. Two chars with the same lowercase form would
	 * collide on one path. The lambda captures the original char, so the block receives 'A', not
	 * 'a'.
	 */
	private static RegistryObject<Block> glyph(char glyph) {
		return BLOCKS.register("lettering_" + Character.toLowerCase(glyph),
				() -> new LetteringGlyphBlock(glyph, AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_226896_b_()));
	}

	/**
	 * The name is the only input, so every call yields a FizzlerEmitterBlock over emitter()
	 * properties that differs from the others only by its path.
	 */
	private static RegistryObject<Block> fizzlerEmitter(String name) {
		return BLOCKS.register(name, () -> new FizzlerEmitterBlock(emitter()));
	}

	/**
	 * Fields built here are the Fizzling nested variant of FizzlerFieldBlock, with field()
	 * properties.
	 */
	private static RegistryObject<Block> fizzlerField(String name) {
		return BLOCKS.register(name, () -> new FizzlerFieldBlock.Fizzling(field()));
	}

	/**
	 * Starting properties for the emitters, catchers, relay and lettering host:
	 * Material.field_151573_f with func_200943_b(3.0F). Callers may chain further calls onto the
	 * returned value, as the wall laser blocks and relay do.
	 */
	private static AbstractBlock.Properties emitter() {
		return AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0F);
	}

	/**
	 * Properties for field blocks: the same chain as indicator(), followed by func_222380_e.
	 */
	private static AbstractBlock.Properties field() {
		return AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_200942_a().func_222380_e();
	}

	/**
	 * Called only for the five indicator blocks.
	 */
	private static AbstractBlock.Properties indicator() {
		return AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_200942_a();
	}
}
