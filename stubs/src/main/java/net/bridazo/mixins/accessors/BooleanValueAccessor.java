// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.mixins.accessors;

import java.util.function.BiConsumer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.GameRules;

/**
 * In the base mod, a mixin invoker of BooleanValue's private factory; here it builds the same
 * RuleType directly.
 */
public interface BooleanValueAccessor {
	static GameRules.RuleType<GameRules.BooleanValue> pmCreate(boolean defaultValue, BiConsumer<MinecraftServer, GameRules.BooleanValue> changeListener) {
		return new GameRules.RuleType<>(type -> new GameRules.BooleanValue(type, defaultValue), changeListener);
	}
}
