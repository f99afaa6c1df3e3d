// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.entity;

import javax.annotation.Nullable;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.item.TNTEntity;
import net.minecraft.entity.player.PlayerEntity;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Entity types built from a factory and a size, three of them put in Forge's entity registry under
 * minecraft names as the class loads.
 */
public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
	public static final EntityType<PlayerEntity> field_200729_aH = register("player", new EntityType<>((type, world) -> null, EntityClassification.MISC,
			EntitySize.func_220314_b(0.6F, 1.8F)));
	public static final EntityType<ItemEntity> field_200765_E = register("item", new EntityType<>(ItemEntity::new, EntityClassification.MISC,
			EntitySize.func_220314_b(0.25F, 0.25F)));
	public static final EntityType<TNTEntity> field_200796_j = register("tnt", new EntityType<>(TNTEntity::new, EntityClassification.MISC,
			EntitySize.func_220314_b(0.98F, 0.98F)));
	private final IFactory<T> factory;
	private final EntityClassification classification;
	private final EntitySize size;

	public EntityType(IFactory<T> factory, EntityClassification classification, EntitySize size) {
		this.factory = factory;
		this.classification = classification;
		this.size = size;
	}

	private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type) {
		type.setRegistryName(new ResourceLocation("minecraft", name));
		ForgeRegistries.ENTITIES.register(type);
		return type;
	}

	@Nullable
	public static ResourceLocation func_200718_a(EntityType<?> type) {
		return ForgeRegistries.ENTITIES.getKey(type);
	}

	@Nullable
	public T func_200721_a(World world) {
		return factory.create(this, world);
	}

	public EntitySize func_220334_j() {
		return size;
	}

	@Override
	public String toString() {
		return "EntityType{" + getRegistryName() + "}";
	}

	@FunctionalInterface
	public interface IFactory<T extends Entity> {
		T create(EntityType<T> type, World world);
	}

	public static class Builder<T extends Entity> {
		private final IFactory<T> factory;
		private final EntityClassification classification;
		private EntitySize size = EntitySize.func_220314_b(0.6F, 1.8F);

		private Builder(IFactory<T> factory, EntityClassification classification) {
			this.factory = factory;
			this.classification = classification;
		}

		public static <T extends Entity> Builder<T> func_220322_a(IFactory<T> factory, EntityClassification classification) {
			return new Builder<>(factory, classification);
		}

		public Builder<T> func_220321_a(float width, float height) {
			size = EntitySize.func_220314_b(width, height);
			return this;
		}

		/**
		 * The id is ignored here; the game's builder uses it to look up a data fixer type.
		 */
		public EntityType<T> func_206830_a(String id) {
			return new EntityType<>(factory, classification, size);
		}
	}
}
