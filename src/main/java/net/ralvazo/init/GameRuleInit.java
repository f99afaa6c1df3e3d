/*
 * Declares two boolean game rules, both defaulting to true with empty change callbacks, and
 * creates them when the class initializes. Calling the empty init() is what triggers that
 * initialization.
 */
package net.ralvazo.init;

import net.minecraft.world.GameRules;
import net.bridazo.mixins.accessors.BooleanValueAccessor;

public final class GameRuleInit {
	public static final GameRules.RuleKey<GameRules.BooleanValue> DO_LASER_DAMAGE =
			GameRules.func_234903_a_("doLaserDamage", GameRules.Category.PLAYER,
					BooleanValueAccessor.pmCreate(true, (server, value) -> { }));

	public static final GameRules.RuleKey<GameRules.BooleanValue> DO_LASER_ITEM_BURNING =
			GameRules.func_234903_a_("doLaserItemBurning", GameRules.Category.DROPS,
					BooleanValueAccessor.pmCreate(true, (server, value) -> { }));

	private GameRuleInit() { }

	public static void init() { }
}
