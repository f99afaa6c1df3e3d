// Stand-in for Forge, which no reachable registry serves: only the members this project calls.
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
	private final Map<EntityType<?>, AttributeModifierMap> map;

	public EntityAttributeCreationEvent(Map<EntityType<?>, AttributeModifierMap> map) {
		this.map = map;
	}

	public void put(EntityType<? extends LivingEntity> entity, AttributeModifierMap map) {
		// Unlike Forge, this stub lets a type that already has vanilla default attributes through
		// this check.
		if (this.map.put(entity, map) != null) {
			throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
		}
	}
}
