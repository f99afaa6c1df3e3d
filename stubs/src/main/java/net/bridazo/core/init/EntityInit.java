// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.core.init;

import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.portal.PortalEntity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityInit {
	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, "bridazo");

	public static final RegistryObject<EntityType<Cube>> STORAGE_CUBE = ENTITIES.register("storage_cube",
			() -> EntityType.Builder.<Cube>func_220322_a(Cube::new, EntityClassification.MISC).func_220321_a(0.8F, 0.8F).func_206830_a("storage_cube"));
	public static final RegistryObject<EntityType<PortalEntity>> PORTAL = ENTITIES.register("portal",
			() -> EntityType.Builder.<PortalEntity>func_220322_a(PortalEntity::new, EntityClassification.MISC).func_220321_a(1.0F, 2.0F).func_206830_a("portal"));
}
