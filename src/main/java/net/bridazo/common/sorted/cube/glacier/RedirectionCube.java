/*
 * Keeps a short active state that laser touches refresh, and supplies geometry for lasers leaving
 * or hitting the cube. The update counts activeTicks down to zero; markActive and
 * setLaserTouchTimer raise it. The facing direction comes from the yaw. The laser geometry runs in
 * a local frame rotated by yaw minus 90°, where the model is a box of half size 0.405 around the
 * point at half height. clipLaserModel finds where a segment enters that box, and
 * getLaserModelSurfacePoint finds where a direction leaves it; both results sit 0.065 inside the
 * face.
 */
package net.bridazo.common.sorted.cube.glacier;

import java.util.Optional;

import net.ralvazo.init.ItemInit;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.Cube;

public class RedirectionCube extends Cube {
    private static final double VISUAL_MODEL_HALF_WIDTH = 0.405D;
    private static final double VISUAL_MODEL_HALF_HEIGHT = 0.405D;
    private static final double VISUAL_MODEL_EDGE_INSET = 0.065D;

    private static final double VISUAL_MODEL_YAW_OFFSET_DEGREES = -90.0D;

    /**
     * Active while greater than zero; it loses one per update.
     */
    private int activeTicks = 0;

    public RedirectionCube(EntityType<? extends LivingEntity> entityType, World level) {
        super((EntityType) entityType, level);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        activeTicks = Math.max(activeTicks - 1, 0);
    }

    public RedirectionCube getConnection() {
        return this;
    }

    public void markActive() {
        // After three updates with no new touch the counter reads 2, 1, 0, and the cube is
        // inactive after the third.
        activeTicks = 3;
    }

    public void setLaserTouchTimer(int ticks) {
        // Uses the larger value, so a shorter request never cuts an existing timer; at 3, a
        // request of 1 leaves 3.
        activeTicks = Math.max(activeTicks, ticks);
    }

    @Override
    public boolean isActive() {
        return activeTicks > 0;
    }

    public boolean isTouchingLaser() {
        return isActive();
    }

    public Direction getLaserDirection() {
        return Direction.func_176733_a(field_70177_z);
    }

    public Vector3d getLaserDirectionVector() {
        // Yaw 0 maps to (0,0,1) and yaw 90 to (-1,0,0).
        double yaw = Math.toRadians(field_70177_z);

        double x = -Math.sin(yaw);
        double z = Math.cos(yaw);

        Vector3d result = new Vector3d(x, 0.0D, z);

        if(result.func_189985_c() < 1.0E-6D) {
            return Vector3d.func_237491_b_(getLaserDirection().func_176730_m()).func_72432_b();
        }

        return result.func_72432_b();
    }

    public Vector3d getLaserVisualCenterPosition() {
        return func_213303_ch().func_72441_c(0.0D, func_213302_cg() * 0.5D, 0.0D);
    }

    public Vector3d getLaserOutputPosition(Vector3d direction) {
        Vector3d dir = direction.func_189985_c() <= 1.0E-6D ? getLaserDirectionVector() : direction.func_72432_b();
        return getLaserModelSurfacePoint(dir);
    }

    /**
     * Clips a full laser segment against the redirection cube's actual rotated model volume.
     *
     * The returned point is already inset from the cube's face, so the caller does not need
     * to add another VISUAL_MODEL_EDGE_INSET afterwards.
     */
    public Optional<Vector3d> clipLaserModel(Vector3d worldStart, Vector3d worldEnd) {
        // Moves both ends into the local frame around the half-height centre and clips them
        // against the box. The hit is pushed 0.065 further along the segment, into the cube, then
        // taken back to world space. Gives empty when the segment misses; a segment that starts
        // inside hits at its start.
        Vector3d center = getLaserVisualCenterPosition();

        Vector3d localStart = worldToLaserModelLocal(worldStart.func_178788_d(center));
        Vector3d localEnd = worldToLaserModelLocal(worldEnd.func_178788_d(center));

        Optional<Vector3d> localHit = clipLocalBox(
                localStart,
                localEnd,
                getLaserModelHalfWidth(),
                getLaserModelHalfHeight(),
                getLaserModelHalfWidth());

        return localHit.map(local -> {
            Vector3d localDirection = localEnd.func_178788_d(localStart);

            if(localDirection.func_189985_c() > 1.0E-6D) {
                local = local.func_178787_e(localDirection
                        .func_72432_b()
                        .func_186678_a(VISUAL_MODEL_EDGE_INSET));
            }

            return laserModelLocalToWorld(local).func_178787_e(center);
        });
    }

