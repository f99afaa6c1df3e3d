/*
 * Checks that after Boot.mods() both laser game rules read true on a new GameRules, and that
 * turning one off changes only that rule on that instance.
 */
package net.ralvazo.init;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.GameRules;
import net.ralvazo.Boot;

class GameRuleInitTest {
	@Test
	void bothLaserRulesExistTrueAndCanBeTurnedOff() {
		Boot.mods();
		GameRules rules = new GameRules();
		assertTrue(rules.func_223586_b(GameRuleInit.DO_LASER_DAMAGE));
		assertTrue(rules.func_223586_b(GameRuleInit.DO_LASER_ITEM_BURNING));

		rules.func_223585_a(GameRuleInit.DO_LASER_DAMAGE).func_223570_a(false, null);
		assertFalse(rules.func_223586_b(GameRuleInit.DO_LASER_DAMAGE));
		assertTrue(rules.func_223586_b(GameRuleInit.DO_LASER_ITEM_BURNING));
		// A fresh GameRules still reads true, so the false set above stayed in the first instance.
		assertTrue(new GameRules().func_223586_b(GameRuleInit.DO_LASER_DAMAGE));
	}
}
