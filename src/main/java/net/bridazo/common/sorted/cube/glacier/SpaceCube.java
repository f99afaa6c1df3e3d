/*
 * Runs a per-tick override for a cube entity and decides what velocity it ends the tick with.
 * Before the inherited tick it records the pre-tick velocity, checks for nearby portals and forces
 * a downward release near droppers. After the inherited tick it resolves in priority order: a
 * fresh teleport, then portal proximity or the grace countdown, then a repulsion gel bounce, then
 * plain carry-over or a full stop. The fields lastNonZeroMotion and portalMomentumGraceTicks carry
 * state between ticks so that momentum survives ticks where the velocity reads as near zero.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.ralvazo.init.ItemInit;
import net.minecraft.block.BlockState;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.gel.AbstractGelBlock;
import net.bridazo.common.sorted.gel.RepulsionGelBlock;
import net.bridazo.common.sorted.portal.ITeleportable2;

/**
 * Gravity-free cube. It keeps its own motion between ticks, is pushed downward near cube droppers,
 * keeps its momentum around portals and reflects off repulsion gel.
 */
public class SpaceCube extends Cube {
    /**
     * Declared but not read by any method shown; portal exits reuse whatever velocity is preserved
     * instead.
     */
    private static final double PORTAL_MIN_EXIT_SPEED = 0.22D;
    private static final double PORTAL_PUSH_OUT_SPEED = 0.24D;
    /**
     * Number of ticks momentum is still preserved after the cube leaves the 3x3x3 portal
     * neighbourhood; it is reset to this value on every tick the cube is near a portal.
     */
    private static final int PORTAL_MOMENTUM_GRACE_TICKS = 14;

    /**
     * Horizontal half-width of the dropper scan; with y running from -1 to this value the scan
     * covers 5x4x5 = 100 positions.
     */
    private static final int DROPPER_SCAN_RADIUS = 2;
    /**
     * Downward speed ceiling near droppers: the vertical component is clamped to at most this
     * value, so it can be faster but never slower.
     */
    private static final double DROPPER_EXIT_SPEED = -0.24D;
    private static final double DROPPER_DOWNFORCE = 0.18D;

    /**
     * Distance the swept gel box is both pushed along the movement direction and grown on every
     * side.
     */
    private static final double REPULSION_GEL_SCAN_INFLATE = 0.35D;
    private static final double REPULSION_GEL_SHAPE_TOUCH_EPSILON = 0.1D;

    /**
     * Counts down only on ticks that are not near a portal; while positive, portal momentum
     * handling takes priority over gel bounces and collision stops.
     */
    private int portalMomentumGraceTicks = 0;
    /**
     * Last velocity that passed the 0.0004 threshold, used as a fallback whenever the current
     * velocity is too small to give a direction.
     */
    private Vector3d lastNonZeroMotion = Vector3d.field_186680_a;
    /**
     * Written by getNearestPortalFacing as an immutable copy of the closest portal position.
     */
    private BlockPos lastPortalPos = null;

    public SpaceCube(EntityType<? extends LivingEntity> type, World world) {
        super((EntityType) type, world);
        // Called here and again on every tick before and after the inherited tick, so the state it
        // sets cannot be left changed by super.
        this.func_189654_d(true);
    }

