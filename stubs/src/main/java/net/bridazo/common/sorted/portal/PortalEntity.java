// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.portal;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.bridazo.core.math.Vec3;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * A portal on a surface, one block wide and two tall, its front facing its normal. Linked to a
 * partner, it carries what enters its front out of the partner's front, turned half round about
 * the up direction.
 */
public class PortalEntity extends Entity {
	private Direction facing = Direction.NORTH;
	private Direction up = Direction.UP;
	@Nullable
	private PortalEntity other;

	public PortalEntity(EntityType<? extends PortalEntity> type, World world) {
		super(type, world);
	}

	/** Opens the portal centred at the point, facing out of its surface, and links it with its partner, both ways. */
	public void open(Vector3d center, Direction facing, Direction up, @Nullable PortalEntity other) {
		this.facing = facing;
		this.up = up;
		func_70107_b(center.field_72450_a, center.field_72448_b, center.field_72449_c);
		Vector3d half = axis(facing, 0.03125D).func_178787_e(axis(up, 1.0D)).func_178787_e(axis(right(), 0.5D));
		func_174826_a(new AxisAlignedBB(center.func_178788_d(half), center.func_178787_e(half)));
		this.other = other;
		if (other != null) {
			other.other = this;
		}
	}

	/** The open portals whose box meets the area. */
	public static List<PortalEntity> getOpenPortals(World world, AxisAlignedBB area, Predicate<PortalEntity> filter) {
		return world.func_175647_a(PortalEntity.class, area, portal -> portal.func_70089_S() && filter.test(portal));
	}

	public Optional<PortalEntity> getOtherPortal() {
		return other != null && other.func_70089_S() ? Optional.of(other) : Optional.empty();
	}

	public Vector3d getNormal() {
		return Vector3d.func_237491_b_(facing.func_176730_m());
	}

	public Direction getUpVector() {
		return up;
	}

	/** The point as the partner sees it: the same place in front of or behind it, turned half round. */
	public Vec3 teleportPoint(Vec3 point) {
		Vector3d relative = point.to3d().func_178788_d(func_213303_ch());
		return new Vec3(other.func_213303_ch().func_178787_e(teleportVector(new Vec3(relative)).to3d()));
	}

	/** The direction as the partner sends it on: what goes into this front comes out of the partner's. */
	public Vec3 teleportVector(Vec3 vector) {
		Vector3d v = vector.to3d();
		Vector3d right = Vector3d.func_237491_b_(right().func_176730_m());
		Vector3d up = Vector3d.func_237491_b_(this.up.func_176730_m());
		return new Vec3(axis(other.right(), -v.func_72430_b(right)).func_178787_e(axis(other.up, v.func_72430_b(up)))
				.func_178787_e(axis(other.facing, -v.func_72430_b(getNormal()))));
	}

	private Direction right() {
		Vector3d right = Vector3d.func_237491_b_(up.func_176730_m()).func_72431_c(getNormal());
		return Direction.func_210769_a(right.field_72450_a, right.field_72448_b, right.field_72449_c);
	}

	private static Vector3d axis(Direction direction, double length) {
		return Vector3d.func_237491_b_(direction.func_176730_m()).func_186678_a(length);
	}
}
