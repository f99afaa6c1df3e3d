// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.particles;

import net.bridazo.common.sorted.turret.TurretEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class TurretSparkParticle {
	/** A spark at the muzzle, toward the target. */
	public static void createGlowParticles(World world, TurretEntity turret, Vector3d turretToTarget) {
		Vector3d muzzle = turret.func_174824_e(1.0F).func_178787_e(turretToTarget.func_72432_b().func_186678_a(0.4D));
		Vector3d speed = turretToTarget.func_72432_b().func_186678_a(0.2D);
		world.func_195594_a(ParticleTypes.field_197631_x, muzzle.field_72450_a, muzzle.field_72448_b, muzzle.field_72449_c,
				speed.field_72450_a, speed.field_72448_b, speed.field_72449_c);
	}
}