    /**
     * Calculates where a laser should visually start when emitted from this cube.
     *
     * This clips the supplied emission direction against the actual rotated model box.
     */
    public Vector3d getLaserModelSurfacePoint(Vector3d worldDirection) {
        // t is the distance along the local direction to the nearest face, the smallest half size
        // divided by the matching component. Along local x it is 0.405, giving a point 0.34 from
        // centre. On the diagonal (0.707, 0, 0.707) it is 0.573, giving 0.508. The pulled-back
        // distance is floored at 0.
        Vector3d dir = worldDirection.func_189985_c() <= 1.0E-6D ? getLaserDirectionVector() : worldDirection.func_72432_b();
        Vector3d localDir = worldToLaserModelLocal(dir);

        double t = Double.POSITIVE_INFINITY;

        double halfWidth = getLaserModelHalfWidth();
        double halfHeight = getLaserModelHalfHeight();

        if(Math.abs(localDir.field_72450_a) > 1.0E-6D) {
            t = Math.min(t, halfWidth / Math.abs(localDir.field_72450_a));
        }

        if(Math.abs(localDir.field_72448_b) > 1.0E-6D) {
            t = Math.min(t, halfHeight / Math.abs(localDir.field_72448_b));
        }

        if(Math.abs(localDir.field_72449_c) > 1.0E-6D) {
            t = Math.min(t, halfWidth / Math.abs(localDir.field_72449_c));
        }

        if(!Double.isFinite(t)) {
            return getLaserVisualCenterPosition();
        }

        Vector3d localSurface = localDir.func_186678_a(Math.max(0.0D, t - VISUAL_MODEL_EDGE_INSET));
        return getLaserVisualCenterPosition().func_178787_e(laserModelLocalToWorld(localSurface));
    }

    private double getLaserModelHalfWidth() {
        return VISUAL_MODEL_HALF_WIDTH;
    }

    private double getLaserModelHalfHeight() {
        return VISUAL_MODEL_HALF_HEIGHT;
    }

    private Vector3d worldToLaserModelLocal(Vector3d vector) {
        return rotateY(vector, -getLaserModelYawRadians());
    }

    private Vector3d laserModelLocalToWorld(Vector3d vector) {
        return rotateY(vector, getLaserModelYawRadians());
    }

    private double getLaserModelYawRadians() {
        return Math.toRadians(field_70177_z + VISUAL_MODEL_YAW_OFFSET_DEGREES);
    }

    /**
     * Rotates in the x-z plane, leaving y unchanged; (1,0,0) by 90° gives (0,0,1). The local and
     * world conversions use opposite angles, so each undoes the other.
     */
    private static Vector3d rotateY(Vector3d vector, double radians) {
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);

        double x = vector.field_72450_a * cos - vector.field_72449_c * sin;
        double z = vector.field_72450_a * sin + vector.field_72449_c * cos;

        return new Vector3d(x, vector.field_72448_b, z);
    }

    /**
     * range holds the segment parameters still inside every slab checked so far, starting at the
     * whole segment [0, 1]. The result is the point at range[0], the first point of the segment
     * inside the box.
     */
    private static Optional<Vector3d> clipLocalBox(Vector3d start, Vector3d end, double halfX, double halfY, double halfZ) {
        Vector3d delta = end.func_178788_d(start);
        double[] range = new double[]{0.0D, 1.0D};

        if(!clipSlab(start.field_72450_a, delta.field_72450_a, -halfX, halfX, range)) {
            return Optional.empty();
        }
        if(!clipSlab(start.field_72448_b, delta.field_72448_b, -halfY, halfY, range)) {
            return Optional.empty();
        }
        if(!clipSlab(start.field_72449_c, delta.field_72449_c, -halfZ, halfZ, range)) {
            return Optional.empty();
        }

        return Optional.of(start.func_178787_e(delta.func_186678_a(range[0])));
    }

    private static boolean clipSlab(double start, double delta, double min, double max, double[] range) {
        // A segment parallel to this axis is inside this slab either along its whole length or
        // nowhere.
        if(Math.abs(delta) < 1.0E-6D) {
            return start >= min && start <= max;
        }

        // Example: start -2, delta 4, slab ±0.405 gives near 0.39875 and far 0.60125.
        double near = (min - start) / delta;
        double far = (max - start) / delta;

        // A negative delta meets max before min, so the pair is swapped to keep near ≤ far.
        if(near > far) {
            double swap = near;
            near = far;
            far = swap;
        }

        range[0] = Math.max(range[0], near);
        range[1] = Math.min(range[1], far);

        return range[0] <= range[1];
    }

    public ItemStack getPickedResult(RayTraceResult target) {
        return new ItemStack(ItemInit.REDIRECTION_CUBE.get());
    }
}
