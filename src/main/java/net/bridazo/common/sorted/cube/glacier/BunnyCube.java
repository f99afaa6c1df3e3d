/*
 * Moves a cube in hops toward one named player, ground carrots or players holding carrot food, and
 * clones it when it eats a golden carrot from the ground or from a player's hand. Each call of
 * func_70071_h_ first notes when fizzling began. Then, on the side where field_72995_K is false,
 * it eats a ground carrot within reach, damps motion while something stands on top, counts
 * hopCooldown down, or launches a hop toward the chosen target. Ground and hand feeding share
 * playEatFeedback and duplicateBunnyCube. func_70098_U and func_184210_p each turn the cube by 180
 * degrees when func_184187_bx is a PlayerEntity, but on opposite sides.
 */
package net.bridazo.common.sorted.cube.glacier;

import java.util.Comparator;
import java.util.List;

import net.ralvazo.init.EntityInit;
import net.ralvazo.init.ItemInit;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.bridazo.common.sorted.cube.Cube;

public class BunnyCube extends Cube {
    private static final String SPECIAL_TARGET_PLAYER = "ExamplePlayer";
    private static final double CARROT_ITEM_SEARCH_RANGE = 16.0D;
    /**
     * Compared against func_70068_e to the nearest ground carrot; at or under 1.35 the carrot is
     * eaten in place instead of hopped toward.
     */
    private static final double CARROT_EAT_DISTANCE_SQR = 1.35D;
    /**
     * Calls left before the next hop; starting at 20 delays the first hop. It is set to 8 after an
     * eat attempt or while blocked from above, 10 when there is no target, and 14 to 38 after a
     * hop.
     */
    private int hopCooldown = 20;
    private boolean bunnyHeldFacingApplied = false;
    /** The age at which this side first saw the cube fizzling, or -1; the fizzle fade counts from it. */
    int fizzleStartAge = -1;
    public BunnyCube(EntityType<? extends LivingEntity> type, World world) {
        super((EntityType) type, world);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Recorded before the early return below, so the side where field_72995_K is true also
        // gets a start age for BunnyCubeRenderer's fade; once set it is not overwritten here.
        if (this.isFizzling() && this.fizzleStartAge < 0) this.fizzleStartAge = this.field_70173_aa;
        this.restoreBunnyFacingAfterDropIfNeeded();
        // Past this point only the side where field_72995_K is false moves the cube, and not while
        // fizzling or while func_184218_aH is true.
        if (this.field_70170_p.field_72995_K || this.isFizzling() || this.func_184218_aH()) return;

        ItemEntity carrotItem = this.getNearestGroundCarrotItem();
        if (carrotItem != null && this.func_70068_e(carrotItem) <= CARROT_EAT_DISTANCE_SQR) {
            this.eatGroundCarrot(carrotItem);
            this.hopCooldown = 8;
            return;
        }

        Entity target = this.getNearestSpecialTargetPlayer();
        // A ground carrot beyond eating reach is only the second choice, so the special player is
        // chased even when a carrot lies nearer.
        if (target == null) target = carrotItem;
        if (target == null) target = this.getNearestCarrotPlayer();
        if (target == null) {
            this.hopCooldown = 10;
            return;
        }
        // With something on top, horizontal speed is cut to a quarter and any upward speed is
        // dropped while downward speed is kept, e.g. velocity (0.4, 0.3, -0.2) becomes (0.1, 0.0,
        // -0.05).
        if (this.isTopBlocked()) {
            Vector3d vel = this.func_213322_ci();
            this.func_213293_j(vel.field_72450_a * 0.25D, Math.min(0.0D, vel.field_72448_b), vel.field_72449_c * 0.25D);
            this.field_70160_al = true;
            this.hopCooldown = 8;
            return;
        }

        if (this.hopCooldown > 0) {
            this.hopCooldown--;
            return;
        }

        Vector3d toTarget = target.func_213303_ch().func_178788_d(this.func_213303_ch());
        // The 0.001 floor keeps the divisions below finite when the target is straight above or
        // below.
        double horizontalDist = Math.max(0.001D, Math.sqrt(toTarget.field_72450_a * toTarget.field_72450_a
                + toTarget.field_72449_c * toTarget.field_72449_c));

        double hopSpeed = 0.42D;
        double hopUp = 0.42D + this.field_70146_Z.nextDouble() * 0.18D;
        // Scales the horizontal offset to a fixed speed of 0.42, e.g. a target 3 along x and 4
        // along z (distance 5) gives launchX 0.252 and launchZ 0.336; hopUp ranges from 0.42 to
        // 0.60.
        double launchX = (toTarget.field_72450_a / horizontalDist) * hopSpeed;
        double launchZ = (toTarget.field_72449_c / horizontalDist) * hopSpeed;

        this.faceHopDirection(launchX, launchZ);
        this.func_213317_d(this.func_213322_ci().func_72441_c(launchX, hopUp, launchZ));
        this.field_70160_al = true;
        this.hopCooldown = 14 + this.field_70146_Z.nextInt(25);
    }

