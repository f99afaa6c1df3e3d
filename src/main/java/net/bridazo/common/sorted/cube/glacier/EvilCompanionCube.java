/*
 * Makes a cube that hunts players: each tick, after the base cube logic, it finds the nearest
 * player in range, hurts that player on contact and hops toward them on a random cooldown. While a
 * player or another cube rests on its top it stops hopping and loses most horizontal speed. Two
 * counters, hopCooldown and attackCooldown, carry timing across ticks, and contact damage is tried
 * before the hop countdown.
 */
package net.bridazo.common.sorted.cube.glacier;

import java.util.Comparator;
import java.util.List;

import net.ralvazo.init.ItemInit;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.Cube;

public class EvilCompanionCube extends Cube {
	private static final double TARGET_RANGE = 12.0D;
	private static final double HOP_HORIZONTAL_SPEED = 0.24D;
	private static final double HOP_VERTICAL_SPEED = 0.28D;
	private static final int MIN_HOP_COOLDOWN = 24;
	private static final int RANDOM_HOP_COOLDOWN = 28;
	private static final float ATTACK_DAMAGE = 1.0F;

	private int hopCooldown = 20;
	private int attackCooldown = 0;

	public EvilCompanionCube(EntityType<? extends LivingEntity> entityType, World level) {
		super((EntityType) entityType, level);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();

		// When any of these checks holds, nothing below runs and neither cooldown advances that
		// tick.
		if (this.field_70170_p.field_72995_K || this.isFizzling() || this.func_184218_aH()) {
			return;
		}

		if (this.attackCooldown > 0) {
			this.attackCooldown--;
		}

		PlayerEntity target = this.getNearestTargetPlayer();
		if (target == null) {
			// With nobody in range the hop cooldown is capped at 12, so a player who comes close
			// waits at most about 12 ticks for the first hop.
			this.hopCooldown = Math.min(this.hopCooldown, 12);
			return;
		}

		// A loaded top keeps 25% of horizontal speed, cancels upward motion and holds the hop
		// cooldown at 8; contact damage is also skipped in these ticks.
		if (this.isTopBlocked()) {
			Vector3d motion = this.func_213322_ci();
			this.func_213293_j(motion.field_72450_a * 0.25D, Math.min(0.0D, motion.field_72448_b), motion.field_72449_c * 0.25D);
			this.field_70160_al = true;
			this.hopCooldown = 8;
			return;
		}

		this.tryAttack(target);

		if (this.hopCooldown > 0) {
			this.hopCooldown--;
			return;
		}

		Vector3d toPlayer = target.func_213303_ch().func_178788_d(this.func_213303_ch());
		// The 0.001 floor keeps the division finite when the player is straight above. With dx 3
		// and dz 4 the distance is 5, giving x 0.144 and z 0.192, plus a vertical push of 0.28 to
		// 0.38.
		double horizontalDistance = Math.max(0.001D, Math.sqrt(toPlayer.field_72450_a * toPlayer.field_72450_a
				+ toPlayer.field_72449_c * toPlayer.field_72449_c));
		double x = (toPlayer.field_72450_a / horizontalDistance) * HOP_HORIZONTAL_SPEED;
		double z = (toPlayer.field_72449_c / horizontalDistance) * HOP_HORIZONTAL_SPEED;
		double y = HOP_VERTICAL_SPEED + (this.field_70146_Z.nextDouble() * 0.1D);

		this.faceHopDirection(x, z);
		// The hop is added to current motion rather than replacing it.
		this.func_213317_d(this.func_213322_ci().func_72441_c(x, y, z));
		this.field_70160_al = true;
		// The next hop waits 24 to 51 ticks.
		this.hopCooldown = MIN_HOP_COOLDOWN + this.field_70146_Z.nextInt(RANDOM_HOP_COOLDOWN);
	}

	/**
	 * The search area is the cube's bounds grown by 12 on every side, a box rather than a sphere;
	 * the player with the smallest func_70068_e value wins, and none gives null.
	 */
	private PlayerEntity getNearestTargetPlayer() {
		List<PlayerEntity> players = this.field_70170_p.func_175647_a(
				PlayerEntity.class,
				this.func_174813_aQ().func_186662_g(TARGET_RANGE),
				player -> player != null && !player.func_175149_v() && player.func_70089_S()
		);

		return players.stream()
				.min(Comparator.comparingDouble(player -> this.func_70068_e(player)))
				.orElse(null);
	}

	private void tryAttack(PlayerEntity target) {
		if (this.attackCooldown > 0 || target == null || target.func_175149_v() || !target.func_70089_S()) {
			return;
		}

		// Contact means the target's bounds meet the cube's bounds widened by 0.35 sideways and
		// 0.25 vertically; a hit deals 1.0 and blocks further hits for 30 ticks.
		AxisAlignedBB attackBox = this.func_174813_aQ().func_72314_b(0.35D, 0.25D, 0.35D);
		if (attackBox.func_72326_a(target.func_174813_aQ())) {
			target.func_70097_a(DamageSource.field_76377_j, ATTACK_DAMAGE);
			this.attackCooldown = 30;
		}
	}

	/**
	 * The search box reaches from 0.12 below the top to 1.05 above, but an entity only counts if
	 * it is a player or cube whose bottom lies between 0.12 below and 0.65 above the top and that
	 * overlaps the 0.2-widened footprint.
	 */
	private boolean isTopBlocked() {
		AxisAlignedBB box = this.func_174813_aQ();
		AxisAlignedBB topSearchBox = new AxisAlignedBB(
				box.field_72340_a - 0.2D,
				box.field_72337_e - 0.12D,
				box.field_72339_c - 0.2D,
				box.field_72336_d + 0.2D,
				box.field_72337_e + 1.05D,
				box.field_72334_f + 0.2D
		);

		List<Entity> entities = this.field_70170_p.func_175674_a(this, topSearchBox,
				entity -> entity != null && entity.func_70089_S());
		for (Entity entity : entities) {
			if (!(entity instanceof PlayerEntity) && !(entity instanceof Cube)) {
				continue;
			}
			if (entity instanceof PlayerEntity && ((PlayerEntity) entity).func_175149_v()) {
				continue;
			}

			AxisAlignedBB other = entity.func_174813_aQ();
			boolean verticallyOnTop = other.field_72338_b >= box.field_72337_e - 0.12D
					&& other.field_72338_b <= box.field_72337_e + 0.65D;
			boolean overlapsX = other.field_72336_d > box.field_72340_a - 0.2D && other.field_72340_a < box.field_72336_d + 0.2D;
			boolean overlapsZ = other.field_72334_f > box.field_72339_c - 0.2D && other.field_72339_c < box.field_72334_f + 0.2D;
			if (verticallyOnTop && overlapsX && overlapsZ) {
				return true;
			}
		}

		return false;
	}

	private void faceHopDirection(double x, double z) {
		// Near-zero motion keeps the current facing instead of turning to an undefined angle.
		if (Math.abs(x) < 0.0001D && Math.abs(z) < 0.0001D) {
			return;
		}

		// A hop along +z (x 0, z 0.24) gives atan2 of 90 degrees and a yaw of 0.
		float targetYaw = (float) (MathHelper.func_181159_b(z, x) * (180D / Math.PI)) - 90.0F;
		this.field_70177_z = targetYaw;
		this.field_70126_B = targetYaw;
	}

	@Override
	public ItemStack getPickedResult(RayTraceResult target) {
		return new ItemStack(ItemInit.EVIL_COMPANION_CUBE.get());
	}
}
