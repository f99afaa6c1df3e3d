// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util;

public class DamageSource {
	public static final DamageSource field_76372_a = new DamageSource("inFire").func_76361_j();
	public static final DamageSource field_76370_b = new DamageSource("onFire").func_76348_h().func_76361_j();
	public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();
	public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();
	public final String field_76373_n;
	private boolean fire;
	private boolean bypassesArmor;
	private boolean canHarmInCreative;

	public DamageSource(String damageType) {
		this.field_76373_n = damageType;
	}

	public DamageSource func_76361_j() {
		fire = true;
		return this;
	}

	/**
	 * This stub only sets the flag; Minecraft also sets the source's hunger exhaustion to zero
	 * here.
	 */
	public DamageSource func_76348_h() {
		bypassesArmor = true;
		return this;
	}

	public DamageSource func_76359_i() {
		canHarmInCreative = true;
		return this;
	}

	public boolean func_76357_e() {
		return canHarmInCreative;
	}
}
