/*
 * Moves a cube in small hops, but only while no player can see it. Each call of the overridden
 * update records when fizzling was first seen, then may return early. Otherwise it backs off if a
 * player or cube sits on top, and counts down hopCooldown, the only state kept between calls for
 * the hop logic. It then asks getNearestViewingPlayerInfo whether some player within 18 blocks has
 * any of eleven sample points in a 75 degree cone with no block in the way. Only when none does,
 * chooseOutOfViewHopDirection builds a horizontal push and faceHopDirection turns the cube toward
 * it.
 */
package net.bridazo.common.sorted.cube.glacier;

import java.util.List;

import net.ralvazo.init.ItemInit;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.Cube;

public class HoppingCube extends Cube {
    private static final double PLAYER_SCAN_RADIUS = 18.0D;

    private static final double MAX_FOV_HALF_ANGLE_DEGREES = 75.0D;
    /**
     * Holds cos 75°, about 0.259; a sample counts as seen only when its dot value is strictly
     * greater than this.
     */
    private static final double MAX_FOV_DOT = Math.cos(Math.toRadians(MAX_FOV_HALF_ANGLE_DEGREES));

    /**
     * The first hop waits 20 countdown calls; afterwards this is reset to 8 when blocked from
     * above, 10 after being seen, or 20 to 64 after a hop.
     */
    private int hopCooldown = 20;

    /** The age at which this side first saw the cube fizzling, or -1; the fizzle fade counts from it. */
    int fizzleStartAge = -1;

    public HoppingCube(EntityType<? extends LivingEntity> entityType, World level) {
        super((EntityType) entityType, level);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Runs before the early return so the start age is also recorded where the hop logic is
        // skipped; the < 0 test keeps the first value for the rest of the fizzle.
        if(isFizzling() && fizzleStartAge < 0) {
            fizzleStartAge = field_70173_aa;
        }

        if(field_70170_p.field_72995_K || isFizzling() || func_184218_aH()) {
            return;
        }

        // Something resting on top stops the hop. Horizontal motion drops to a quarter and upward
        // motion is capped at zero, so (0.4, 0.3, -0.2) becomes (0.1, 0.0, -0.05).
        if(isTopBlocked()) {
            Vector3d motion = func_213322_ci();
            func_213293_j(motion.field_72450_a * 0.25D, Math.min(0.0D, motion.field_72448_b), motion.field_72449_c * 0.25D);
            field_70160_al = true;
            hopCooldown = 8;
            return;
        }

        if(hopCooldown > 0) {
            hopCooldown--;
            return;
        }

        ViewInfo viewer = getNearestViewingPlayerInfo();

        if(viewer == null) {
            Vector3d hop = chooseOutOfViewHopDirection();

            // The upward part lies in [0.42, 0.67); it is added to the current motion instead of
            // replacing it.
            double y = 0.42D + field_70146_Z.nextDouble() * 0.25D;

            faceHopDirection(hop.field_72450_a, hop.field_72449_c);

            func_213317_d(func_213322_ci().func_72441_c(hop.field_72450_a, y, hop.field_72449_c));
            field_70160_al = true;

            // nextInt(45) yields 0 to 44, so the next attempt comes after 20 to 64 calls.
            hopCooldown = 20 + field_70146_Z.nextInt(45);
        } else {
            // While seen, the cube stays put and checks again after 10 calls.
            hopCooldown = 10;
        }
    }

