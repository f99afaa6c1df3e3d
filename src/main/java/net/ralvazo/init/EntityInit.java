package net.ralvazo.init;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.bridazo.common.sorted.cube.glacier.DyeableCube;

public class EntityInit {
	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, "glacier");

	/**
	 * The dyed cubes' paths are "<dye>_cube", from which DyedFizzlerUtil reads their colour.
	 */
	public static final RegistryObject<EntityType<DyeableCube>> WHITE_CUBE = dyedCube("white_cube");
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

	private static RegistryObject<EntityType<DyeableCube>> dyedCube(String name) {
		return ENTITIES.register(name, () -> EntityType.Builder.<DyeableCube>func_220322_a(DyeableCube::new, EntityClassification.MISC)
				.func_220321_a(0.8F, 0.8F).func_206830_a(name));
	}
}
