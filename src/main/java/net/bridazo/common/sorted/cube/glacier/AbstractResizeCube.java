/*
 * Resizable held cube. On the server, when Pehkui support is loaded, each tick sets the cube's
 * scale from how far the holding player is looking, then moves the cube so the resized box stays
 * above the ground and out of solid collision. Scale is clamped to the subclass range, kept in
 * storedScale, and saved to and read from NBT. It is reapplied once after creation or load and
 * again on each pickup. Grab state is captured on the first held tick and cleared on dismount, on
 * load, or whenever the cube is not riding a player.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.ralvazo.compat.PehkuiCompat;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.Cube;

/**
 * Small/default/large cube variants.
 *
 * Pickup sizing details:
 * - stores the last cube size and applies it on load,
 * - grabbing preserves the cube size after dropping,
 * - changing look distance scales the cube in and out.
 */
public abstract class AbstractResizeCube extends Cube {
    /**
     * Reach of the look ray; past it the ray misses and a fallback distance is used.
     */
    private static final double MAX_RESIZE_RAY_DISTANCE = 64.0D;
    /**
     * Fraction of the gap to the target scale closed each tick; going from 1.0 toward 1.5, the
     * first step gives 1.0 + 0.5 * 0.35 = 1.175.
     */
    private static final float SCALE_LERP = 0.35F;

    /**
     * One-tick delay for Pehkui scale changes while the cube is held.
     */
    private static final int PEHKUI_TICK_DELAY = 1;

    private static final double BASE_HOLD_DISTANCE = 1.5D;
    /**
     * Half-width of a scale-1.0 cube, used both for the extra hold distance per unit of scale
     * above 1.0 and for lowering the hold point below the eye.
     */
    private static final double NORMAL_CUBE_RADIUS = 0.4D;
    /**
     * Gap left between the hitbox and any surface it is pushed clear of.
     */
    private static final double GROUND_SAFETY_CLEARANCE = 0.02D;
    private static final double SOLID_SAFETY_CLEARANCE = 0.02D;
    /**
     * Cap on push-out passes, because each pass fixes only the shallowest overlap and can expose
     * another.
     */
    private static final int SOLID_COLLISION_RESOLVE_ITERATIONS = 4;

    /**
     * Last applied scale, kept within min..max; this is the value saved and reapplied.
     */
    private float storedScale;
    private boolean initializedScale = false;

    private boolean grabInitialized = false;
    /**
     * Look distance at grab time; the target scale is grabScale times the ratio of the current
     * distance to this one.
     */
    private double grabDistance = 4.0D;
    private float grabScale = 1.0F;

    public AbstractResizeCube(EntityType<? extends LivingEntity> entityType, World level) {
        super((EntityType) entityType, level);
        this.storedScale = this.getDefaultScale();
    }

    /**
     * Every stored or applied scale is clamped to minimum..maximum; the default is used at
     * construction and when NBT holds no saved scale.
     */
    protected abstract float getMinimumScale();

    protected abstract float getDefaultScale();

    protected abstract float getMaximumScale();

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // Scaling runs only on the server, pauses while fizzling, and is skipped entirely without
        // Pehkui.
        if(this.field_70170_p.field_72995_K || this.isFizzling()) {
            return;
        }

        if(!PehkuiCompat.isLoaded()) {
            return;
        }

        // First tick after construction or load: push the stored scale with no delay so the
        // visible size matches the saved one.
        if(!this.initializedScale) {
            this.applyScale(this.storedScale, 0);
            this.initializedScale = true;
        }

        if(this.func_184218_aH() && this.func_184187_bx() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity)this.func_184187_bx();
            // First held tick: read the live scale as the reference, clamp it, and record the look
            // distance. The 0.25 floor keeps the later ratio from dividing by zero. The scale is
            // then applied at once and the position corrected.
            if(!this.grabInitialized) {
                this.grabScale = PehkuiCompat.getScale(this, this.storedScale);
                this.grabScale = clamp(this.grabScale, this.getMinimumScale(), this.getMaximumScale());
                this.grabDistance = Math.max(0.25D, getLookDistance(player));
                this.grabInitialized = true;
                this.applyScale(this.grabScale, 0);
                this.keepHitboxAboveGround();
                this.keepHitboxOutOfSolidCollision();
                this.syncHeldOffset(player, this.grabScale);
                return;
            }

            double currentDistance = Math.max(0.25D, getLookDistance(player));
            // Grabbed at 1.0 from 4 blocks, looking at a surface 6 blocks away gives 1.0 * 6 / 4 =
            // 1.5 before clamping. A missed ray returns grabDistance, so the target stays at
            // grabScale.
            float targetScale = (float)(this.grabScale * (currentDistance / this.grabDistance));
            targetScale = clamp(targetScale, this.getMinimumScale(), this.getMaximumScale());

