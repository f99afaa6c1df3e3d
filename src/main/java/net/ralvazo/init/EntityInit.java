/*
 * Declares the "glacier" entity types on the ENTITIES DeferredRegister: coloured and variant
 * cubes, timed copy cubes and two turrets. Every cube type goes through cube(), which wraps a
 * factory into an EntityType builder in the MISC classification, with the one size passed for both
 * of func_220321_a's arguments. dyedCube and copyCube are thin front ends that fix the factory and
 * the size, while turret() uses fixed arguments instead. The registry paths matter outside this
 * class, since CopyCubeBase tables, DyedFizzlerUtil and ItemInit all look them up or reuse them.
 */
package net.ralvazo.init;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.cube.glacier.BunnyCube;
import net.bridazo.common.sorted.cube.glacier.CopyCubeBase;
import net.bridazo.common.sorted.cube.glacier.DyeableCube;
import net.bridazo.common.sorted.cube.glacier.EvilCompanionCube;
import net.bridazo.common.sorted.cube.glacier.FireCube;
import net.bridazo.common.sorted.cube.glacier.FizzleProofCube;
import net.bridazo.common.sorted.cube.glacier.GravityChangingCube;
import net.bridazo.common.sorted.cube.glacier.HoppingCube;
import net.bridazo.common.sorted.cube.glacier.IceCube;
import net.bridazo.common.sorted.cube.glacier.RedirectionCube;
import net.bridazo.common.sorted.cube.glacier.ResizeCube;
import net.bridazo.common.sorted.cube.glacier.SpaceCube;
import net.bridazo.common.sorted.turret.TurretEntity;
import net.bridazo.common.sorted.turret.glacier.IncendiaryTurretEntity;

