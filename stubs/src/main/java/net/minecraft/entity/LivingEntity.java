// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * A living entity with health, held items and simple motion, much reduced from the game.
 */
public abstract class LivingEntity extends Entity {
	private final AttributeModifierMap attributes;
	private final Map<Hand, ItemStack> hands = new EnumMap<>(Hand.class);
	private float health;
	public float field_70761_aq;
	public float field_70760_ar;
	public float field_70759_as;
	public int field_70737_aN;

	/** A living type without attributes fails here, as it does in the game. */
	protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
		super(type, world);
		AttributeModifierMap map = type == null ? null : GlobalEntityTypeAttributes.func_233835_a_(type);
		if (type != null && map == null) {
			throw new IllegalStateException("No attributes for entity type " + type.getRegistryName());
		}
		this.attributes = map != null ? map : func_233639_cI_().func_233813_a_();
		this.health = func_110138_aP();
	}

	public static AttributeModifierMap.MutableAttribute func_233639_cI_() {
		return AttributeModifierMap.func_233803_a_().func_233814_a_(Attributes.field_233818_a_).func_233814_a_(Attributes.field_233820_c_)
				.func_233814_a_(Attributes.field_233821_d_);
	}

	public float func_110138_aP() {
		return (float) attributes.func_233804_a_(Attributes.field_233818_a_);
	}

	public float func_110143_aJ() {
		return health;
	}

	public void func_70606_j(float health) {
		this.health = Math.max(0.0F, Math.min(health, func_110138_aP()));
	}

	public ItemStack func_184586_b(Hand hand) {
		return hands.getOrDefault(hand, ItemStack.field_190927_a);
	}

	public void func_184611_a(Hand hand, ItemStack stack) {
		hands.put(hand, stack);
	}

	public ItemStack func_184614_ca() {
		return func_184586_b(Hand.MAIN_HAND);
	}

	public ItemStack func_184592_cb() {
		return func_184586_b(Hand.OFF_HAND);
	}

	/**
	 * Always false here; the game reports blocking with a raised shield.
	 */
	public boolean func_184585_cz() {
		return false;
	}

	/** Damage counts only once the last hit's cooldown is half over. */
	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		// Unlike the game, a stronger hit during cooldown is dropped instead of dealing the
		// excess, and armour and knockback are skipped.
		if (field_70170_p.field_72995_K || !func_70089_S() || field_70172_ad > 10 || func_190530_aW()) {
			return false;
		}
		field_70172_ad = 20;
		field_70737_aN = 10;
		func_70606_j(health - amount);
		if (health <= 0.0F) {
			func_70645_a(source);
		}
		return true;
	}

	/**
	 * Removed at once here; the game drops loot and removes it after a death animation.
	 */
	public void func_70645_a(DamageSource cause) {
		func_70106_y();
	}

	public void func_233627_a_(float strength, double ratioX, double ratioZ) {
		Vector3d push = new Vector3d(ratioX, 0.0D, ratioZ).func_72432_b().func_186678_a(strength);
		Vector3d motion = func_213322_ci();
		func_213293_j(motion.field_72450_a / 2.0D - push.field_72450_a, func_233570_aj_() ? Math.min(0.4D, motion.field_72448_b / 2.0D + strength) : motion.field_72448_b,
				motion.field_72449_c / 2.0D - push.field_72449_c);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (field_70172_ad > 0) {
			field_70172_ad--;
		}
		if (field_70737_aN > 0) {
			field_70737_aN--;
		}
		func_70636_d();
		field_70760_ar = field_70761_aq;
		field_70761_aq = field_70177_z;
		field_70759_as = field_70177_z;
	}

	public void func_70636_d() {
		func_213352_e(Vector3d.field_186680_a);
	}

	/** Moves by the motion, then falls by gravity and slows by drag, more on the ground. */
	public void func_213352_e(Vector3d travelVector) {
		// travelVector is ignored here.
		func_213315_a(MoverType.SELF, func_213322_ci());
		Vector3d motion = func_213322_ci();
		double friction = func_233570_aj_() ? 0.6D * 0.91D : 0.91D;
		double y = func_189652_ae() ? motion.field_72448_b : motion.field_72448_b - 0.08D;
		func_213293_j(motion.field_72450_a * friction, y * 0.98D, motion.field_72449_c * friction);
	}

	@Override
	public void func_213281_b(CompoundNBT tag) {
		tag.func_74776_a("Health", health);
	}

	@Override
	public void func_70037_a(CompoundNBT tag) {
		if (tag.func_74764_b("Health")) {
			health = tag.func_74760_g("Health");
		}
	}
}