    /**
     * Looks for a player or another Cube resting on this one; players for which func_175149_v is
     * true are ignored. The search box reaches 0.20 past each side and from 0.12 below the top to
     * 1.05 above it. A match needs its bottom between 0.12 below and 0.65 above the top and must
     * overlap within the same 0.20 margin.
     */
    private boolean isTopBlocked() {
        AxisAlignedBB box = func_174813_aQ();

        AxisAlignedBB topSearchBox = new AxisAlignedBB(
                box.field_72340_a - 0.20D,
                box.field_72337_e - 0.12D,
                box.field_72339_c - 0.20D,
                box.field_72336_d + 0.20D,
                box.field_72337_e + 1.05D,
                box.field_72334_f + 0.20D);

        List<Entity> entities = field_70170_p.func_175674_a(
                this,
                topSearchBox,
                candidate -> candidate != null && candidate.func_70089_S());

        for(Entity entity : entities) {
            if(!(entity instanceof PlayerEntity) && !(entity instanceof Cube)) {
                continue;
            }

            if(entity instanceof PlayerEntity && ((PlayerEntity) entity).func_175149_v()) {
                continue;
            }

            AxisAlignedBB other = entity.func_174813_aQ();

            boolean verticallyOnTop = other.field_72338_b >= box.field_72337_e - 0.12D && other.field_72338_b <= box.field_72337_e + 0.65D;
            boolean overlapsX = other.field_72336_d > box.field_72340_a - 0.20D && other.field_72340_a < box.field_72336_d + 0.20D;
            boolean overlapsZ = other.field_72334_f > box.field_72339_c - 0.20D && other.field_72339_c < box.field_72334_f + 0.20D;

            if(verticallyOnTop && overlapsX && overlapsZ) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the sighting with the smallest squared eye-to-sample distance over all players and
     * samples, or null when no player sees any sample. A sample is skipped if it nearly coincides
     * with the eye, lies outside the cone, or has a block between it and the eye.
     */
    private ViewInfo getNearestViewingPlayerInfo() {
        List<PlayerEntity> players = field_70170_p.func_217357_a(
                PlayerEntity.class,
                func_174813_aQ().func_186662_g(PLAYER_SCAN_RADIUS));

        ViewInfo closest = null;

        for(PlayerEntity player : players) {
            if(player.func_175149_v()) {
                continue;
            }

            // The grown box is a cube, so its corners reach past 18 blocks; this drops players
            // whose func_70032_d value is 18 or more.
            if(player.func_70032_d(this) >= PLAYER_SCAN_RADIUS) {
                continue;
            }

            Vector3d eye = player.func_174824_e(1.0F);
            Vector3d look = player.func_70040_Z().func_72432_b();

            for(Vector3d sample : getVisibilitySamplePoints()) {
                Vector3d toSample = sample.func_178788_d(eye);
                double distanceSqr = toSample.func_189985_c();

                if(distanceSqr < 0.0001D) {
                    continue;
                }

                double dot = look.func_72430_b(toSample.func_72432_b());

                if(dot <= MAX_FOV_DOT) {
                    continue;
                }

                if(!hasClearBlockSight(player, eye, sample)) {
                    continue;
                }

                if(closest == null || distanceSqr < closest.distanceSqr) {
                    closest = new ViewInfo(player, eye, look, distanceSqr);
                }
            }
        }

        return closest;
    }

    /**
     * Picks the nearest qualifying player and pushes the cube sideways, away from that player's
     * horizontal view line. Example: look (0,0,1) and cube offset (1,0,5) project to (0,0,5),
     * leaving (1,0,0) as the side to move toward. Any degenerate vector falls back to
     * randomHopVector.
     */
    private Vector3d chooseOutOfViewHopDirection() {
        List<PlayerEntity> players = field_70170_p.func_217357_a(
                PlayerEntity.class,
                func_174813_aQ().func_186662_g(PLAYER_SCAN_RADIUS));

        PlayerEntity nearest = null;
        double nearestDistance = Double.MAX_VALUE;

        for(PlayerEntity player : players) {
            if(player.func_175149_v()) {
                continue;
            }

            double distance = player.func_70068_e(this);

            if(distance < nearestDistance) {
                nearestDistance = distance;
                nearest = player;
            }
        }

        if(nearest == null) {
            return randomHopVector();
        }

        Vector3d eye = nearest.func_174824_e(1.0F);
        Vector3d look = nearest.func_70040_Z().func_72432_b();
        Vector3d toCube = func_213303_ch().func_72441_c(0.0D, func_213302_cg() * 0.5D, 0.0D).func_178788_d(eye);

        Vector3d horizontalLook = new Vector3d(look.field_72450_a, 0.0D, look.field_72449_c);

        if(horizontalLook.func_189985_c() < 0.0001D) {
            return randomHopVector();
        }

        horizontalLook = horizontalLook.func_72432_b();

        Vector3d horizontalToCube = new Vector3d(toCube.field_72450_a, 0.0D, toCube.field_72449_c);

        if(horizontalToCube.func_189985_c() < 0.0001D) {
            return randomHopVector();
        }

        Vector3d projectedOnLook = horizontalLook.func_186678_a(horizontalToCube.func_72430_b(horizontalLook));
        Vector3d awayFromViewLine = horizontalToCube.func_178788_d(projectedOnLook);

        // A cube lying exactly on the view line has no sideways part, so one of the two
        // perpendiculars to the look is picked at random.
        if(awayFromViewLine.func_189985_c() < 0.0001D) {
            awayFromViewLine = new Vector3d(-horizontalLook.field_72449_c, 0.0D, horizontalLook.field_72450_a);

            if(field_70146_Z.nextBoolean()) {
                awayFromViewLine = awayFromViewLine.func_186678_a(-1.0D);
            }
        }

        Vector3d preferred = awayFromViewLine.func_72432_b();
        Vector3d random = randomHopVector().func_72432_b().func_186678_a(0.18D);

        // The chosen side weighted 0.50 plus 0.18 of random jitter, then rescaled to 0.55, so hops
        // vary a little around the side direction.
        Vector3d hop = preferred.func_186678_a(0.50D).func_178787_e(random);

        if(hop.func_189985_c() < 0.0001D) {
            return randomHopVector();
        }

        return hop.func_72432_b().func_186678_a(0.55D);
    }

    /**
     * Each component lies in [-0.275, 0.275). A near-zero pair is replaced by x = 0.35, so callers
     * never get a zero vector.
     */
    private Vector3d randomHopVector() {
        double x = (field_70146_Z.nextDouble() - 0.5D) * 0.55D;
        double z = (field_70146_Z.nextDouble() - 0.5D) * 0.55D;

        if(Math.abs(x) < 0.0001D && Math.abs(z) < 0.0001D) {
            x = 0.35D;
        }

        return new Vector3d(x, 0.0D, z);
    }

    /**
     * Eleven points: centre, four sides at mid height, four diagonal corners alternating top and
     * bottom, then top and bottom centre. Heights are 10%, 50% and 95% of the cube's height; the
     * side offset is never below 0.35.
     */
    private Vector3d[] getVisibilitySamplePoints() {
        double x = func_226277_ct_();
        double y = func_226278_cu_();
        double z = func_226281_cx_();

        double halfWidth = Math.max(0.35D, func_213311_cf() * 0.5D);
        double midY = y + func_213302_cg() * 0.50D;
        double topY = y + func_213302_cg() * 0.95D;
        double bottomY = y + func_213302_cg() * 0.10D;

        return new Vector3d[] {
                new Vector3d(x, midY, z),

                // Side samples at mid height.
                new Vector3d(x - halfWidth, midY, z),
                new Vector3d(x + halfWidth, midY, z),
                new Vector3d(x, midY, z - halfWidth),
                new Vector3d(x, midY, z + halfWidth),

                // Corner samples catch the side that projects off-screen before the centre does.
                new Vector3d(x - halfWidth, topY, z - halfWidth),
                new Vector3d(x + halfWidth, topY, z + halfWidth),
                new Vector3d(x - halfWidth, bottomY, z + halfWidth),
                new Vector3d(x + halfWidth, bottomY, z - halfWidth),

                new Vector3d(x, topY, z),
                new Vector3d(x, bottomY, z)
        };
    }

    /**
     * Casts from the eye to the sample against block collision shapes, ignoring fluids. Any block
     * hit between the two points hides that sample.
     */
    private boolean hasClearBlockSight(PlayerEntity player, Vector3d from, Vector3d to) {
        RayTraceContext context = new RayTraceContext(
                from,
                to,
                RayTraceContext.BlockMode.COLLIDER,
                RayTraceContext.FluidMode.NONE,
                player);

        BlockRayTraceResult result = field_70170_p.func_217299_a(context);

        return result.func_216346_c() == RayTraceResult.Type.MISS;
    }

    /**
     * Turns the cube to face the hop. Yaw is atan2(z, x) in degrees minus 90, so (0, 0.55) gives 0
     * and (0.55, 0) gives -90. The same value goes to both fields, and a zero vector keeps the
     * current facing.
     */
    private void faceHopDirection(double x, double z) {
        if(Math.abs(x) < 0.0001D && Math.abs(z) < 0.0001D) {
            return;
        }

        float targetYaw = (float) (MathHelper.func_181159_b(z, x) * (180.0D / Math.PI)) - 90.0F;
        field_70177_z = targetYaw;
        field_70126_B = targetYaw;
    }

    public ItemStack getPickedResult(RayTraceResult target) {
        return new ItemStack(ItemInit.HOPPING_CUBE.get());
    }

    /**
     * Snapshot of the closest sighting found; its distanceSqr is what ranks candidates.
     */
    private static final class ViewInfo {
        private final PlayerEntity player;
        private final Vector3d eye;
        private final Vector3d look;
        private final double distanceSqr;

        private ViewInfo(PlayerEntity player, Vector3d eye, Vector3d look, double distanceSqr) {
            this.player = player;
            this.eye = eye;
            this.look = look;
            this.distanceSqr = distanceSqr;
        }
    }
}