public class EntityInit {
	/**
	 * This is the same "glacier" namespace as the block and item registers, and each path below
	 * must be unique within it.
	 */
	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, "glacier");
	/**
	 * The size for standard cubes; the sized variants below are written as multiples of it.
	 */
	private static final float CUBE_SIZE = 0.8F;

	/**
	 * The dyed cubes' paths are "<dye>_cube", from which DyedFizzlerUtil reads their colour.
	 */
	public static final RegistryObject<EntityType<DyeableCube>> WHITE_CUBE = dyedCube("white_cube");
	/**
	 * Sixteen dyed cubes in the same colour order as BlockInit's fizzlers. All are DyeableCube at
	 * CUBE_SIZE, so the colour exists only in the path.
	 */
	public static final RegistryObject<EntityType<DyeableCube>> ORANGE_CUBE = dyedCube("orange_cube");
	public static final RegistryObject<EntityType<DyeableCube>> MAGENTA_CUBE = dyedCube("magenta_cube");
	public static final RegistryObject<EntityType<DyeableCube>> LIGHT_BLUE_CUBE = dyedCube("light_blue_cube");
	public static final RegistryObject<EntityType<DyeableCube>> YELLOW_CUBE = dyedCube("yellow_cube");
	public static final RegistryObject<EntityType<DyeableCube>> LIME_CUBE = dyedCube("lime_cube");
	public static final RegistryObject<EntityType<DyeableCube>> PINK_CUBE = dyedCube("pink_cube");
	public static final RegistryObject<EntityType<DyeableCube>> GRAY_CUBE = dyedCube("gray_cube");
	public static final RegistryObject<EntityType<DyeableCube>> LIGHT_GRAY_CUBE = dyedCube("light_gray_cube");
	public static final RegistryObject<EntityType<DyeableCube>> CYAN_CUBE = dyedCube("cyan_cube");
	public static final RegistryObject<EntityType<DyeableCube>> PURPLE_CUBE = dyedCube("purple_cube");
	public static final RegistryObject<EntityType<DyeableCube>> BLUE_CUBE = dyedCube("blue_cube");
	public static final RegistryObject<EntityType<DyeableCube>> BROWN_CUBE = dyedCube("brown_cube");
	public static final RegistryObject<EntityType<DyeableCube>> GREEN_CUBE = dyedCube("green_cube");
	public static final RegistryObject<EntityType<DyeableCube>> RED_CUBE = dyedCube("red_cube");
	public static final RegistryObject<EntityType<DyeableCube>> BLACK_CUBE = dyedCube("black_cube");


	/**
	 * Registry paths are the ones CopyCubeBase's tables compare against; the fixed-size cubes have
	 * the hitboxes of its table.
	 */
	public static final RegistryObject<EntityType<Cube>> DIRTY_CUBE = cube("dirty_cube", Cube::new, CUBE_SIZE);
	/**
	 * Most variants reuse the plain Cube class. Only redirection, evil companion, fizzle-proof,
	 * fire, ice, resize, space, gravity changing, hopping and bunny cubes have their own classes
	 * here, so the plain ones can differ only by path or size.
	 */
	public static final RegistryObject<EntityType<RedirectionCube>> REDIRECTION_CUBE = cube("redirection_cube", RedirectionCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<Cube>> DIRTY_COMPANION_CUBE = cube("dirty_companion_cube", Cube::new, CUBE_SIZE);
	/**
	 * These four OLD_APERTURE_ constants register under classic_ paths, while the later
	 * OLD_APERTURE_ variants use old_aperture_ paths. Lookups go by path, so the constant name is
	 * no guide to the string.
	 */
	public static final RegistryObject<EntityType<Cube>> OLD_APERTURE_CUBE = cube("classic_cube", Cube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<Cube>> OLD_APERTURE_COMPANION_CUBE = cube("classic_companion_cube", Cube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<Cube>> OLD_APERTURE_DIRTY_CUBE = cube("classic_dirty_cube", Cube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<Cube>> OLD_APERTURE_DIRTY_COMPANION_CUBE = cube("classic_dirty_companion_cube", Cube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<EvilCompanionCube>> EVIL_COMPANION_CUBE = cube("evil_companion_cube", EvilCompanionCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<FizzleProofCube>> FIZZLE_PROOF_CUBE = cube("fizzle_proof_cube", FizzleProofCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<FizzleProofCube>> DIRTY_FIZZLE_PROOF_CUBE = cube("dirty_fizzle_proof_cube", FizzleProofCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<FizzleProofCube>> OLD_APERTURE_FIZZLE_PROOF_CUBE = cube("old_aperture_fizzle_proof_cube", FizzleProofCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<FireCube>> FIRE_CUBE = cube("fire_cube", FireCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<FireCube>> DIRTY_FIRE_CUBE = cube("dirty_fire_cube", FireCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<FireCube>> OLD_APERTURE_FIRE_CUBE = cube("old_aperture_fire_cube", FireCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<IceCube>> ICE_CUBE = cube("ice_cube", IceCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<IceCube>> DIRTY_ICE_CUBE = cube("dirty_ice_cube", IceCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<IceCube>> OLD_APERTURE_ICE_CUBE = cube("old_aperture_ice_cube", IceCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<Cube>> NULL_CUBE = cube("null_cube", Cube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<Cube>> DIRTY_NULL_CUBE = cube("dirty_null_cube", Cube::new, CUBE_SIZE);
	/**
	 * The sized cubes scale CUBE_SIZE: 0.20 is 0.25 × 0.8, 0.40 is 0.5 × 0.8, 0.68 is 0.85 × 0.8,
	 * 1.20 is 1.5 × 0.8, 1.48 is 1.85 × 0.8, 1.60 is 2 × 0.8 and 2.40 is 3 × 0.8. Each is a
	 * written-out literal, so changing CUBE_SIZE leaves them as they are.
	 */
	public static final RegistryObject<EntityType<Cube>> QUARTER_CUBE = cube("quarter_cube", Cube::new, 0.20F);
	public static final RegistryObject<EntityType<Cube>> SMALL_CUBE = cube("small_cube", Cube::new, 0.40F);
	public static final RegistryObject<EntityType<Cube>> POINT_EIGHT_FIVE_CUBE = cube("point_eight_five_cube", Cube::new, 0.68F);
	public static final RegistryObject<EntityType<Cube>> MEDIUM_CUBE = cube("medium_cube", Cube::new, 1.20F);
	public static final RegistryObject<EntityType<Cube>> ONE_POINT_EIGHT_FIVE_CUBE = cube("one_point_eight_five_cube", Cube::new, 1.48F);
	public static final RegistryObject<EntityType<Cube>> BIG_CUBE = cube("big_cube", Cube::new, 1.60F);
	public static final RegistryObject<EntityType<Cube>> HUGE_CUBE = cube("huge_cube", Cube::new, 2.40F);
	public static final RegistryObject<EntityType<ResizeCube>> RESIZE_CUBE = cube("resize_cube", ResizeCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<ResizeCube>> DIRTY_RESIZE_CUBE = cube("dirty_resize_cube", ResizeCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<ResizeCube>> OLD_APERTURE_RESIZE_CUBE = cube("old_aperture_resize_cube", ResizeCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<Cube>> ACTIVATOR_CUBE = cube("activator_cube", Cube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<Cube>> DIRTY_ACTIVATOR_CUBE = cube("dirty_activator_cube", Cube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<Cube>> OLD_APERTURE_ACTIVATOR_CUBE = cube("old_aperture_activator_cube", Cube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<Cube>> XOKO_CUBE = cube("xoko_cube", Cube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<Cube>> DIRTY_XOKO_CUBE = cube("dirty_xoko_cube", Cube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<Cube>> GOPRO_CUBE = cube("gopro_cube", Cube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<Cube>> DIRTY_GOPRO_CUBE = cube("dirty_gopro_cube", Cube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<SpaceCube>> SPACE_CUBE = cube("space_cube", SpaceCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<SpaceCube>> DIRTY_SPACE_CUBE = cube("dirty_space_cube", SpaceCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<SpaceCube>> OLD_APERTURE_SPACE_CUBE = cube("old_aperture_space_cube", SpaceCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<GravityChangingCube>> GRAVITY_CHANGING_CUBE = cube("gravity_changing_cube", GravityChangingCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<HoppingCube>> HOPPING_CUBE = cube("hopping_cube", HoppingCube::new, CUBE_SIZE);
	public static final RegistryObject<EntityType<BunnyCube>> BUNNY_CUBE = cube("bunny_cube", BunnyCube::new, CUBE_SIZE);

	/**
	 * A copy lasts 100 to 600 ticks; 0 never expires.
	 */
	public static final RegistryObject<EntityType<CopyCubeBase>> COPY_CUBE_5S = copyCube("copy_cube_5s", 100);
	/**
	 * The path suffix counts seconds and the argument counts ticks, at 20 ticks per second: 10s is
	 * 200, 15s is 300, 20s is 400 and 30s is 600.
	 */
	public static final RegistryObject<EntityType<CopyCubeBase>> COPY_CUBE_10S = copyCube("copy_cube_10s", 200);
	public static final RegistryObject<EntityType<CopyCubeBase>> COPY_CUBE_15S = copyCube("copy_cube_15s", 300);
	public static final RegistryObject<EntityType<CopyCubeBase>> COPY_CUBE_20S = copyCube("copy_cube_20s", 400);
	public static final RegistryObject<EntityType<CopyCubeBase>> COPY_CUBE_30S = copyCube("copy_cube_30s", 600);
	/**
	 * All six copy cube types share CopyCubeBase and differ only in their path and in the captured
	 * duration, which is 0 for this one.
	 */
	public static final RegistryObject<EntityType<CopyCubeBase>> PERMANENT_COPY_CUBE = copyCube("permanent_copy_cube", 0);

	/**
	 * Both turrets take turret()'s fixed arguments rather than CUBE_SIZE, and the grind turret
	 * uses the plain TurretEntity class.
	 */
	public static final RegistryObject<EntityType<TurretEntity>> GRIND_TURRET = turret("grind_turret", TurretEntity::new);
	public static final RegistryObject<EntityType<IncendiaryTurretEntity>> INCENDIARY_TURRET = turret("incendiary_turret", IncendiaryTurretEntity::new);

	/**
	 * Fixes the factory to DyeableCube::new and the size to CUBE_SIZE. No colour reaches the
	 * factory, unlike the dyed fizzler blocks, which receive the colour string directly.
	 */
	private static RegistryObject<EntityType<DyeableCube>> dyedCube(String name) {
		return cube(name, DyeableCube::new, CUBE_SIZE);
	}

	/**
	 * Captures durationTicks to fit CopyCubeBase's three-argument constructor into the
	 * two-argument IFactory shape. Every entity spawned from this type therefore gets that
	 * duration, for example 300 for copy_cube_15s.
	 */
	private static RegistryObject<EntityType<CopyCubeBase>> copyCube(String name, int durationTicks) {
		return cube(name, (type, world) -> new CopyCubeBase(type, world, durationTicks), CUBE_SIZE);
	}

	/**
	 * The shared builder for every cube type. The name goes both to the register and to
	 * func_206830_a, and the builder runs inside the supplier, so no EntityType exists until the
	 * register fires.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> cube(String name, EntityType.IFactory<T> factory, float size) {
		return ENTITIES.register(name, () -> EntityType.Builder.func_220322_a(factory, EntityClassification.MISC).func_220321_a(size, size).func_206830_a(name));
	}

	/**
	 * Follows the same pattern as cube(), but with fixed arguments 0.6F and 1.2F instead of one
	 * size passed twice.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> turret(String name, EntityType.IFactory<T> factory) {
		return ENTITIES.register(name, () -> EntityType.Builder.func_220322_a(factory, EntityClassification.MISC).func_220321_a(0.6F, 1.2F).func_206830_a(name));
	}
}
