// Stand-in for Forge, which no reachable registry serves: only the members this project calls.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

/** An event that carries a type, so listeners can filter on it (addGenericListener). */
public class GenericEvent<T> extends Event {
	private final Class<T> type;

	public GenericEvent(Class<T> type) {
		this.type = type;
	}

	public Type getGenericType() {
		return type;
	}
}
