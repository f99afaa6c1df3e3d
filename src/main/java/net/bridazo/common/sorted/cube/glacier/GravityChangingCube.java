/*
 * A cube that turns off vanilla gravity and applies its own pull each server tick along a synced
 * direction. It ray-casts six ways to find the closest solid surface, then accelerates toward it
 * with capped speed. Near a dropper block it instead falls straight down for a short countdown.
 * The direction is saved to and loaded from NBT.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.Cube;

/**
 * A cube that falls toward the nearest solid surface within 5 blocks instead of down. Its gravity
 * direction is synced, so the client draws the matching texture.
 */
public class GravityChangingCube extends Cube {
    /**
     * Synced to clients so both sides agree on the direction.
     */
    private static final DataParameter<Direction> GRAVITY_DIRECTION = EntityDataManager.func_187226_a(GravityChangingCube.class, DataSerializers.field_187202_l);
    /**
     * Counts down the ticks of dropper fall left. It is kept in memory only, so it starts at 0
     * after a reload.
     */
    private int dropperExitTicks = 0;

    public GravityChangingCube(EntityType<? extends LivingEntity> entityType, World level) {
        super((EntityType) entityType, level);
        // Vanilla gravity is off from the start, since the tick supplies all pull.
        this.func_189654_d(true);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // DOWN is the direction until a surface is found or NBT sets one.
        this.field_70180_af.func_187214_a(GRAVITY_DIRECTION, Direction.DOWN);
    }

    public Direction getGravityDirection() {
        return this.field_70180_af.func_187225_a(GRAVITY_DIRECTION);
    }

    /**
     * Near a dropper it falls for 35 ticks. Otherwise gravity turns toward the nearest solid
     * surface, and motion is zeroed on any collision or ground contact.
     */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // No-gravity and zero fall distance are set again every tick, so fall distance never
        // builds up.
        this.func_189654_d(true);
        this.field_70143_R = 0.0F;
        // Stops on the client, while the cube is fizzling, and while it is a passenger, so the
        // pull is never applied in those cases.
        if (this.field_70170_p.field_72995_K || this.isFizzling() || this.func_184218_aH()) {
            return;
        }

        if (this.isNearCubeDropper()) {
            // Every tick near a dropper resets the count to 35, so the countdown only runs out
            // once the cube has left.
            this.dropperExitTicks = 35;
        }
        if (this.dropperExitTicks > 0) {
            this.dropperExitTicks--;
            Vector3d motion = this.func_213322_ci();
            // Horizontal speed is cut to 15% and downward speed is at least 0.34. A y of -0.1
            // becomes -0.34, while -0.5 stays -0.5.
            this.func_213293_j(motion.field_72450_a * 0.15D, Math.min(motion.field_72448_b, -0.34D), motion.field_72449_c * 0.15D);
            return;
        }

        // Any horizontal or vertical collision, or touching the ground, stops the cube dead and
        // skips the surface search, so the direction stays as it was.
        if (this.field_70123_F || this.field_70124_G || this.func_233570_aj_()) {
            this.func_213317_d(Vector3d.field_186680_a);
            return;
        }

        Direction surface = this.findNearestSolidSurfaceDirection();
        if (surface != null) {
            // When no surface is in range, the previous direction is kept.
            this.field_70180_af.func_187227_b(GRAVITY_DIRECTION, surface);
        }

        // 0.22 a tick toward a found surface, 0.12 otherwise, at most 1.35 in all.
        Vector3d normal = Vector3d.func_237491_b_(this.getGravityDirection().func_176730_m());
        Vector3d motion = this.func_213322_ci().func_178787_e(normal.func_186678_a(surface != null ? 0.22D : 0.12D));
        // Motion longer than 1.35 is rescaled to 1.35 in the same direction. A length of 2.0
        // becomes 1.35.
        if (motion.func_72433_c() > 1.35D) {
            motion = motion.func_72432_b().func_186678_a(1.35D);
        }
        this.func_213317_d(motion);
    }

    private Direction findNearestSolidSurfaceDirection() {
        Vector3d center = this.func_174813_aQ().func_189972_c();
        Direction closestDirection = null;
        // The limit is just over 25, so a hit at exactly 5 blocks still counts.
        double closestDistanceSq = 5.0D * 5.0D + 0.0001D;

        // Because the comparison is strict, a tie goes to the earliest direction in
        // Direction.values, DOWN before UP and the four horizontal ones.
        for (Direction direction : Direction.values()) {
            Vector3d end = center.func_178787_e(Vector3d.func_237491_b_(direction.func_176730_m()).func_186678_a(5.0D));
            // Traces 5 blocks from the box centre against collision shapes, ignoring fluids.
            BlockRayTraceResult result = this.field_70170_p.func_217299_a(new RayTraceContext(center, end,
                    RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, this));
            if (result.func_216346_c() == RayTraceResult.Type.BLOCK && center.func_72436_e(result.func_216347_e()) < closestDistanceSq) {
                closestDistanceSq = center.func_72436_e(result.func_216347_e());
                closestDirection = direction;
            }
        }
        return closestDirection;
    }

    /**
     * A block whose path holds "dropper" from one below to five above, one block around.
     */
    private boolean isNearCubeDropper() {
        BlockPos center = this.func_233580_cy_();
        // Checks a 3 by 7 by 3 box, 63 positions in all, from one block below to five above the
        // cube.
        for (BlockPos pos : BlockPos.func_218278_a(center.func_177982_a(-1, -1, -1), center.func_177982_a(1, 5, 1))) {
            ResourceLocation id = this.field_70170_p.func_180495_p(pos).func_177230_c().getRegistryName();
            // Only the path is checked, in any namespace, so a block whose path is "dropper" also
            // matches.
            if (id != null && id.func_110623_a().contains("dropper")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);
        // Stored as the direction's index.
        nbt.func_74768_a("GlacierGravityDirection", this.getGravityDirection().func_176745_a());
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        // A missing tag reads as 0, which gives DOWN.
        this.field_70180_af.func_187227_b(GRAVITY_DIRECTION, Direction.func_82600_a(nbt.func_74762_e("GlacierGravityDirection")));
    }
}