    @Override
    public void func_70071_h_() {
        this.func_189654_d(true);
        Vector3d before = this.func_213322_ci();
        // Only velocities above the threshold are remembered, so a tick where the cube is
        // momentarily still does not erase its direction.
        if (before.func_189985_c() > 0.0004D) {
            this.lastNonZeroMotion = before;
        }

        // Sampled before the inherited tick because that tick may move the cube out of range;
        // either sample is enough to enter portal handling.
        boolean nearPortalBeforeTick = this.isInsideOrNearPortal();

        // Near a cube dropper, force a downward release instead of letting the cube hover.
        if (!this.isFizzling() && !this.func_184218_aH() && this.isNearCubeDropper()) {
            // Example: a vertical component of 0.0 becomes min(-0.18, -0.24) = -0.24, and -0.1
            // becomes min(-0.28, -0.24) = -0.28; values already at -0.24 or below are left as they
            // are.
            if (before.field_72448_b > DROPPER_EXIT_SPEED) {
                before = new Vector3d(
                        before.field_72450_a,
                        Math.min(before.field_72448_b - DROPPER_DOWNFORCE, DROPPER_EXIT_SPEED),
                        before.field_72449_c
                );
                this.func_213317_d(before);
                this.lastNonZeroMotion = before;
            }
        }

        super.func_70071_h_();
        this.func_189654_d(true);
        // Reset after the inherited tick so any value accumulated during it is cleared every tick.
        this.field_70143_R = 0.0F;

        // Fizzling or the func_184218_aH state leaves the result of the inherited tick untouched.
        if (this.isFizzling() || this.func_184218_aH()) {
            return;
        }

        Vector3d after = this.func_213322_ci();

        // Right after a teleport, keep the exit velocity (or the last known motion) and start the grace period.
        if (((ITeleportable2) this).hasJustUsedPortal()) {
            // If the teleport left the cube nearly still, the last remembered velocity is
            // reapplied so the cube leaves the portal moving.
            Vector3d preserved = after.func_189985_c() > 0.0004D ? after : this.lastNonZeroMotion;
            this.func_213317_d(preserved);
            this.lastNonZeroMotion = preserved;
            this.portalMomentumGraceTicks = PORTAL_MOMENTUM_GRACE_TICKS;
            this.field_70160_al = true;
            return;
        }

        boolean nearPortalAfterTick = this.isInsideOrNearPortal();
        // The grace countdown keeps this branch active for up to 14 ticks after both proximity
        // checks turn false.
        if (nearPortalBeforeTick || nearPortalAfterTick || this.portalMomentumGraceTicks > 0) {
            this.preservePortalMomentum(after, nearPortalBeforeTick || nearPortalAfterTick);
            return;
        }

        // Uses the pre-tick velocity for direction, because the inherited tick may already have
        // zeroed the component pointing into the gel.
        if (this.tryBounceOffRepulsionGel(before, after)) {
            return;
        }

        // Without any collision the cube keeps its pre-tick motion; any collision stops it completely.
        if (!this.field_70123_F && !this.field_70124_G && !this.func_233570_aj_()) {
            // Restoring the pre-tick value makes the cube drift at a constant velocity, ignoring
            // any change made by the inherited tick.
            this.func_213317_d(before);
        } else {
            this.func_213317_d(Vector3d.field_186680_a);
        }
    }

    /**
     * When the cube moves into an active repulsion gel face, reflects its velocity about that face's normal.
     */
    private boolean tryBounceOffRepulsionGel(Vector3d before, Vector3d after) {
        // Picks the first velocity above the threshold from before, lastNonZeroMotion, then after;
        // if none qualifies there is no direction to reflect and no bounce happens.
        if (this.field_70170_p == null) {
            return false;
        }

        Vector3d directionalVelocity = before;
        if (directionalVelocity.func_189985_c() < 0.0004D) {
            directionalVelocity = this.lastNonZeroMotion.func_189985_c() > 0.0004D ? this.lastNonZeroMotion : after;
        }
        if (directionalVelocity.func_189985_c() < 0.0004D) {
            return false;
        }

        Direction gelNormal = this.findBridaZoRepulsionGelBounceNormal(directionalVelocity);
        if (gelNormal == null) {
            return false;
        }

        Vector3d bounced = this.reflectVelocity(directionalVelocity, gelNormal);
        // A result below the threshold counts as no bounce, so the caller continues to the
        // collision stop.
        if (bounced.func_189985_c() < 0.0004D) {
            return false;
        }

        this.func_213317_d(bounced);
        this.lastNonZeroMotion = bounced;
        this.field_70143_R = 0.0F;
        // The bounce sound plays only on a successful bounce, once per tick at most.
        this.field_70160_al = true;

        RepulsionGelBlock.playBounceSound(this);

        return true;
    }

    /**
     * Reflects velocity about the unit normal of a face; anything not moving into the face returns
     * zero. Example: velocity (0.3, 0, 0) against normal (-1, 0, 0) gives dot -0.3 and result
     * (0.3, 0, 0) - (-1, 0, 0) * -0.6 = (-0.3, 0, 0).
     */
    private Vector3d reflectVelocity(Vector3d velocity, Direction normal) {
        Vector3d n = Vector3d.func_237491_b_(normal.func_176730_m());
        double dot = velocity.func_72430_b(n);
        // The small negative margin treats grazing or parallel motion as not hitting the face, so
        // the caller rejects it through the zero result.
        if (dot >= -0.001D) {
            return Vector3d.field_186680_a;
        }
        return velocity.func_178788_d(n.func_186678_a(2.0D * dot));
    }

