// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.turret;

import java.util.Comparator;

import net.bridazo.common.entities.TestElementEntity;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.core.init.SoundInit;
import net.bridazo.core.util.ModUtil;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * A turret: each tick, on both sides, it aims at the nearest living thing within 16 blocks, inside
 * 60 degrees of where it faces and in clear sight, and shoots while it has one (damage is the
 * server's).
 */
public class TurretEntity extends LivingEntity implements TestElementEntity {
	private static final double RANGE = 16.0D;
	protected LivingEntity targetEntity;
	protected LivingEntity previousTargetEntity;
	protected Vector3d turretToTarget = Vector3d.field_186680_a;
	private int ammo = 200;
	private boolean infiniteAmmo;
	private int fizzleTicks = -1;

	public TurretEntity(EntityType<? extends TurretEntity> type, World world) {
		super(type, world);
	}

	public static AttributeModifierMap.MutableAttribute createAttributes() {
		return LivingEntity.func_233639_cI_();
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (fizzleTicks >= 0) {
			if (++fizzleTicks >= 20) {
				func_70106_y();
			}
			return;
		}
		previousTargetEntity = targetEntity;
		targetEntity = findTarget();
		if (targetEntity != null) {
			turretToTarget = targetEntity.func_174824_e(1.0F).func_178788_d(func_174824_e(1.0F));
			shoot();
		}
	}

	private LivingEntity findTarget() {
		Vector3d eye = func_174824_e(1.0F);
		Vector3d facing = func_70040_Z();
		return field_70170_p.func_175647_a(LivingEntity.class, func_174813_aQ().func_186662_g(RANGE), target -> target != this
				&& !(target instanceof TurretEntity) && !(target instanceof Cube) && target.func_70089_S() && !target.func_175149_v()
				&& !(target instanceof PlayerEntity && ((PlayerEntity) target).func_184812_l_())
				&& target.func_174824_e(1.0F).func_178788_d(eye).func_72432_b().func_72430_b(facing) > 0.5D
				&& field_70170_p.func_217299_a(new RayTraceContext(eye, target.func_174824_e(1.0F), RayTraceContext.BlockMode.COLLIDER,
						RayTraceContext.FluidMode.NONE, this)).func_216346_c() == RayTraceResult.Type.MISS)
				.stream().min(Comparator.comparingDouble(this::func_70068_e)).orElse(null);
	}

	public boolean shouldShoot() {
		return targetEntity != null && targetEntity.func_70089_S() && fizzleTicks < 0;
	}

	public boolean canShoot() {
		return infiniteAmmo || ammo > 0;
	}

	/** Every other tick one round hits the target. */
	public void shoot() {
		if (!shouldShoot()) {
			return;
		}
		if (field_70173_aa % 8 == 0) {
			func_184185_a(canShoot() ? SoundInit.TURRET_FIRE.get() : SoundInit.TURRET_FIRE_FAIL.get(), 4.5F, ModUtil.randomSlightSoundPitch());
		}
		if (field_70173_aa % 2 == 0 && canShoot()) {
			if (!infiniteAmmo) {
				ammo--;
			}
			targetEntity.field_70172_ad = 0;
			targetEntity.func_70097_a(damageSource(this), 1.0F);
		}
	}

	public DamageSource damageSource(Entity turret) {
		return new DamageSource("turret");
	}

	public int getAmmo() {
		return ammo;
	}

	public void setAmmo(int ammo) {
		this.ammo = ammo;
	}

	public boolean getInfiniteAmmo() {
		return infiniteAmmo;
	}

	@Override
	public void onTouchingFizzler() {
		if (fizzleTicks < 0) {
			fizzleTicks = 0;
		}
	}
}