            float currentScale = PehkuiCompat.getScale(this, this.storedScale);
            float nextScale = lerp(currentScale, targetScale, SCALE_LERP);
            // Snapping once within 0.003 stops the lerp from creeping toward the target forever.
            if(Math.abs(nextScale - targetScale) < 0.003F) {
                nextScale = targetScale;
            }

            this.applyScale(nextScale, PEHKUI_TICK_DELAY);

            // Keep the resized cube from sinking into the ground or into blocks.
            this.keepHitboxAboveGround();
            this.keepHitboxOutOfSolidCollision();


            this.syncHeldOffset(player, nextScale);
        }
        else {
            // Not riding a player: drop the grab reference so the next hold re-captures distance
            // and scale.
            this.grabInitialized = false;
        }
    }

    private void syncHeldOffset(PlayerEntity player, float scale) {
        // A scaled-up cube is held further away, compensating only the radius gained above 1.0x,
        // with the hold point lowered by 0.4 blocks below the eye.
        double radiusCompensation = Math.max(0.0D, scale - 1.0D) * NORMAL_CUBE_RADIUS;
        // At scale 1.5 the extra is 0.5 * 0.4 = 0.2, so the cube sits 1.7 blocks along the look
        // vector. At or below about 1.0025x, the position is left as is and only the motion
        // history is cleared.
        if(radiusCompensation <= 0.001D) {
            this.clearMotionHistory();
            return;
        }

        Vector3d eye = player.func_174824_e(1.0F).func_72441_c(0.0D, -NORMAL_CUBE_RADIUS, 0.0D);
        Vector3d view = player.func_70676_i(1.0F).func_72432_b();
        double holdDistance = BASE_HOLD_DISTANCE + radiusCompensation;
        Vector3d targetPos = eye.func_178787_e(view.func_186678_a(holdDistance));
        this.func_70107_b(targetPos.field_72450_a, targetPos.field_72448_b, targetPos.field_72449_c);
        // The move can land inside geometry, hence the two corrections after it.
        this.syncPositionHistory(targetPos);

        this.keepHitboxAboveGround();
        this.keepHitboxOutOfSolidCollision();
    }

    /**
     * Distance to the first block collider within 64 blocks, ignoring fluids and floored at 0.25.
     * On a miss it returns grabDistance during a grab, or 4.0 before one.
     */
    private double getLookDistance(PlayerEntity player) {
        Vector3d eye = player.func_174824_e(1.0F);
        Vector3d view = player.func_70676_i(1.0F).func_72432_b();
        Vector3d end = eye.func_178787_e(view.func_186678_a(MAX_RESIZE_RAY_DISTANCE));
        RayTraceResult result = this.field_70170_p.func_217299_a(new RayTraceContext(eye, end, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, player));
        if(result != null && result.func_216346_c() != RayTraceResult.Type.MISS) {
            return Math.max(0.25D, eye.func_72438_d(result.func_216347_e()));
        }
        return this.grabInitialized ? this.grabDistance : 4.0D;
    }

    /**
     * Every scale change passes through here: clamp it, remember it, then hand it to Pehkui with
     * the given tick delay.
     */
    private void applyScale(float scale, int delay) {
        this.storedScale = clamp(scale, this.getMinimumScale(), this.getMaximumScale());
        PehkuiCompat.setScale(this, this.storedScale, delay);
    }

    /**
     * Finds the highest collider top inside the box's column footprint that lies above the box
     * bottom minus the clearance but no higher than the box top, then lifts the box to sit
     * clearance above it. A bottom at 64.99 over a block topping out at 65 lifts by 65 + 0.02 -
     * 64.99 = 0.03.
     */
    private void keepHitboxAboveGround() {
        AxisAlignedBB box = this.func_174813_aQ();
        if(box == null || this.field_70170_p == null) {
            return;
        }

        double highestGroundTop = Double.NEGATIVE_INFINITY;

        int minX = MathHelper.func_76128_c(box.field_72340_a);
        // The tiny epsilon keeps a max edge that lies exactly on a block boundary from pulling in
        // the next column.
        int maxX = MathHelper.func_76128_c(box.field_72336_d - 0.0000001D);
        int minZ = MathHelper.func_76128_c(box.field_72339_c);
        int maxZ = MathHelper.func_76128_c(box.field_72334_f - 0.0000001D);

        int minY = MathHelper.func_76128_c(box.field_72338_b - GROUND_SAFETY_CLEARANCE);
        int maxY = MathHelper.func_76128_c(box.field_72338_b + GROUND_SAFETY_CLEARANCE);

        for(int x = minX; x <= maxX; ++x) {
            // Starting one row lower also catches shapes from the row below that reach up into the
            // box's rows.
            for(int y = minY - 1; y <= maxY; ++y) {
                for(int z = minZ; z <= maxZ; ++z) {
                    BlockPos blockPos = new BlockPos(x, y, z);
                    BlockState blockState = this.field_70170_p.func_180495_p(blockPos);
                    VoxelShape collisionShape = blockState.func_196952_d(this.field_70170_p, blockPos);
                    if(collisionShape.func_197766_b()) {
                        continue;
                    }

                    for(AxisAlignedBB collisionBox : collisionShape.func_197756_d()) {
                        // Shape boxes are block-local, so the block's Y is added to get a
                        // world-space top.
                        double top = collisionBox.field_72337_e + blockPos.func_177956_o();
                        if(top <= box.field_72337_e
                                && top > highestGroundTop
                                && box.field_72338_b < top + GROUND_SAFETY_CLEARANCE) {
                            highestGroundTop = top;
                        }
                    }
                }
            }
        }

        if(highestGroundTop == Double.NEGATIVE_INFINITY) {
            return;
        }

        double lift = highestGroundTop + GROUND_SAFETY_CLEARANCE - box.field_72338_b;
        if(lift <= 0.0D) {
            return;
        }

        Vector3d pos = this.func_213303_ch().func_72441_c(0.0D, lift, 0.0D);
        this.func_70107_b(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c);
        this.syncPositionHistory(pos);
    }

    /**
     * Applies the smallest single-axis correction repeatedly, stopping as soon as nothing overlaps
     * or after four passes.
     */
    private void keepHitboxOutOfSolidCollision() {
        if(this.field_70170_p == null) {
            return;
        }

        for(int i = 0; i < SOLID_COLLISION_RESOLVE_ITERATIONS; ++i) {
            AxisAlignedBB box = this.func_174813_aQ();
            if(box == null) {
                return;
            }

            Vector3d correction = this.getSmallestSolidCollisionCorrection(box);
            if(correction == null) {
                return;
            }

            Vector3d pos = this.func_213303_ch().func_178787_e(correction);
            this.func_70107_b(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c);
            this.syncPositionHistory(pos);
        }
    }

    private Vector3d getSmallestSolidCollisionCorrection(AxisAlignedBB box) {
        double bestDistance = Double.POSITIVE_INFINITY;
        Vector3d bestCorrection = null;

        // The scan area is widened by the clearance on every side so colliders at the box edge are
        // checked.
        int minX = MathHelper.func_76128_c(box.field_72340_a - SOLID_SAFETY_CLEARANCE);
        int maxX = MathHelper.func_76128_c(box.field_72336_d + SOLID_SAFETY_CLEARANCE);
        int minY = MathHelper.func_76128_c(box.field_72338_b - SOLID_SAFETY_CLEARANCE);
        int maxY = MathHelper.func_76128_c(box.field_72337_e + SOLID_SAFETY_CLEARANCE);
        int minZ = MathHelper.func_76128_c(box.field_72339_c - SOLID_SAFETY_CLEARANCE);
        int maxZ = MathHelper.func_76128_c(box.field_72334_f + SOLID_SAFETY_CLEARANCE);

        for(int x = minX; x <= maxX; ++x) {
            for(int y = minY; y <= maxY; ++y) {
                for(int z = minZ; z <= maxZ; ++z) {
                    BlockPos blockPos = new BlockPos(x, y, z);
                    BlockState blockState = this.field_70170_p.func_180495_p(blockPos);
                    VoxelShape collisionShape = blockState.func_196952_d(this.field_70170_p, blockPos);
                    if(collisionShape.func_197766_b()) {
                        continue;
                    }

                    for(AxisAlignedBB localCollisionBox : collisionShape.func_197756_d()) {
                        // Shape boxes are moved into world space before the test. Only overlapping
                        // colliders propose a push; the smallest push overall wins, and the result
                        // is null when none overlap.
                        AxisAlignedBB collisionBox = localCollisionBox.func_186670_a(blockPos);
                        if(!box.func_72326_a(collisionBox)) {
                            continue;
                        }

                        CollisionPush push = this.getSmallestPushOut(box, collisionBox);
                        if(push != null && push.distance < bestDistance) {
                            bestDistance = push.distance;
                            bestCorrection = push.vector;
                        }
                    }
                }
            }
        }

        return bestCorrection;
    }

    /**
     * One candidate per face, each moving the box just past the collider's opposite face plus the
     * clearance. A box with maxX 10.3 against a collider with minX 10.0 gives an X push of -(0.3 +
     * 0.02) = -0.32.
     */
    private CollisionPush getSmallestPushOut(AxisAlignedBB box, AxisAlignedBB collisionBox) {
        CollisionPush best = null;

        best = chooseSmallerPush(best, new Vector3d(-(box.field_72336_d - collisionBox.field_72340_a + SOLID_SAFETY_CLEARANCE), 0.0D, 0.0D));
        best = chooseSmallerPush(best, new Vector3d(collisionBox.field_72336_d - box.field_72340_a + SOLID_SAFETY_CLEARANCE, 0.0D, 0.0D));
        best = chooseSmallerPush(best, new Vector3d(0.0D, -(box.field_72337_e - collisionBox.field_72338_b + SOLID_SAFETY_CLEARANCE), 0.0D));
        best = chooseSmallerPush(best, new Vector3d(0.0D, collisionBox.field_72337_e - box.field_72338_b + SOLID_SAFETY_CLEARANCE, 0.0D));
        best = chooseSmallerPush(best, new Vector3d(0.0D, 0.0D, -(box.field_72334_f - collisionBox.field_72339_c + SOLID_SAFETY_CLEARANCE)));
        best = chooseSmallerPush(best, new Vector3d(0.0D, 0.0D, collisionBox.field_72334_f - box.field_72339_c + SOLID_SAFETY_CLEARANCE));

        return best;
    }

    private CollisionPush chooseSmallerPush(CollisionPush current, Vector3d vector) {
        // Pushes lie on a single axis, so the sum of absolute components is their length. Zero
        // pushes are ignored, and ties keep the earlier candidate in the order -X, +X, -Y, +Y, -Z,
        // +Z.
        double distance = Math.abs(vector.field_72450_a) + Math.abs(vector.field_72448_b) + Math.abs(vector.field_72449_c);
        if(distance <= 0.0D) {
            return current;
        }

        if(current == null || distance < current.distance) {
            return new CollisionPush(vector, distance);
        }

        return current;
    }

    private static class CollisionPush {
        private final Vector3d vector;
        private final double distance;

        private CollisionPush(Vector3d vector, double distance) {
            this.vector = vector;
            this.distance = distance;
        }
    }

    private void clearMotionHistory() {
        Vector3d pos = this.func_213303_ch();
        this.syncPositionHistory(pos);
    }

    /**
     * Sets previous and last-tick positions to pos, zeroes motion and fall distance, so the move
     * is neither interpolated, carried on as velocity, nor counted as a fall.
     */
    private void syncPositionHistory(Vector3d pos) {
        this.field_70169_q = pos.field_72450_a;
        this.field_70167_r = pos.field_72448_b;
        this.field_70166_s = pos.field_72449_c;
        this.field_70142_S = pos.field_72450_a;
        this.field_70137_T = pos.field_72448_b;
        this.field_70136_U = pos.field_72449_c;
        this.func_213317_d(Vector3d.field_186680_a);
        this.field_70143_R = 0.0F;
    }

    private static float lerp(float current, float target, float amount) {
        return current + (target - current) * amount;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);
        // Saved under GlacierResizeScale so the size survives reload.
        nbt.func_74776_a("GlacierResizeScale", this.storedScale);
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        if(nbt.func_74764_b("GlacierResizeScale")) {
            // Loaded values are clamped into the current range. Both flags reset so the next tick
            // reapplies the scale and the next hold re-captures its reference.
            this.storedScale = clamp(nbt.func_74760_g("GlacierResizeScale"), this.getMinimumScale(), this.getMaximumScale());
        }
        else {
            this.storedScale = this.getDefaultScale();
        }
        this.initializedScale = false;
        this.grabInitialized = false;
    }

    @Override
    public boolean func_184205_a(Entity entity, boolean force) {
        boolean result = super.func_184205_a(entity, force);
        // Only a successful server-side mount with Pehkui present resets the grab, so the first
        // held tick measures afresh.
        if(result && !this.field_70170_p.field_72995_K && PehkuiCompat.isLoaded()) {
            this.grabInitialized = false;
            this.applyScale(this.storedScale, 0); // reapply the stored size on pickup
            this.clearMotionHistory();
        }
        return result;
    }

    @Override
    public void func_184210_p() {
        super.func_184210_p();
        // Clearing the grab and motion history on dismount means the dropped cube keeps no stale
        // reference and no held velocity.
        this.grabInitialized = false;
        this.clearMotionHistory();
    }
}
