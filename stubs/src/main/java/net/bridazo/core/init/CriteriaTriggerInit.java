// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.core.init;

import java.util.function.Supplier;

import net.bridazo.common.triggers.CodeBoundTrigger;
import net.minecraft.util.ResourceLocation;

public class CriteriaTriggerInit {
	private static final CodeBoundTrigger SURVIVE = new CodeBoundTrigger(new ResourceLocation("bridazo", "survive_turret"));
	private static final CodeBoundTrigger DEFENSE = new CodeBoundTrigger(new ResourceLocation("bridazo", "turret_defense"));

	public static final Supplier<CodeBoundTrigger> SURVIVE_TURRET = () -> SURVIVE;
	public static final Supplier<CodeBoundTrigger> TURRET_DEFENSE = () -> DEFENSE;
}
