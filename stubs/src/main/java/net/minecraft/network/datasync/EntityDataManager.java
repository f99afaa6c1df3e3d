// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.entity.Entity;

/** An entity's synced values; a change tells the entity, as the game does on both sides. */
public class EntityDataManager {
	private static final AtomicInteger NEXT_ID = new AtomicInteger();
	private final Entity entity;
	private final Map<Integer, Object> values = new HashMap<>();

	public EntityDataManager(Entity entity) {
		this.entity = entity;
	}

	public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> owner, IDataSerializer<T> serializer) {
		return serializer.func_187161_a(NEXT_ID.getAndIncrement());
	}

	public <T> void func_187214_a(DataParameter<T> key, T value) {
		if (values.containsKey(key.func_187155_a())) {
			throw new IllegalArgumentException("Duplicate id value for " + key.func_187155_a() + "!");
		}
		values.put(key.func_187155_a(), value);
	}

	@SuppressWarnings("unchecked")
	public <T> T func_187225_a(DataParameter<T> key) {
		if (!values.containsKey(key.func_187155_a())) {
			throw new IllegalArgumentException("Unknown data parameter " + key.func_187155_a() + " in " + entity);
		}
		return (T) values.get(key.func_187155_a());
	}

	public <T> void func_187227_b(DataParameter<T> key, T value) {
		Object old = func_187225_a(key);
		if (!java.util.Objects.equals(old, value)) {
			values.put(key.func_187155_a(), value);
			entity.func_184206_a(key);
		}
	}
}
