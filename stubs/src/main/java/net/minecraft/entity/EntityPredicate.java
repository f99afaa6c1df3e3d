// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.entity;

import javax.annotation.Nullable;

/** Which entities an attacker may aim at. */
public class EntityPredicate {
	public static final EntityPredicate field_221016_a = new EntityPredicate();

	public boolean func_221015_a(@Nullable LivingEntity attacker, LivingEntity target) {
		return attacker != target && !target.func_175149_v() && target.func_70089_S() && !target.func_190530_aW();
	}
}