    /**
     * Finds the normal of the nearest repulsion gel face the cube is moving into, using the gel's per-side
     * shapes against the current box and a box swept along the velocity.
     */
    private Direction findBridaZoRepulsionGelBounceNormal(Vector3d velocity) {
        // The current box only catches faces already touching the cube, while the swept box
        // reaches ahead by 0.35 along the normalised direction and grows by 0.35 on every side.
        AxisAlignedBB currentBox = this.func_174813_aQ().func_186662_g(REPULSION_GEL_SHAPE_TOUCH_EPSILON);
        AxisAlignedBB sweptBox = this.func_174813_aQ()
                .func_216361_a(velocity.func_72432_b().func_186678_a(REPULSION_GEL_SCAN_INFLATE))
                .func_186662_g(REPULSION_GEL_SCAN_INFLATE);

        // Block coordinates are floored from the swept box, which contains the reach-ahead area,
        // so every block either box could touch is visited.
        int startX = MathHelper.func_76128_c(sweptBox.field_72340_a);
        int startY = MathHelper.func_76128_c(sweptBox.field_72338_b);
        int startZ = MathHelper.func_76128_c(sweptBox.field_72339_c);
        int endX = MathHelper.func_76128_c(sweptBox.field_72336_d);
        int endY = MathHelper.func_76128_c(sweptBox.field_72337_e);
        int endZ = MathHelper.func_76128_c(sweptBox.field_72334_f);

        Direction bestNormal = null;
        double bestDistance = Double.MAX_VALUE;

        for (BlockPos pos : BlockPos.func_191531_b(startX, startY, startZ, endX, endY, endZ)) {
            BlockState state = this.field_70170_p.func_180495_p(pos);
            if (!(state.func_177230_c() instanceof RepulsionGelBlock)) {
                continue;
            }

            for (Direction dir : Direction.values()) {
                // A side counts only if the block defines that side's STATES property and the
                // property is true, so gel blocks without that side are skipped instead of
                // failing.
                if (!state.func_235901_b_(AbstractGelBlock.STATES.get(dir)) || !state.func_177229_b(AbstractGelBlock.STATES.get(dir))) {
                    continue;
                }

                // The bounce normal is derived from the gel side by func_176734_d, and only this
                // derived normal is tested against the velocity and returned.
                Direction candidateNormal = dir.func_176734_d();
                Vector3d normal = Vector3d.func_237491_b_(candidateNormal.func_176730_m());

                // Skip faces the cube isn't moving into.
                if (velocity.func_72430_b(normal) >= -0.001D) {
                    continue;
                }

                VoxelShape relevantShape = AbstractGelBlock.SHAPES.get(dir).getShape()
                        .func_197751_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
                // Each side has its own shape, so a face is accepted only when that side's
                // geometry, offset to the block position, comes within the epsilon of either box.
                if (!this.shapeTouchesBox(relevantShape, currentBox) && !this.shapeTouchesBox(relevantShape, sweptBox)) {
                    continue;
                }

                // Distance is measured from the cube's box centre to the gel block centre; a
                // strict comparison means ties keep the face found first.
                double dist = this.func_174813_aQ().func_189972_c().func_186679_c(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D);
                if (dist < bestDistance) {
                    bestDistance = dist;
                    bestNormal = candidateNormal;
                }
            }
        }

        return bestNormal;
    }

    /**
     * Each part of the shape is grown by the epsilon before the overlap test, so faces that are
     * near but not quite touching still count.
     */
    private boolean shapeTouchesBox(VoxelShape shape, AxisAlignedBB box) {
        for (AxisAlignedBB shapeBox : shape.func_197756_d()) {
            if (shapeBox.func_186662_g(REPULSION_GEL_SHAPE_TOUCH_EPSILON).func_72326_a(box)) {
                return true;
            }
        }
        return false;
    }