    /**
     * Golden carrots are checked first; they both spawn a clone and are eaten, while plain carrots
     * are only eaten, and any other stack falls through to super. Only the side where
     * field_72995_K is false plays feedback and shrinks the stack, skipping the shrink when
     * func_184812_l_ is true.
     */
    @Override
    public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);

        if (isGoldenCarrot(stack)) {
            if (!this.field_70170_p.field_72995_K) {
                this.playEatFeedback();
                this.duplicateBunnyCube();
                if (!player.func_184812_l_()) {
                    stack.func_190918_g(1);
                }
            }
            return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
        }

        if (isCarrot(stack)) {
            if (!this.field_70170_p.field_72995_K) {
                this.playEatFeedback();
                if (!player.func_184812_l_()) {
                    stack.func_190918_g(1);
                }
            }
            return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
        }

        return super.func_184230_a(player, hand);
    }

    /**
     * Dead entities, empty stacks and non-carrot stacks return untouched. After one item is taken,
     * an emptied stack removes the item entity through func_70106_y; otherwise the smaller stack
     * is written back with func_92058_a.
     */
    private void eatGroundCarrot(ItemEntity carrotItem) {
        if (carrotItem == null || !carrotItem.func_70089_S()) return;

        ItemStack foodStack = carrotItem.func_92059_d();
        if (foodStack.func_190926_b()) return;

        if (isGoldenCarrot(foodStack)) {
            this.playEatFeedback();
            this.duplicateBunnyCube();
            foodStack.func_190918_g(1);
        } else if (isCarrot(foodStack)) {
            this.playEatFeedback();
            foodStack.func_190918_g(1);
        } else {
            return;
        }

        if (foodStack.func_190926_b()) {
            carrotItem.func_70106_y();
        } else {
            carrotItem.func_92058_a(foodStack);
        }
    }

    /**
     * Pitch varies from 1.15 to 1.35 per call. Particles appear only when the world is a
     * ServerWorld: 6 of them, 0.85 above the cube, spread 0.28 on each axis.
     */
    private void playEatFeedback() {
        this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                SoundEvents.field_187537_bA, SoundCategory.NEUTRAL, 0.75F, 1.15F + this.field_70146_Z.nextFloat() * 0.2F);

        if (this.field_70170_p instanceof ServerWorld) {
            ((ServerWorld) this.field_70170_p).func_195598_a(ParticleTypes.field_197633_z,
                    this.func_226277_ct_(), this.func_226278_cu_() + 0.85D, this.func_226281_cx_(),
                    6, 0.28D, 0.28D, 0.28D, 0.02D);
        }
    }

    /**
     * The clone spawns up to 0.3 away on x and z with the parent's angles, an upward speed of 0.28
     * and horizontal speed up to 0.09 either way. A null result from func_200721_a spawns nothing.
     */
    private void duplicateBunnyCube() {
        BunnyCube clone = EntityInit.BUNNY_CUBE.get().func_200721_a(this.field_70170_p);
        if (clone == null) return;

        double ox = (this.field_70146_Z.nextDouble() - 0.5D) * 0.6D;
        double oz = (this.field_70146_Z.nextDouble() - 0.5D) * 0.6D;
        clone.func_70012_b(this.func_226277_ct_() + ox, this.func_226278_cu_(), this.func_226281_cx_() + oz,
                this.field_70177_z, this.field_70125_A);
        clone.func_213293_j((this.field_70146_Z.nextDouble() - 0.5D) * 0.18D, 0.28D,
                (this.field_70146_Z.nextDouble() - 0.5D) * 0.18D);
        clone.field_70160_al = true;
        this.field_70170_p.func_217376_c(clone);
    }

    // True when a player or another cube is standing on top of this cube.
    private boolean isTopBlocked() {
        AxisAlignedBB box = this.func_174813_aQ();
        // The search box reaches 0.2 past each side and from 0.12 below the top to 1.05 above it;
        // the loop then narrows the vertical band and skips players for which func_175149_v is
        // true.
        AxisAlignedBB topSearchBox = new AxisAlignedBB(box.field_72340_a - 0.2D, box.field_72337_e - 0.12D,
                box.field_72339_c - 0.2D, box.field_72336_d + 0.2D, box.field_72337_e + 1.05D,
                box.field_72334_f + 0.2D);

        List<Entity> entities = this.field_70170_p.func_175674_a(this, topSearchBox,
                entity -> entity != null && entity.func_70089_S());

        for (Entity entity : entities) {
            if (!(entity instanceof PlayerEntity) && !(entity instanceof Cube)) continue;
            if (entity instanceof PlayerEntity && ((PlayerEntity) entity).func_175149_v()) continue;

            AxisAlignedBB other = entity.func_174813_aQ();
            // The other entity's bottom must sit from 0.12 below to 0.65 above this cube's top,
            // e.g. with the top at y 1.0, a bottom at 1.5 blocks hopping, but one at 1.8 does not,
            // though it is inside the search box.
            boolean verticallyOnTop = other.field_72338_b >= box.field_72337_e - 0.12D
                    && other.field_72338_b <= box.field_72337_e + 0.65D;
            boolean overlapsX = other.field_72336_d > box.field_72340_a - 0.2D
                    && other.field_72340_a < box.field_72336_d + 0.2D;
            boolean overlapsZ = other.field_72334_f > box.field_72339_c - 0.2D
                    && other.field_72339_c < box.field_72334_f + 0.2D;

            if (verticallyOnTop && overlapsX && overlapsZ) return true;
        }
        return false;
    }

    /**
     * Matches the name from func_146103_bH against SPECIAL_TARGET_PLAYER and passes 24.0 to
     * func_186662_g, where the carrot searches pass CARROT_ITEM_SEARCH_RANGE (16.0). Returns null
     * when no player matches.
     */
    private PlayerEntity getNearestSpecialTargetPlayer() {
        List<PlayerEntity> players = this.field_70170_p.func_175647_a(PlayerEntity.class,
                this.func_174813_aQ().func_186662_g(24.0D),
                player -> player != null && !player.func_175149_v()
                        && SPECIAL_TARGET_PLAYER.equals(player.func_146103_bH().getName()));

        return players.stream().min(Comparator.comparingDouble(this::func_70068_e)).orElse(null);
    }

    private PlayerEntity getNearestCarrotPlayer() {
        List<PlayerEntity> players = this.field_70170_p.func_175647_a(PlayerEntity.class,
                this.func_174813_aQ().func_186662_g(CARROT_ITEM_SEARCH_RANGE),
                player -> player != null && !player.func_175149_v() && isHoldingCarrot(player));

        return players.stream().min(Comparator.comparingDouble(this::func_70068_e)).orElse(null);
    }

    private ItemEntity getNearestGroundCarrotItem() {
        List<ItemEntity> carrots = this.field_70170_p.func_175647_a(ItemEntity.class,
                this.func_174813_aQ().func_186662_g(CARROT_ITEM_SEARCH_RANGE),
                item -> item != null && item.func_70089_S() && isCarrotFood(item.func_92059_d()));

        return carrots.stream().min(Comparator.comparingDouble(this::func_70068_e)).orElse(null);
    }

    private boolean isHoldingCarrot(PlayerEntity player) {
        return isCarrotFood(player.func_184614_ca()) || isCarrotFood(player.func_184592_cb());
    }

    private static boolean isCarrotFood(ItemStack stack) {
        return isCarrot(stack) || isGoldenCarrot(stack);
    }

    private static boolean isCarrot(ItemStack stack) {
        return stack != null && !stack.func_190926_b() && stack.func_77973_b() == Items.field_151172_bF;
    }

    private static boolean isGoldenCarrot(ItemStack stack) {
        return stack != null && !stack.func_190926_b() && stack.func_77973_b() == Items.field_151150_bK;
    }

    /**
     * Turning is skipped when both components are under 0.0001, so a hop with no horizontal
     * direction keeps the old facing. Otherwise the angle from func_181159_b(z, x) goes from
     * radians to degrees and is offset by -90, so PI/2 gives yaw 0.
     */
    private void faceHopDirection(double x, double z) {
        if (Math.abs(x) < 0.0001D && Math.abs(z) < 0.0001D) return;
        float yaw = (float) (MathHelper.func_181159_b(z, x) * (180.0D / Math.PI)) - 90.0F;
        this.field_70177_z = yaw;
        this.field_70126_B = yaw;
    }

    @Override
    public void func_70098_U() {
        super.func_70098_U();

        if (this.field_70170_p.field_72995_K && this.func_184187_bx() instanceof PlayerEntity) {
            float yaw = MathHelper.func_76142_g(this.field_70177_z + 180.0F);
            this.field_70177_z = yaw;
            this.field_70126_B = yaw;
            this.field_70761_aq = yaw;
            this.field_70760_ar = yaw;
            this.bunnyHeldFacingApplied = true;
        }
    }

    private void restoreBunnyFacingAfterDropIfNeeded() {
        if (this.field_70170_p.field_72995_K && !this.func_184218_aH() && this.bunnyHeldFacingApplied) {
            this.bunnyHeldFacingApplied = false;
            return;
        }

    }

    @Override
    public void func_184210_p() {
        boolean wasRidden = this.func_184187_bx() instanceof PlayerEntity;

        super.func_184210_p();

        // Only the side where field_72995_K is false turns the cube around here; func_70098_U
        // applies its turn on the other side. wasRidden is read before super runs, so this depends
        // on the state on entry.
        if (wasRidden && !this.field_70170_p.field_72995_K) {
            float yaw = MathHelper.func_76142_g(this.field_70177_z + 180.0F);
            this.field_70177_z = yaw;
            this.field_70126_B = yaw;
            this.field_70761_aq = yaw;
            this.field_70760_ar = yaw;
        }
    }

    @Override
    public ItemStack getPickedResult(RayTraceResult target) {
        return new ItemStack(ItemInit.BUNNY_CUBE.get());
    }
}
