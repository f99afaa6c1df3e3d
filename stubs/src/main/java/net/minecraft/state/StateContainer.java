// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/** Holds every state of one owner, each made once on first use. */
public class StateContainer<O, S> {
	private final O owner;
	private final List<Property<?>> properties;
	private final BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory;
	private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
	private final S baseState;

	StateContainer(O owner, List<Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
		this.owner = owner;
		this.properties = properties;
		this.factory = factory;
		Map<Property<?>, Comparable<?>> base = new LinkedHashMap<>();
		for (Property<?> property : properties) {
			base.put(property, property.func_177700_c().iterator().next());
		}
		// Minecraft builds every state up front; here only the base state is made now, the rest on
		// first lookup.
		this.baseState = get(base);
	}

	public S func_177621_b() {
		return baseState;
	}

	public List<Property<?>> func_177623_d() {
		return properties;
	}

	@SuppressWarnings("unchecked")
	S get(Map<Property<?>, Comparable<?>> values) {
		return states.computeIfAbsent(values, key -> {
			S state = factory.apply(owner, key);
			((StateHolder<O, S>) state).setContainer(this);
			return state;
		});
	}

	public static class Builder<O, S> {
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner) {
			this.owner = owner;
		}

		public Builder<O, S> func_206894_a(Property<?>... added) {
			// Minecraft also rejects malformed names and single-valued properties; this stub
			// checks only duplicates.
			for (Property<?> property : added) {
				if (properties.stream().anyMatch(p -> p.func_177701_a().equals(property.func_177701_a()))) {
					throw new IllegalArgumentException(owner + " has duplicate property: " + property);
				}
			}
			properties.addAll(Arrays.asList(added));
			return this;
		}

		public StateContainer<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
			return new StateContainer<>(owner, properties, factory);
		}
	}
}
