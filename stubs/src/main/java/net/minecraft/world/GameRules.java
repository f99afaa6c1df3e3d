// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.world;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.server.MinecraftServer;

public class GameRules {
	/**
	 * Rules keep the order they were registered in here, whereas Minecraft keeps its registered
	 * rules sorted by name.
	 */
	private static final Map<RuleKey<?>, RuleType<?>> GAME_RULES = new LinkedHashMap<>();
	private final Map<RuleKey<?>, RuleValue<?>> rules = new LinkedHashMap<>();

	/** A fresh set holds every registered rule at its default. */
	public GameRules() {
		GAME_RULES.forEach((key, type) -> rules.put(key, type.func_223579_a()));
	}

	public static <T extends RuleValue<T>> RuleKey<T> func_234903_a_(String name, Category category, RuleType<T> type) {
		RuleKey<T> key = new RuleKey<>(name, category);
		if (GAME_RULES.put(key, type) != null) {
			throw new IllegalStateException("Duplicate game rule registration for " + name);
		}
		return key;
	}

	@SuppressWarnings("unchecked")
	public <T extends RuleValue<T>> T func_223585_a(RuleKey<T> key) {
		return (T) rules.get(key);
	}

	public boolean func_223586_b(RuleKey<BooleanValue> key) {
		return func_223585_a(key).func_223572_a();
	}

	/**
	 * This stub has only two categories; Minecraft's enum has more, such as MOBS and MISC.
	 */
	public enum Category {
		PLAYER, DROPS
	}

	public static final class RuleKey<T extends RuleValue<T>> {
		private final String name;
		private final Category category;

		public RuleKey(String name, Category category) {
			this.name = name;
			this.category = category;
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof RuleKey && name.equals(((RuleKey<?>) other).name);
		}

		@Override
		public int hashCode() {
			return name.hashCode();
		}
	}

	public static class RuleType<T extends RuleValue<T>> {
		private final Function<RuleType<T>, T> factory;
		final BiConsumer<MinecraftServer, T> changeListener;

		public RuleType(Function<RuleType<T>, T> factory, BiConsumer<MinecraftServer, T> changeListener) {
			this.factory = factory;
			this.changeListener = changeListener;
		}

		public T func_223579_a() {
			return factory.apply(this);
		}
	}

	public abstract static class RuleValue<T extends RuleValue<T>> {
		protected final RuleType<T> type;

		public RuleValue(RuleType<T> type) {
			this.type = type;
		}

		@SuppressWarnings("unchecked")
		protected void func_223556_a(MinecraftServer server) {
			if (server != null) {
				type.changeListener.accept(server, (T) this);
			}
		}
	}

	public static class BooleanValue extends RuleValue<BooleanValue> {
		private boolean value;

		public BooleanValue(RuleType<BooleanValue> type, boolean value) {
			super(type);
			this.value = value;
		}

		public boolean func_223572_a() {
			return value;
		}

		public void func_223570_a(boolean value, MinecraftServer server) {
			this.value = value;
			func_223556_a(server);
		}
	}
}
