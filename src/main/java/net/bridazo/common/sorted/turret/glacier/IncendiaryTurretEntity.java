/*
 * A turret that sets its target on fire. Each shoot() call first updates a streak counter for an
 * unchanged target. It then plays particles and sounds on a tick schedule. On even ticks it spends
 * ammo, checks for a Cube between the two eye points, keeps the target burning and may deal damage
 * with knockback. The SURVIVE_TURRET and TURRET_DEFENSE triggers fire from the streak and from
 * shots at monsters. The streak counter is the only state this class adds to TurretEntity.
 */
package net.bridazo.common.sorted.turret.glacier;

import java.util.List;
import java.util.Random;

import net.ralvazo.init.ItemInit;
import net.minecraft.entity.EntityPredicate;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.bridazo.common.particles.TurretSparkParticle;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.turret.TurretEntity;
import net.bridazo.common.triggers.CodeBoundTrigger;
import net.bridazo.core.init.CriteriaTriggerInit;
import net.bridazo.core.init.SoundInit;
import net.bridazo.core.util.ModUtil;

public class IncendiaryTurretEntity extends TurretEntity {

    /**
     * Fire seconds applied only after func_70097_a reports a landed hit.
     */
    private static final int FIRE_SECONDS_ON_HIT = 5;
    /**
     * Floor for fire seconds set on every unblocked even tick, whether or not damage is rolled.
     */
    private static final int FIRE_SECONDS_ON_SUSTAINED_CONTACT = 2;
    /**
     * Consecutive shoot() calls on the same target while canShoot() holds; any other call resets
     * it to zero.
     */
    private int incendiarySustainedTargetTicks = 0;

    public IncendiaryTurretEntity(EntityType<? extends LivingEntity> entityType, World level) {
        super((EntityType<? extends TurretEntity>)entityType, level);
    }

    @Override
    public void shoot() {
        if (!shouldShoot())
            return;
        // A target change or a call where canShoot() is false breaks the streak.
        if (targetEntity == previousTargetEntity && canShoot()) {
            incendiarySustainedTargetTicks++;
            // The 201st counted call first fires SURVIVE_TURRET for a ServerPlayerEntity target,
            // and every later call in the same streak fires it again.
            if (incendiarySustainedTargetTicks > 200 && targetEntity instanceof ServerPlayerEntity) {
                ((CodeBoundTrigger) CriteriaTriggerInit.SURVIVE_TURRET.get()).trigger((ServerPlayerEntity) targetEntity);
            }
        } else {
            incendiarySustainedTargetTicks = 0;
        }

        // Adding func_145782_y shifts the schedule per turret: with field_70173_aa 10 and
        // func_145782_y 3, tickTime is 13, which is odd, so this call neither spawns particles nor
        // fires.
        long tickTime = this.field_70173_aa + this.func_145782_y();

        if (canShoot() && tickTime % 2 == 0 && this.field_70170_p.field_72995_K) {
            TurretSparkParticle.createGlowParticles(this.field_70170_p, this, this.turretToTarget);
        }

        // Every eighth tickTime plays a sound at volume 4.5: the fail sound when canShoot() is
        // false, so the turret stays audible without ammo.
        if (tickTime % 8 == 0)
            this.func_184185_a(canShoot() ? SoundInit.TURRET_FIRE.get() : SoundInit.TURRET_FIRE_FAIL.get(), 4.5F,
                    ModUtil.randomSlightSoundPitch());

        // shoot every other tick
        if (tickTime % 2 == 0 && canShoot()) {
            // Ammo is spent before the line-of-sight test, so a blocked shot still costs one
            // round.
            if (!getInfiniteAmmo()) {
                setAmmo(getAmmo() - 1);
            }

            Vector3d turretEye = this.func_174824_e(1.0f);
            Vector3d targetEye = this.targetEntity.func_174824_e(1.0f).func_178786_a(0, 0.5, 0);
            // Line of sight
            AxisAlignedBB eyeToEye = new AxisAlignedBB(turretEye, targetEye);
            // Only Cubes whose entries fall in the box spanning both eye points are candidates;
            // each is then tested against the exact segment.
            List<Cube> cubeList = field_70170_p.func_217374_a(Cube.class, EntityPredicate.field_221016_a, this, eyeToEye);
            for(Cube cube : cubeList) {
                AxisAlignedBB cubeAABB = cube.func_174813_aQ();
                // The first Cube the segment crosses plays its hit sound and ends the call, so
                // there is no fire, damage or TURRET_DEFENSE trigger on that tick.
                if (cubeAABB.func_216365_b(turretEye, targetEye).isPresent()) {
                    cube.func_184185_a(SoundInit.CUBE_HIT.get(), 0.75F, ModUtil.randomSoundPitch());
                    return;
                }
            }
            if (!targetEntity.func_184585_cz()) {
                // Integer division keeps at least two seconds: a func_223314_ad of 100 gives 5,
                // which stays, while 30 gives 1, which is raised to 2.
                targetEntity.func_70015_d(Math.max(targetEntity.func_223314_ad() / 20, FIRE_SECONDS_ON_SUSTAINED_CONTACT));
            }

            // do damage
            if (new Random().nextFloat() < 0.6f)
            {
                // Reached with probability 0.6 per firing tick, from a fresh Random.
                // field_70172_ad is zeroed just before func_70097_a, and fire and knockback follow
                // only when that call returns true.
                if (!targetEntity.func_184585_cz()) {
                    targetEntity.field_70172_ad = 0;
                    boolean hurt = targetEntity.func_70097_a(damageSource(this), 0.5f);
                    if (hurt) {
                        targetEntity.func_70015_d(FIRE_SECONDS_ON_HIT);
                        // Direction is this turret's position minus the target's, scaled by 0.5;
                        // its x and z parts go to func_233627_a_ with strength 0.1.
                        Vector3d knockbackDirection = this.func_213303_ch().func_178788_d(targetEntity.func_213303_ch()).func_186678_a(0.5);
                        targetEntity.func_233627_a_(0.1f, knockbackDirection.field_72450_a, knockbackDirection.field_72449_c);
                    }
                }
            }
            // Any unblocked firing tick at a MonsterEntity, hit or not, triggers TURRET_DEFENSE
            // for the nearest player within 10 blocks, if that player is a ServerPlayerEntity.
            if (targetEntity instanceof MonsterEntity) {
                PlayerEntity nearestPlayer = this.field_70170_p.func_217362_a(this, 10.0D);
                if (nearestPlayer instanceof ServerPlayerEntity) {
                    ((CodeBoundTrigger) CriteriaTriggerInit.TURRET_DEFENSE.get()).trigger((ServerPlayerEntity) nearestPlayer);
                }
            }
        }
    }

    @Override
    public ItemStack getPickedResult(RayTraceResult target) {
        // Always returns a new stack of the incendiary turret item, whatever the ray hit.
        return new ItemStack(ItemInit.INCENDIARY_TURRET.get());
    }
}