    private void preservePortalMomentum(Vector3d after, boolean nearPortal) {
        // Falls back first to the live velocity, then to lastNonZeroMotion, so a tick that reads
        // as still near a portal does not stop the cube.
        Vector3d preserved = after.func_189985_c() > 0.0004D ? after : this.func_213322_ci();
        if (preserved.func_189985_c() < 0.0004D && this.lastNonZeroMotion.func_189985_c() > 0.0004D) {
            preserved = this.lastNonZeroMotion;
        }

        // Being near a portal keeps the countdown at full; away from one it drops by one per tick
        // until it reaches zero.
        if (nearPortal) {
            this.portalMomentumGraceTicks = PORTAL_MOMENTUM_GRACE_TICKS;
        } else if (this.portalMomentumGraceTicks > 0) {
            this.portalMomentumGraceTicks--;
        }

        this.func_213317_d(preserved);
        this.lastNonZeroMotion = preserved;
        this.field_70160_al = true;
        this.field_70143_R = 0.0F;
    }

    /**
     * Scans the 27 positions of the 3x3x3 cube around the entity and returns the facing of the
     * closest block whose registry path contains "portal", or null.
     */
    private Direction getNearestPortalFacing() {
        if (this.field_70170_p == null) {
            return null;
        }
        BlockPos center = this.func_233580_cy_();

        double best = Double.MAX_VALUE;
        Direction bestFacing = null;
        for (BlockPos pos : BlockPos.func_218278_a(center.func_177982_a(-1, -1, -1), center.func_177982_a(1, 1, 1))) {
            BlockState state = this.field_70170_p.func_180495_p(pos);
            ResourceLocation id = state.func_177230_c().getRegistryName();
            if (id == null || !id.func_110623_a().contains("portal")) {
                continue;
            }
            double dist = pos.func_177951_i(center);
            if (dist < best) {
                best = dist;
                // Updated only when a strictly closer portal is found, so it ends as the position
                // of the closest one in the scan.
                this.lastPortalPos = pos.func_185334_h();
                bestFacing = this.getPortalFacingFromState(state);
            }
        }
        return bestFacing;
    }

    /**
     * Returns null when neither facing property is present; HORIZONTAL_FACING is checked first, so
     * it wins if a block has both.
     */
    private Direction getPortalFacingFromState(BlockState state) {
        // Portal blocks may use either HORIZONTAL_FACING or FACING; check both.
        if (state.func_235901_b_(BlockStateProperties.field_208155_H)) {
            return state.func_177229_b(BlockStateProperties.field_208155_H);
        }
        if (state.func_235901_b_(BlockStateProperties.field_208157_J)) {
            return state.func_177229_b(BlockStateProperties.field_208157_J);
        }
        return null;
    }

    /**
     * Same 27-position scan and "portal" substring match as getNearestPortalFacing, but returns on
     * the first match without computing distance.
     */
    private boolean isInsideOrNearPortal() {
        if (this.field_70170_p == null) {
            return false;
        }

        BlockPos center = this.func_233580_cy_();
        for (BlockPos pos : BlockPos.func_218278_a(center.func_177982_a(-1, -1, -1), center.func_177982_a(1, 1, 1))) {
            BlockState state = this.field_70170_p.func_180495_p(pos);
            ResourceLocation id = state.func_177230_c().getRegistryName();
            if (id != null && id.func_110623_a().contains("portal")) {
                return true;
            }
        }
        return false;
    }

    private boolean isNearCubeDropper() {
        if (this.field_70170_p == null) {
            return false;
        }

        BlockPos center = this.func_233580_cy_();
        for (int x = -DROPPER_SCAN_RADIUS; x <= DROPPER_SCAN_RADIUS; x++) {
            // The scan reaches one block below and two above the cube, so a dropper above it is
            // detected from further away than one below.
            for (int y = -1; y <= DROPPER_SCAN_RADIUS; y++) {
                for (int z = -DROPPER_SCAN_RADIUS; z <= DROPPER_SCAN_RADIUS; z++) {
                    BlockPos pos = center.func_177982_a(x, y, z);
                    BlockState state = this.field_70170_p.func_180495_p(pos);
                    ResourceLocation id = state.func_177230_c().getRegistryName();
                    if (id == null) {
                        continue;
                    }

                    String path = id.func_110623_a();
                    // Any path containing "cube_dropper" matches, while "dropper" has to match
                    // exactly, so other paths that merely contain it are ignored.
                    if (path.contains("cube_dropper") || path.equals("dropper")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public ItemStack getPickedResult(RayTraceResult target) {
        // Ignores the ray trace target and always returns a fresh stack of the registered space
        // cube item.
        return new ItemStack(ItemInit.SPACE_CUBE.get());
    }
}
