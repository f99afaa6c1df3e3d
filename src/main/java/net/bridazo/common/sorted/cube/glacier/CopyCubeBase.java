/*
 * Implements a cube entity that, when it touches another Cube that is not a copy cube, takes on
 * that cube's type id and texture and then imitates its behaviour until a timer runs out or a
 * reset field clears it. The copied id and texture, the previous ones used for a cross-fade, the
 * fade and copy timers, and the hitbox size and resize scale live in synced data parameters;
 * func_213281_b and func_70037_a save and restore them, and normalizeLoadedCopyCubeState repairs
 * what was read. Each func_70071_h_ call advances the fade, applies fire, ice and reset rules,
 * tries a new copy, then runs a behaviour profile chosen from the copied id's path. Fizzler
 * checks, laser helpers for copied Redirection Cubes and render getters for texture, glow and
 * fizzle fade all read the same state.
 */
package net.bridazo.common.sorted.cube.glacier;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.ralvazo.compat.PehkuiCompat;
import net.ralvazo.init.EntityInit;
import net.ralvazo.init.ItemInit;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.DyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.bridazo.common.sorted.combinationfizzler.CombinationFizzlerEmitterBlock;
import net.bridazo.common.sorted.combinationfizzler.CombinationFizzlerFieldBlock;
import net.bridazo.common.sorted.combinationfizzler.CombinationFizzlerMode;
import net.bridazo.common.sorted.copycube.CopyCubeResetEmitterBlock;
import net.bridazo.common.sorted.copycube.CopyCubeResetFieldBlock;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.dyeablefizzler.DyeableFizzlerEmitterBlock;
import net.bridazo.common.sorted.dyeablefizzler.DyeableFizzlerFieldBlock;
import net.bridazo.common.sorted.fizzleproofcubefizzler.FizzleProofCubeFizzlerEmitterBlock;
import net.bridazo.common.sorted.fizzleproofcubefizzler.FizzleProofCubeFizzlerFieldBlock;
import net.bridazo.common.sorted.portal.ITeleportable2;
import net.bridazo.core.util.ModUtil;

/**
 * Subclasses pass defaultDurationTicks; a value of zero or less makes every copy permanent,
 * because updateCopyTimerEvenWhenHeld returns at once when COPY_DURATION is not positive.
 */
public class CopyCubeBase extends Cube {
    /**
     * Set by applyCopiedBunnyHeldFacingIfNeeded and cleared by
     * restoreCopiedBunnyHeldFacingIfNeeded once the cube is no longer a held copied bunny; both
     * only act where field_72995_K is true.
     */
    private boolean copiedBunnyHeldFacingApplied = false;
    /**
     * Shown when nothing is copied, and used as the fade-from texture when a blank cube makes its
     * first copy or when a lost appearance is rebuilt.
     */
    private static final ResourceLocation COPY_CUBE_TEXTURE =
            new ResourceLocation("glacier", "textures/entity/cube/copy_cube.png");

    /**
     * Length of the cross-fade between the previous and the copied texture; getCopyTextureBlend
     * completes the visible fade after 45% of it, about 10.8 of these 24 ticks, and the rest only
     * keeps the previous layer around.
     */
    private static final int TEXTURE_TRANSITION_TICKS = 24;

    // ==============================
    // CONFIGURATION
    // ==============================

    private static final String BUNNY_SPECIAL_TARGET_PLAYER = "ExampleBunnyFriend";
    /**
     * Amount the cube's box is grown on every side to find ground carrot items and carrot-holding
     * players; the special-target player search grows it by 24 instead.
     */
    private static final double BUNNY_CARROT_ITEM_SEARCH_RANGE = 16.0D;
    /**
     * Compared with a squared distance, so a ground carrot is eaten once it is within about 1.16
     * blocks (the square root of 1.35) of the cube's position.
     */
    private static final double BUNNY_CARROT_EAT_DISTANCE_SQR = 1.35D;

    // Copied Hopping Cube visibility AI.
    // Hops only while the cube is outside every player's in-focus field of view.
    private static final double HOPPING_PLAYER_SCAN_RADIUS = 18.0D;
    private static final double HOPPING_MAX_FOV_HALF_ANGLE_DEGREES = 75.0D;
    /**
     * Cosine of 75 degrees, about 0.259; a sample point counts as in view only when the dot
     * product of the player's normalised look and the normalised direction to the point is above
     * this, that is, within 75 degrees of the look line.
     */
    private static final double HOPPING_MAX_FOV_DOT = Math.cos(Math.toRadians(HOPPING_MAX_FOV_HALF_ANGLE_DEGREES));

    /**
     * Amount the cube's box is grown to find the player a copied Evil Companion Cube hops toward;
     * players further away are ignored and the profile idles.
     */
    private static final double COPIED_EVIL_TARGET_RANGE = 12.0D;
    private static final double COPIED_EVIL_HOP_HORIZONTAL_SPEED = 0.24D;
    private static final double COPIED_EVIL_HOP_VERTICAL_SPEED = 0.28D;
    /**
     * After each evil hop the cooldown becomes 24 plus a random value from 0 to 27, since
     * nextInt(28) never returns 28, so hops are 24 to 51 calls apart.
     */
    private static final int COPIED_EVIL_MIN_HOP_COOLDOWN = 24;
    private static final int COPIED_EVIL_RANDOM_HOP_COOLDOWN = 28;

    // Resize-cube copy scale limits.
    private static final double RESIZE_MAX_RAY_DISTANCE = 64.0D;
    /**
     * Every stored or applied resize scale passes through clampResizeScale, so it stays between
     * 0.25 and 1.7; with the 0.80 base hitbox that gives sizes from 0.20 to 1.36.
     */
    private static final float RESIZE_MIN_SCALE = 0.25F;
    private static final float RESIZE_DEFAULT_SCALE = 1.0F;
    private static final float RESIZE_MAX_SCALE = 1.7F;
    /**
     * Share of the remaining gap to the target scale closed on each held update; for example,
     * easing from 1.0 toward 1.7 gives 1.0 + 0.7 * 0.35 = 1.245 on the first step.
     */
    private static final float RESIZE_SCALE_LERP = 0.35F;
    /**
     * Delay handed to PehkuiCompat.setScale while the held scale follows the look distance;
     * one-time syncs on pickup, copy, load and reset pass 0 instead.
     */
    private static final int RESIZE_PEHKUI_TICK_DELAY = 1;

    // Held position of a scaled copied Resize Cube.
    private static final double RESIZE_BASE_HOLD_DISTANCE = 1.5D;
    /**
     * Used twice in syncCopiedResizeHeldOffset: the eye point is lowered by it, and each unit of
     * scale above 1.0 pushes the cube this much further out.
     */
    private static final double RESIZE_NORMAL_CUBE_RADIUS = 0.4D;

    // Clearances used when pushing a resized copied cube out of the ground and solid blocks.
    private static final double RESIZE_GROUND_SAFETY_CLEARANCE = 0.02D;
    private static final double RESIZE_SOLID_SAFETY_CLEARANCE = 0.02D;
    /**
     * Upper bound on push-out passes per call, so a cube wedged among several blocks moves at most
     * four times and can still overlap something afterwards.
     */
    private static final int RESIZE_SOLID_COLLISION_RESOLVE_ITERATIONS = 4;
    // Copied space cubes keep their last known momentum for a few ticks near a portal.
    private static final int COPIED_SPACE_PORTAL_MOMENTUM_GRACE_TICKS = 14;
    private static final double COPIED_SPACE_PORTAL_MIN_EXIT_SPEED = 0.22D;
    private static final double COPIED_SPACE_PORTAL_PUSH_OUT_SPEED = 0.24D;
    // Half extents of the copied Redirection Cube model used for laser clipping, and the
    // inset of the laser start point from the model face.
    private static final double COPIED_REDIRECTION_MODEL_HALF_WIDTH = 0.405D;
    private static final double COPIED_REDIRECTION_MODEL_HALF_HEIGHT = 0.405D;
    /**
     * The inset pulls clipped laser hit points further into the model along the ray and shortens
     * the surface point measured from the model centre, so laser ends sit just inside the faces.
     */
    private static final double COPIED_REDIRECTION_MODEL_EDGE_INSET = 0.065D;
    // Yaw offset between the entity rotation and the model's local axes.
    private static final double COPIED_REDIRECTION_MODEL_YAW_OFFSET_DEGREES = -90.0D;
    // Ticks the copied Redirection profile keeps reporting active after the last activation.
    private static final int COPIED_REDIRECTION_ACTIVE_TICKS = 3;

    /**
     * Refilled to 14 on a portal use or while near a portal, and lowered by one per call in
     * preserveCopiedSpacePortalMomentum once the cube is away from portals.
     */
    private int copiedSpacePortalMomentumGraceTicks = 0;
    /**
     * Set to 3 by markRedirectionCopyActive and lowered by one per func_70071_h_ call with a floor
     * of 0, so a single mark reports active for about three calls unless renewed.
     */
    private int copiedRedirectionActiveTicks = 0;
    // The age at which this side first saw the cube fizzling, or -1; the fizzle fade counts from it.
    private int fizzleStartAge = -1;
    /**
     * Last pre-update motion whose squared length exceeded 0.0004, a speed above 0.02; it is the
     * fallback when a portal pass or a near-portal update leaves the motion close to zero.
     */
    private Vector3d copiedSpaceLastNonZeroMotion = Vector3d.field_186680_a;

    // ==============================
    // SYNC / SAVE KEYS
    // ==============================

    private static final String NBT_COPIED_TEXTURE = "GlacierCopyCubeCopiedTexture";
    private static final String NBT_COPIED_ENTITY_ID = "GlacierCopyCubeCopiedEntityId";
    private static final String NBT_PREVIOUS_TEXTURE = "GlacierCopyCubePreviousTexture";
    private static final String NBT_PREVIOUS_ENTITY_ID = "GlacierCopyCubePreviousEntityId";
    private static final String NBT_TRANSITION_TICKS = "GlacierCopyCubeTransitionTicks";
    private static final String NBT_TRANSITION_TOTAL_TICKS = "GlacierCopyCubeTransitionTotalTicks";
    private static final String NBT_REMAINING_TICKS = "GlacierCopyCubeRemainingTicks";
    private static final String NBT_COPY_DURATION = "GlacierCopyCubeCopyDuration";
    private static final String NBT_HITBOX_SIZE = "GlacierCopyCubeHitboxSize";
    private static final String NBT_RESIZE_SCALE = "GlacierCopyCubeResizeScale";
    private static final String NBT_GRAVITY_DIRECTION = "GlacierCopyCubeGravityDirection";
    private static final String NBT_DROPPER_EXIT_TICKS = "GlacierCopyCubeDropperExitTicks";
    private static final String NBT_HOP_COOLDOWN = "GlacierCopyCubeHopCooldown";
    private static final String NBT_RESIZE_GRAB_INITIALIZED = "GlacierCopyCubeResizeGrabInitialized";
    private static final String NBT_RESIZE_GRAB_DISTANCE = "GlacierCopyCubeResizeGrabDistance";
    private static final String NBT_RESIZE_GRAB_SCALE = "GlacierCopyCubeResizeGrabScale";

    /**
     * The string parameters hold ResourceLocation text, with an empty string meaning none;
     * getCopiedEntityId and getTransitionBaseEntityId turn empty into null.
     */
    private static final DataParameter<String> COPIED_TEXTURE =
            EntityDataManager.func_187226_a(CopyCubeBase.class, DataSerializers.field_187194_d);

    private static final DataParameter<String> COPIED_ENTITY_ID =
            EntityDataManager.func_187226_a(CopyCubeBase.class, DataSerializers.field_187194_d);

    /**
     * PREVIOUS_TEXTURE and PREVIOUS_ENTITY_ID describe the appearance being faded out;
     * updateTextureTransition clears both when the fade counter reaches zero.
     */
    private static final DataParameter<String> PREVIOUS_TEXTURE =
            EntityDataManager.func_187226_a(CopyCubeBase.class, DataSerializers.field_187194_d);

    private static final DataParameter<String> PREVIOUS_ENTITY_ID =
            EntityDataManager.func_187226_a(CopyCubeBase.class, DataSerializers.field_187194_d);

    /**
     * TRANSITION_TICKS counts down from TRANSITION_TOTAL_TICKS; getCopyTextureBlend derives the
     * fade from the pair, and both are zero whenever no fade is running.
     */
    private static final DataParameter<Integer> TRANSITION_TICKS =
            EntityDataManager.func_187226_a(CopyCubeBase.class, DataSerializers.field_187192_b);

    private static final DataParameter<Integer> TRANSITION_TOTAL_TICKS =
            EntityDataManager.func_187226_a(CopyCubeBase.class, DataSerializers.field_187192_b);

    /**
     * REMAINING_TICKS counts the copy's life down, while COPY_DURATION keeps the timed length; a
     * duration of zero or less means the copy never expires.
     */
    private static final DataParameter<Integer> REMAINING_TICKS =
            EntityDataManager.func_187226_a(CopyCubeBase.class, DataSerializers.field_187192_b);

    private static final DataParameter<Integer> COPY_DURATION =
            EntityDataManager.func_187226_a(CopyCubeBase.class, DataSerializers.field_187192_b);

    /**
     * Side length used for both width and height in func_213305_a, except for resize copies while
     * Pehkui is loaded, which take super's size.
     */
    private static final DataParameter<Float> COPIED_HITBOX_SIZE =
            EntityDataManager.func_187226_a(CopyCubeBase.class, DataSerializers.field_187193_c);

    /**
     * Resize copy's own scale; setCopiedResizeScale and func_70037_a clamp it before storing, and
     * getCopiedResizeScale clamps it again on read.
     */
    private static final DataParameter<Float> COPIED_RESIZE_SCALE =
            EntityDataManager.func_187226_a(CopyCubeBase.class, DataSerializers.field_187193_c);

    /**
     * Length handed in by the subclass; written into COPY_DURATION on every copy and reset, and
     * used when a save lacks a duration or holds a negative one.
     */
    private final int defaultDurationTicks;

    /**
     * Direction along which applyGravityChangingProfile accelerates the cube; it turns toward the
     * nearest solid face found and goes back to DOWN on each new copy and reset.
     */
    private Direction gravityDirection = Direction.DOWN;
    /**
     * Counts down from 35 once a dropper is found nearby, and while positive the copied
     * gravity-changing cube is forced downward with damped sideways motion.
     */
    private int dropperExitTicks = 0;
    /**
     * Shared by the hopping, bunny and evil profiles as calls to wait before the next hop; it is
     * 20 after a reset and 0 right after a new copy so the first hop can come at once.
     */
    private int copiedHopCooldown = 20;
    /**
     * Look-resize grab reference: whether it has been captured, and the look distance and scale at
     * capture; while held, the target scale is grabScale * currentDistance / grabDistance.
     */
    private boolean copiedResizeGrabInitialized = false;
    private double copiedResizeGrabDistance = 4.0D;
    private float copiedResizeGrabScale = 1.0F;

    /**
     * Writes the subclass duration into COPY_DURATION right after super returns, replacing the
     * zero default registered in func_70088_a.
     */
    public CopyCubeBase(EntityType<? extends LivingEntity> entityType, World level, int defaultDurationTicks) {
        super((EntityType) entityType, level);
        this.defaultDurationTicks = defaultDurationTicks;
        this.field_70180_af.func_187227_b(COPY_DURATION, defaultDurationTicks);
    }

    /**
     * Acts only when super succeeds, field_72995_K is false and the copy is a resize or fixed-size
     * cube: clears the grab reference so the next resize update captures a fresh one, pushes the
     * current scale to Pehkui at once, and settles the box out of the ground and solid blocks.
     */
    @Override
    public boolean func_184205_a(Entity passenger, boolean force) {
        boolean result = super.func_184205_a(passenger, force);
        if (result && !this.field_70170_p.field_72995_K && (this.isCopiedResizeProfile() || this.isCopiedFixedSizeProfile())) {
            // First grab should decide the resize scale from the first held-ray distance.
            this.copiedResizeGrabInitialized = false;
            if (this.isCopiedResizeProfile() && PehkuiCompat.isLoaded()) {
                // Sync the current scale immediately when picked up.
                PehkuiCompat.setScale(this, getCopiedResizeScale(), 0);
            }
            applyCopiedScaleNoFlingSafety(true);
        }
        return result;
    }

    /**
     * Clears the grab reference and settles size-sensitive copies without the solid push-out, then
     * turns a released copied bunny round by 180 degrees where field_72995_K is false.
     */
    @Override
    public void func_184210_p() {
        // Captured before super runs, so the later turn depends on the state before super changes
        // anything.
        boolean wasHeldCopiedBunny = this.func_184187_bx() instanceof PlayerEntity && this.isCurrentlyCopiedBunnyCube();
        super.func_184210_p();
        this.copiedResizeGrabInitialized = false;
        if (!this.field_70170_p.field_72995_K && (this.isCopiedResizeProfile() || this.isCopiedFixedSizeProfile())) {
            applyCopiedScaleNoFlingSafety(false);
        }
        if (wasHeldCopiedBunny && !this.field_70170_p.field_72995_K) {
            // Turn the released bunny and its rotation caches to the opposite horizontal facing.
            float targetYaw = MathHelper.func_76142_g(this.field_70177_z + 180.0F);
            this.field_70177_z = targetYaw;
            this.field_70126_B = targetYaw;
            this.field_70761_aq = targetYaw;
            this.field_70760_ar = targetYaw;
        }
    }

    /**
     * Writes each synced copy value and the movement fields; the fade counters, remaining ticks,
     * dropper ticks and hop cooldown are floored at zero, COPY_DURATION is written as it is, and a
     * null gravityDirection is stored as DOWN's index.
     */
    @Override
    public void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);

        nbt.func_74778_a(NBT_COPIED_TEXTURE, this.safeEntityDataString(COPIED_TEXTURE));
        nbt.func_74778_a(NBT_COPIED_ENTITY_ID, this.safeEntityDataString(COPIED_ENTITY_ID));
        nbt.func_74778_a(NBT_PREVIOUS_TEXTURE, this.safeEntityDataString(PREVIOUS_TEXTURE));
        nbt.func_74778_a(NBT_PREVIOUS_ENTITY_ID, this.safeEntityDataString(PREVIOUS_ENTITY_ID));
        nbt.func_74768_a(NBT_TRANSITION_TICKS, Math.max(0, this.field_70180_af.func_187225_a(TRANSITION_TICKS)));
        nbt.func_74768_a(NBT_TRANSITION_TOTAL_TICKS, Math.max(0, this.field_70180_af.func_187225_a(TRANSITION_TOTAL_TICKS)));
        nbt.func_74768_a(NBT_REMAINING_TICKS, Math.max(0, this.field_70180_af.func_187225_a(REMAINING_TICKS)));
        nbt.func_74768_a(NBT_COPY_DURATION, this.field_70180_af.func_187225_a(COPY_DURATION));
        nbt.func_74776_a(NBT_HITBOX_SIZE, this.getCurrentCopiedHitboxSize());
        nbt.func_74776_a(NBT_RESIZE_SCALE, this.getCopiedResizeScale());
        nbt.func_74768_a(NBT_GRAVITY_DIRECTION, this.gravityDirection == null ? Direction.DOWN.func_176745_a() : this.gravityDirection.func_176745_a());
        nbt.func_74768_a(NBT_DROPPER_EXIT_TICKS, Math.max(0, this.dropperExitTicks));
        nbt.func_74768_a(NBT_HOP_COOLDOWN, Math.max(0, this.copiedHopCooldown));
        nbt.func_74757_a(NBT_RESIZE_GRAB_INITIALIZED, this.copiedResizeGrabInitialized);
        nbt.func_74780_a(NBT_RESIZE_GRAB_DISTANCE, this.copiedResizeGrabDistance);
        nbt.func_74776_a(NBT_RESIZE_GRAB_SCALE, this.copiedResizeGrabScale);
    }

    /**
     * Reads each key only when present and otherwise falls back: strings to empty, counters to
     * zero, duration to defaultDurationTicks, scales to 1.0, hitbox to 0.80 with a floor of 0.05,
     * hop cooldown to 20 and grab distance to 4.0 with a floor of 0.25. Scales are clamped, so a
     * saved resize scale of 3.0 loads as 1.7.
     */
    @Override
    public void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);

        this.field_70180_af.func_187227_b(COPIED_TEXTURE, this.readOptionalString(nbt, NBT_COPIED_TEXTURE));
        this.field_70180_af.func_187227_b(COPIED_ENTITY_ID, this.readOptionalString(nbt, NBT_COPIED_ENTITY_ID));
        this.field_70180_af.func_187227_b(PREVIOUS_TEXTURE, this.readOptionalString(nbt, NBT_PREVIOUS_TEXTURE));
        this.field_70180_af.func_187227_b(PREVIOUS_ENTITY_ID, this.readOptionalString(nbt, NBT_PREVIOUS_ENTITY_ID));
        this.field_70180_af.func_187227_b(TRANSITION_TICKS, Math.max(0, nbt.func_74764_b(NBT_TRANSITION_TICKS) ? nbt.func_74762_e(NBT_TRANSITION_TICKS) : 0));
        this.field_70180_af.func_187227_b(TRANSITION_TOTAL_TICKS, Math.max(0, nbt.func_74764_b(NBT_TRANSITION_TOTAL_TICKS) ? nbt.func_74762_e(NBT_TRANSITION_TOTAL_TICKS) : 0));
        this.field_70180_af.func_187227_b(COPY_DURATION, nbt.func_74764_b(NBT_COPY_DURATION) ? nbt.func_74762_e(NBT_COPY_DURATION) : this.defaultDurationTicks);
        this.field_70180_af.func_187227_b(REMAINING_TICKS, Math.max(0, nbt.func_74764_b(NBT_REMAINING_TICKS) ? nbt.func_74762_e(NBT_REMAINING_TICKS) : 0));
        this.field_70180_af.func_187227_b(COPIED_RESIZE_SCALE, this.clampResizeScale(nbt.func_74764_b(NBT_RESIZE_SCALE) ? nbt.func_74760_g(NBT_RESIZE_SCALE) : RESIZE_DEFAULT_SCALE));
        float savedHitbox = nbt.func_74764_b(NBT_HITBOX_SIZE) ? nbt.func_74760_g(NBT_HITBOX_SIZE) : 0.80F;
        this.field_70180_af.func_187227_b(COPIED_HITBOX_SIZE, Math.max(0.05F, savedHitbox));
        int gravityIndex = nbt.func_74764_b(NBT_GRAVITY_DIRECTION) ? nbt.func_74762_e(NBT_GRAVITY_DIRECTION) : Direction.DOWN.func_176745_a();
        this.gravityDirection = Direction.func_82600_a(gravityIndex);
        this.dropperExitTicks = Math.max(0, nbt.func_74764_b(NBT_DROPPER_EXIT_TICKS) ? nbt.func_74762_e(NBT_DROPPER_EXIT_TICKS) : 0);
        this.copiedHopCooldown = Math.max(0, nbt.func_74764_b(NBT_HOP_COOLDOWN) ? nbt.func_74762_e(NBT_HOP_COOLDOWN) : 20);
        // Needs the key to be present, so a save without it loads with the grab reference not
        // captured and the next held update captures a new one.
        this.copiedResizeGrabInitialized = nbt.func_74764_b(NBT_RESIZE_GRAB_INITIALIZED) && nbt.func_74767_n(NBT_RESIZE_GRAB_INITIALIZED);
        this.copiedResizeGrabDistance = Math.max(0.25D, nbt.func_74764_b(NBT_RESIZE_GRAB_DISTANCE) ? nbt.func_74769_h(NBT_RESIZE_GRAB_DISTANCE) : 4.0D);
        this.copiedResizeGrabScale = this.clampResizeScale(nbt.func_74764_b(NBT_RESIZE_GRAB_SCALE) ? nbt.func_74760_g(NBT_RESIZE_GRAB_SCALE) : RESIZE_DEFAULT_SCALE);

        // Repair inconsistent saved timer, transition and size state.
        this.normalizeLoadedCopyCubeState();
    }

    /**
     * Turns a null string parameter into an empty string, so NBT writes and isEmpty checks never
     * receive null.
     */
    private String safeEntityDataString(DataParameter<String> parameter) {
        String value = this.field_70180_af.func_187225_a(parameter);
        return value == null ? "" : value;
    }

    /**
     * A missing key reads as an empty string, which the rest of the class treats as nothing copied
     * or no previous texture.
     */
    private String readOptionalString(CompoundNBT nbt, String key) {
        return nbt.func_74764_b(key) ? nbt.func_74779_i(key) : "";
    }

    /**
     * Order matters: the duration is repaired first because the expiry test reads it, an expired
     * timed copy is reset and the method returns because resetCopiedState rebuilds everything
     * else, and only then are the fade, the size and the no-gravity flag made to agree with the
     * copied type. For example, duration 200 and remaining 0 with a texture present turns the cube
     * blank with a fade from the old texture.
     */
    private void normalizeLoadedCopyCubeState() {
        boolean hasCopied = this.hasCopiedTexture();
        int duration = this.field_70180_af.func_187225_a(COPY_DURATION);
        int remaining = this.field_70180_af.func_187225_a(REMAINING_TICKS);
        int transitionTicks = this.field_70180_af.func_187225_a(TRANSITION_TICKS);
        int transitionTotal = this.field_70180_af.func_187225_a(TRANSITION_TOTAL_TICKS);

        if (duration < 0) {
            duration = this.defaultDurationTicks;
            this.field_70180_af.func_187227_b(COPY_DURATION, duration);
        }

        // With no copied texture a leftover timer is dropped; a copy whose duration is zero or
        // less is kept, because only positive durations can expire.
        if (!hasCopied) {
            this.field_70180_af.func_187227_b(REMAINING_TICKS, 0);
        } else if (duration > 0 && remaining <= 0) {
            // A timed copy that has already expired.
            this.resetCopiedState();
            return;
        }

        // A fade survives only when both counters are positive and a previous texture exists;
        // anything else clears all four fade values, and a counter larger than its total is cut
        // down to the total.
        if (transitionTicks <= 0 || transitionTotal <= 0 || this.safeEntityDataString(PREVIOUS_TEXTURE).isEmpty()) {
            this.field_70180_af.func_187227_b(PREVIOUS_TEXTURE, "");
            this.field_70180_af.func_187227_b(PREVIOUS_ENTITY_ID, "");
            this.field_70180_af.func_187227_b(TRANSITION_TICKS, 0);
            this.field_70180_af.func_187227_b(TRANSITION_TOTAL_TICKS, 0);
        } else if (transitionTicks > transitionTotal) {
            this.field_70180_af.func_187227_b(TRANSITION_TICKS, transitionTotal);
        }

        // Resize copies with Pehkui rebuild the hitbox from the saved scale as 0.80 times the
        // scale, for example 1.2 for a scale of 1.5, and hand that scale to Pehkui.
        if (this.isCopiedResizeProfile()) {
            if (PehkuiCompat.isLoaded()) {
                float scale = this.getCopiedResizeScale();
                this.field_70180_af.func_187227_b(COPIED_HITBOX_SIZE, this.getResizeHitboxSizeForScale(scale));
                PehkuiCompat.setScale(this, scale, 0);
            } else {
                // Without Pehkui, copied Resize Cubes stay at scale 1.0.
                this.disableCopiedResizeScalingWithoutPehkui();
            }
        } else {
            if (PehkuiCompat.isLoaded()) {
                // Clear any leftover resize scale on a non-resize copy.
                PehkuiCompat.setScale(this, 1.0F, 0);
            }
            // Non-resize copies take the type's table size, which is 0.80 for types outside the
            // fixed-size list, and a blank cube gets 0.80.
            ResourceLocation copied = this.getCopiedEntityId();
            this.field_70180_af.func_187227_b(COPIED_HITBOX_SIZE, hasCopied ? this.getCopiedEntityHitboxSize(copied) : 0.80F);
        }

        // Only copied Space Cubes have gravity disabled.
        this.func_189654_d(this.isCopiedSpaceProfile());
        this.func_213323_x_();
        // Fixed-size copies are enforced again last, which also puts any Pehkui scale back to 1.0
        // and forces the box to the table size.
        if (this.isCopiedFixedSizeProfile()) {
            this.enforceCopiedFixedSizeHitbox();
        }
    }

    /**
     * Registers every copy parameter with its blank state after super: empty strings, zero
     * counters, zero duration, a 0.80 hitbox and a 1.0 resize scale.
     */
    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(COPIED_TEXTURE, "");
        this.field_70180_af.func_187214_a(COPIED_ENTITY_ID, "");
        this.field_70180_af.func_187214_a(PREVIOUS_TEXTURE, "");
        this.field_70180_af.func_187214_a(PREVIOUS_ENTITY_ID, "");
        this.field_70180_af.func_187214_a(TRANSITION_TICKS, 0);
        this.field_70180_af.func_187214_a(TRANSITION_TOTAL_TICKS, 0);
        this.field_70180_af.func_187214_a(REMAINING_TICKS, 0);
        this.field_70180_af.func_187214_a(COPY_DURATION, 0);
        this.field_70180_af.func_187214_a(COPIED_HITBOX_SIZE, 0.80F);
        this.field_70180_af.func_187214_a(COPIED_RESIZE_SCALE, RESIZE_DEFAULT_SCALE);
    }

    /**
     * Resize copies with Pehkui loaded keep super's size for the pose; every other case, including
     * resize copies without Pehkui, gets a square size from COPIED_HITBOX_SIZE, so a copied
     * huge_cube is 2.40 by 2.40.
     */
    @Override
    public EntitySize func_213305_a(Pose pose) {
        if (this.isCopiedResizeProfile() && PehkuiCompat.isLoaded()) {
            return super.func_213305_a(pose);
        }

        float size = this.getCurrentCopiedHitboxSize();
        return EntitySize.func_220314_b(size, size);
    }

    /**
     * Box at the current position with the synced hitbox size, used whenever the bounding box is
     * forced to match a size change.
     */
    protected AxisAlignedBB makeCopiedLiveBoundingBox() {
        return this.makeCopiedBoundingBox(this.getCurrentCopiedHitboxSize());
    }

    /**
     * Reacts to a changed parameter only for the hitbox size, copied id and resize scale:
     * fixed-size copies re-enforce their table size, resize copies leave the box alone, and all
     * other copies force the box to the synced size.
     */
    @Override
    public void func_184206_a(DataParameter<?> key) {
        super.func_184206_a(key);
        if (COPIED_HITBOX_SIZE.equals(key) || COPIED_ENTITY_ID.equals(key) || COPIED_RESIZE_SCALE.equals(key)) {
            this.func_213323_x_();
            if (this.isCopiedFixedSizeProfile()) {
                this.enforceCopiedFixedSizeHitbox();
            } else if (!this.isCopiedResizeProfile()) {
                this.forceCopiedBoundingBoxToSyncedSize();
            }
        }
    }

    /**
     * Space motion is prepared before super so super's own processing sees it; after super every
     * side records the fizzle start, handles bunny facing and advances the fade and redirection
     * counter. Only where field_72995_K is false and the cube is not fizzling does it then restore
     * space motion, keep fixed sizes, repair the appearance, count the timer, apply fire and ice
     * rules, resize, reset and copy, and finally run the behaviour profile unless func_184218_aH
     * is true.
     */
    @Override
    public void func_70071_h_() {
        // The profile and the motion are taken before super, so the space restore later in this
        // call works from what was prepared even if the copy changes during the call.
        boolean copiedSpaceBeforeTick = this.isCopiedSpaceProfile();
        Vector3d preTickMotion = this.func_213322_ci();
        if (copiedSpaceBeforeTick && !this.field_70170_p.field_72995_K && !this.isFizzling()) {
            this.func_189654_d(true);
            preTickMotion = this.prepareCopiedSpaceCubeMotion(preTickMotion);
        }

        super.func_70071_h_();
        // Only the first fizzling call records the age, so getCopyCubeFizzleVisualProgress counts
        // from that moment.
        if (this.isFizzling() && this.fizzleStartAge < 0) this.fizzleStartAge = this.field_70173_aa;

        this.restoreCopiedBunnyHeldFacingIfNeeded();
        this.updateTextureTransition();
        // Runs on every side; markRedirectionCopyActive has to be called again within three calls
        // to keep the copy reporting active.
        this.copiedRedirectionActiveTicks = Math.max(this.copiedRedirectionActiveTicks - 1, 0);

        if (this.field_70170_p.field_72995_K || this.isFizzling()) {
            return;
        }

        if (copiedSpaceBeforeTick) {
            this.restoreCopiedSpaceCubeNoDrag(preTickMotion);
        }

        // Keep fixed-size copies locked to their intended hitbox.
        if (this.isCopiedFixedSizeProfile()) {
            this.enforceCopiedFixedSizeHitbox();
        }

        // If a copied cube kept its copied entity id but lost its texture, rebuild the appearance.
        this.repairMissingCopiedAppearance();

        // The copy timer keeps counting while the cube is carried.
        this.updateCopyTimerEvenWhenHeld();

        // Copied fire fizzles touching ice cubes; copied ice fizzles when touching a fire cube.
        if (this.handleCopiedElementalTouchEffects()) {
            // When the fire or ice rule fizzled something, either this cube or a touched ice
            // target, the rest of the call is skipped and no copy or profile runs.
            return;
        }

        if (this.isCopiedResizeProfile()) {
            this.applyCopiedResizeCubeProfile();
        }

        // The reset runs before the copy attempt so a cube inside a reset field does not copy in
        // the same call; being within one block of such a field also blocks copying.
        boolean resetNow = this.resetIfInsideCopyCubeResetField(this);
        boolean copySuppressedByResetBoundary = resetNow || this.isInsideCopyCubeResetSuppressionBoundary();

        // A cube inside or near a Copy Cube Reset field must not copy.
        if (!copySuppressedByResetBoundary) {
            this.tryCopyTouchedCube();
        }

        // Stops here when func_184218_aH is true, so no movement profile acts; the resize step
        // above has already run and still follows the holder.
        if (this.func_184218_aH()) {
            return;
        }

        this.applyCopiedBehaviorProfile();
    }

    /**
     * Rebuilds the texture when the copied id survived but the texture string is empty, and starts
     * a full 24-tick fade from the plain copy cube texture with no previous id. Nothing happens
     * when the id maps to no texture, such as an id outside the two handled namespaces.
     */
    private void repairMissingCopiedAppearance() {
        ResourceLocation copied = this.getCopiedEntityId();
        if (copied == null) return;

        String currentTexture = this.field_70180_af.func_187225_a(COPIED_TEXTURE);
        if (currentTexture != null && !currentTexture.isEmpty()) return;

        ResourceLocation repaired = this.getTextureForCopiedCube(copied);
        if (repaired != null) {
            this.field_70180_af.func_187227_b(COPIED_TEXTURE, repaired.toString());
            this.field_70180_af.func_187227_b(PREVIOUS_TEXTURE, COPY_CUBE_TEXTURE.toString());
            this.field_70180_af.func_187227_b(PREVIOUS_ENTITY_ID, "");
            this.field_70180_af.func_187227_b(TRANSITION_TOTAL_TICKS, TEXTURE_TRANSITION_TICKS);
            this.field_70180_af.func_187227_b(TRANSITION_TICKS, TEXTURE_TRANSITION_TICKS);
        }
    }

    /**
     * Counts one tick down per call for timed copies, including while carried; the stored value is
     * floored at 0 while the unfloored result decides the reset, so remaining 1 becomes 0 and the
     * copy resets in that same call.
     */
    private void updateCopyTimerEvenWhenHeld() {
        if (!this.hasCopiedTexture()) return;

        int duration = this.field_70180_af.func_187225_a(COPY_DURATION);
        if (duration <= 0) return;

        int remaining = this.field_70180_af.func_187225_a(REMAINING_TICKS) - 1;
        this.field_70180_af.func_187227_b(REMAINING_TICKS, Math.max(remaining, 0));

        if (remaining <= 0) {
            this.resetCopiedState();
        }
    }

    /**
     * Lowers the fade counter by one and, when it reaches zero, clears the previous texture, id
     * and total, after which getCopyTextureBlend returns 0 and getTransitionBaseTexture falls back
     * to the current texture.
     */
    private void updateTextureTransition() {
        int ticks = this.field_70180_af.func_187225_a(TRANSITION_TICKS);
        if (ticks <= 0) return;

        ticks--;
        this.field_70180_af.func_187227_b(TRANSITION_TICKS, ticks);
        if (ticks <= 0) {
            this.field_70180_af.func_187227_b(PREVIOUS_TEXTURE, "");
            this.field_70180_af.func_187227_b(PREVIOUS_ENTITY_ID, "");
            this.field_70180_af.func_187227_b(TRANSITION_TOTAL_TICKS, 0);
        }
    }

    /**
     * Searches the box grown by 0.16 on every side for live Cubes that are not copy cubes and
     * copies the first acceptable one in list order; fire and ice copies skip other fire and ice
     * cubes, and types without a texture or of copy cube type are passed over. At most one copy
     * happens per call.
     */
    private void tryCopyTouchedCube() {
        AxisAlignedBB copyBox = this.func_174813_aQ().func_186662_g(0.16D);
        List<Entity> touching = this.field_70170_p.func_175674_a(
                this,
                copyBox,
                entity -> entity instanceof Cube && entity.func_70089_S() && !isCopyCubeEntity(entity)
        );

        for (Entity entity : touching) {
            ResourceLocation typeId = EntityType.func_200718_a(entity.func_200600_R());
            if (shouldBlockFireIceRecopy(typeId)) {
                continue;
            }

            ResourceLocation texture = getTextureForCopiedCube(typeId);
            if (texture == null || isCopyCubeType(typeId)) {
                continue;
            }

            this.copyFromCube(entity, typeId, texture);
            return;
        }
    }

    /**
     * True only when this copy is fire or ice and the target is any fire or ice type, so touching
     * another elemental cube never turns a fire or ice copy into a different element.
     */
    private boolean shouldBlockFireIceRecopy(ResourceLocation targetTypeId) {
        if (targetTypeId == null) return false;
        if (!this.isCopiedFireProfile() && !this.isCopiedIceProfile()) return false;
        return this.isFireOrIceCubeType(targetTypeId);
    }

    private boolean isFireOrIceCubeType(ResourceLocation typeId) {
        return isFireCubeType(typeId) || isIceCubeType(typeId);
    }

    private boolean isFireCubeType(ResourceLocation typeId) {
        if (typeId == null) return false;
        String path = typeId.func_110623_a();
        // Matches every fire cube variant.
        return path != null && path.contains("fire_cube");
    }

    /**
     * Substring match on the path, so variants such as dirty_ice_cube and old_aperture_ice_cube
     * also count as ice.
     */
    private boolean isIceCubeType(ResourceLocation typeId) {
        if (typeId == null) return false;
        String path = typeId.func_110623_a();
        return path != null && path.contains("ice_cube");
    }

    private boolean isCopyCubeEntity(Entity entity) {
        return entity instanceof CopyCubeBase;
    }

    /**
     * Exact path list in any namespace; both getTextureForCopiedCube and copyFromCube check it, so
     * a copy cube never copies another copy cube of any duration.
     */
    private boolean isCopyCubeType(ResourceLocation typeId) {
        if (typeId == null) return false;
        String path = typeId.func_110623_a();
        return "copy_cube".equals(path)
                || "copy_cube_5s".equals(path)
                || "copy_cube_10s".equals(path)
                || "copy_cube_15s".equals(path)
                || "copy_cube_20s".equals(path)
                || "copy_cube_30s".equals(path)
                || "permanent_copy_cube".equals(path);
    }

    /**
     * A fade from the old appearance, or from the plain texture when nothing was copied, starts
     * only when the id or texture really changes, and then movement state is reset. The scale is
     * set before the id is written, then hitbox, timer and box follow, and the new profile runs at
     * once. Copying the same type again still restarts the timer.
     */
    private void copyFromCube(Entity sourceCube, ResourceLocation typeId, ResourceLocation texture) {
        if (isCopyCubeEntity(sourceCube) || isCopyCubeType(typeId)) {
            return;
        }

        String previousTypeId = this.field_70180_af.func_187225_a(COPIED_ENTITY_ID);
        String previousTexture = this.field_70180_af.func_187225_a(COPIED_TEXTURE);
        String newTypeId = typeId.toString();
        String newTexture = texture.toString();
        boolean sameCopiedEntity = newTypeId.equals(previousTypeId);
        boolean sameTexture = newTexture.equals(previousTexture);

        if (!sameCopiedEntity || !sameTexture) {
            this.field_70180_af.func_187227_b(PREVIOUS_TEXTURE, this.hasCopiedTexture() ? previousTexture : COPY_CUBE_TEXTURE.toString());
            this.field_70180_af.func_187227_b(PREVIOUS_ENTITY_ID, previousTypeId == null ? "" : previousTypeId);
            this.field_70180_af.func_187227_b(TRANSITION_TOTAL_TICKS, TEXTURE_TRANSITION_TICKS);
            this.field_70180_af.func_187227_b(TRANSITION_TICKS, TEXTURE_TRANSITION_TICKS);

            // Reset old cube-specific movement state before applying the new copied profile.
            this.func_189654_d(false);
            this.gravityDirection = Direction.DOWN;
            this.dropperExitTicks = 0;
            // A zero cooldown lets a newly copied hopping, bunny or evil cube hop on its first
            // profile call.
            this.copiedHopCooldown = 0;
            this.copiedResizeGrabInitialized = false;
        }

        boolean copyingResizeCube = this.isResizeCubeType(typeId);
        boolean copyingFixedSizeCube = this.isFixedSizeCubeType(typeId);
        // Resize copies take the source cube's Pehkui scale, 1.0 when the source is null, through
        // setCopiedResizeScale, which clamps it, so a source at 2.0 is copied as 1.7.
        if (copyingResizeCube) {
            // Resize Cube copies need Pehkui. Without it the copy keeps normal-cube scale.
            if (PehkuiCompat.isLoaded()) {
                float sourceScale = 1.0F;
                if (sourceCube != null) {
                    sourceScale = PehkuiCompat.getScale(sourceCube, RESIZE_DEFAULT_SCALE);
                }
                // Copy the source Resize Cube's current size immediately.
                this.setCopiedResizeScale(sourceScale, 0);
            } else {
                this.disableCopiedResizeScalingWithoutPehkui();
            }
        } else {
            this.resetCopiedResizeScaleForNonResizeCopy();
        }

        this.field_70180_af.func_187227_b(COPIED_TEXTURE, newTexture);
        this.field_70180_af.func_187227_b(COPIED_ENTITY_ID, newTypeId);
        boolean sizeSensitiveCopy = copyingResizeCube || copyingFixedSizeCube;
        // Hitbox by type: resize copies get 0.80 times the scale, fixed-size copies their table
        // size such as 0.40 for small_cube, and all others 0.80.
        if (copyingResizeCube) {
            this.setCopiedHitboxSize(this.getResizeHitboxSizeForScale(this.getCopiedResizeScale()));
        } else if (copyingFixedSizeCube) {
            this.setCopiedHitboxSize(this.getCopiedEntityHitboxSize(typeId));
            this.enforceCopiedFixedSizeHitbox();
        } else {
            this.setCopiedHitboxSize(0.80F);
        }
        this.field_70180_af.func_187227_b(COPY_DURATION, this.defaultDurationTicks);
        // A duration of zero or less leaves REMAINING_TICKS at 0, which the timer never counts
        // because it only acts on positive durations.
        this.field_70180_af.func_187227_b(REMAINING_TICKS, this.defaultDurationTicks > 0 ? this.defaultDurationTicks : 0);

        this.func_213323_x_();
        if (sizeSensitiveCopy) {
            // Settle the new hitbox above the ground and out of solid blocks without flinging it.
            this.applyCopiedScaleNoFlingSafety(true);
        }
        this.applyCopiedBehaviorProfile();
    }

    /**
     * Checks the copied path in this order and the first match wins: any path containing
     * space_cube, then exact hopping_cube, bunny_cube, evil_companion_cube and
     * gravity_changing_cube, then the resize types. Every other copy gets func_189654_d(false),
     * its grab reference cleared and the fire and ice fizzle checks; with nothing copied only
     * func_189654_d(false) runs.
     */
    private void applyCopiedBehaviorProfile() {
        ResourceLocation copied = this.getCopiedEntityId();
        if (copied == null) {
            this.func_189654_d(false);
            return;
        }

        String path = copied.func_110623_a();

        if (path.contains("space_cube")) {
            // All copied space-cube variants must have gravity disabled.
            this.applySpaceCubeProfile();
            return;
        }

        if ("hopping_cube".equals(path)) {
            this.applyCopiedHoppingCubeProfile();
            return;
        }

        if ("bunny_cube".equals(path)) {
            this.applyCopiedBunnyCubeProfile();
            return;
        }

        if ("evil_companion_cube".equals(path)) {
            this.applyCopiedEvilCompanionCubeProfile();
            return;
        }

        if ("gravity_changing_cube".equals(path)) {
            this.applyGravityChangingProfile();
            return;
        }

        if (this.isResizeCubeType(copied)) {
            this.applyCopiedResizeCubeProfile();
            return;
        }

        // Other copied cubes use normal gravity.
        this.func_189654_d(false);
        this.resetCopiedResizeGrabStateIfNeeded();
        // Copied fire fizzles in water; copied ice fizzles when touching a fire cube.
        if (path.contains("fire_cube") && this.isTouchingWater()) {
            this.onTouchingFizzler();
            return;
        }
        // Substring tests, so every fire variant fizzles in water and every ice variant fizzles
        // against a fire cube or a fire copy.
        if (path.contains("ice_cube") && this.isTouchingFireCube()) {
            this.onTouchingFizzler();
            return;
        }
    }

    /**
     * Also zeroes field_70143_R on each call, alongside setting the flag through
     * func_189654_d(true).
     */
    private void applySpaceCubeProfile() {
        this.func_189654_d(true);
        this.field_70143_R = 0.0F;
    }

    /**
     * When func_184218_aH is false and a dropper is in the search area, any vertical motion above
     * -0.24 is lowered by 0.18 and capped at -0.24: vy 0.0 becomes -0.24 and vy -0.1 becomes
     * -0.28. The motion is returned so the restore after super works from the adjusted value.
     */
    private Vector3d prepareCopiedSpaceCubeMotion(Vector3d motion) {
        this.func_189654_d(true);
        this.field_70143_R = 0.0F;

        // Keep a copied Space Cube falling out of a nearby cube dropper instead of hovering under it.
        if (!this.func_184218_aH() && this.isNearCubeDropperOrBelow() && motion.field_72448_b > -0.24D) {
            motion = new Vector3d(motion.field_72450_a, Math.min(motion.field_72448_b - 0.18D, -0.24D), motion.field_72449_c);
            this.func_213317_d(motion);
        }

        return motion;
    }

    /**
     * Decides what motion the space copy keeps after super: a portal use keeps the new motion, or
     * the last known one if it was lost, and starts 14 calls of grace; near a portal or during
     * grace preserveCopiedSpacePortalMomentum takes over. Otherwise field_70123_F, field_70124_G
     * or func_233570_aj_ zero the motion, and a free cube gets its pre-update motion back, so its
     * speed does not decay.
     */
    private void restoreCopiedSpaceCubeNoDrag(Vector3d preTickMotion) {
        this.func_189654_d(true);
        this.field_70143_R = 0.0F;

        // A squared length of 0.0004 is a speed of 0.02; slower motion is not remembered as the
        // fallback.
        if (preTickMotion.func_189985_c() > 0.0004D) {
            this.copiedSpaceLastNonZeroMotion = preTickMotion;
        }

        if (this.func_184218_aH()) {
            return;
        }

        Vector3d postTickMotion = this.func_213322_ci();
        if (((ITeleportable2) this).hasJustUsedPortal()) {
            // Keep the portal-transformed motion, or the last known motion if it was lost.
            Vector3d transformedMotion = postTickMotion.func_189985_c() > 0.0004D ? postTickMotion : this.copiedSpaceLastNonZeroMotion;
            this.func_213317_d(transformedMotion);
            this.copiedSpaceLastNonZeroMotion = transformedMotion;
            this.copiedSpacePortalMomentumGraceTicks = COPIED_SPACE_PORTAL_MOMENTUM_GRACE_TICKS;
            this.field_70160_al = true;
            return;
        }

        boolean nearPortal = this.isInsideOrNearPortal();
        if (nearPortal || this.copiedSpacePortalMomentumGraceTicks > 0) {
            this.preserveCopiedSpacePortalMomentum(postTickMotion, nearPortal);
            return;
        }

        if (this.field_70123_F || this.field_70124_G || this.func_233570_aj_()) {
            this.func_213317_d(Vector3d.field_186680_a);
        } else {
            this.func_213317_d(preTickMotion);
        }
    }

    /**
     * Keeps the post-update motion when its speed is above 0.02, else the current motion, else the
     * remembered one; the grace is refilled while near a portal and counted down otherwise, so
     * momentum is held for 14 calls after leaving.
     */
    private void preserveCopiedSpacePortalMomentum(Vector3d postTickMotion, boolean currentlyNearPortal) {
        Vector3d motion = postTickMotion.func_189985_c() > 0.0004D
                ? postTickMotion
                : this.func_213322_ci();

        if (motion.func_189985_c() < 0.0004D && this.copiedSpaceLastNonZeroMotion.func_189985_c() > 0.0004D) {
            motion = this.copiedSpaceLastNonZeroMotion;
        }

        if (currentlyNearPortal) {
            this.copiedSpacePortalMomentumGraceTicks = COPIED_SPACE_PORTAL_MOMENTUM_GRACE_TICKS;
        } else if (this.copiedSpacePortalMomentumGraceTicks > 0) {
            this.copiedSpacePortalMomentumGraceTicks--;
        }

        this.func_213317_d(motion);
        this.copiedSpaceLastNonZeroMotion = motion;
        this.field_70160_al = true;
        this.field_70143_R = 0.0F;
    }

    /**
     * Scans the 3x3x3 blocks around the cube for blocks whose registry path contains portal and
     * returns the facing of the nearest one; null when there are none or the nearest has no facing
     * property.
     */
    private Direction getNearestPortalFacing() {
        if (this.field_70170_p == null) return null;

        BlockPos center = this.func_233580_cy_();
        Direction fallback = null;
        double bestDistance = Double.MAX_VALUE;

        for (BlockPos pos : BlockPos.func_218278_a(center.func_177982_a(-1, -1, -1), center.func_177982_a(1, 1, 1))) {
            BlockState state = this.field_70170_p.func_180495_p(pos);
            ResourceLocation id = state.func_177230_c().getRegistryName();
            if (id == null || !id.func_110623_a().contains("portal")) continue;

            double distance = pos.func_177951_i(center);
            if (distance < bestDistance) {
                bestDistance = distance;
                fallback = getPortalFacingFromState(state);
            }
        }

        return fallback;
    }

    /**
     * Checks the two direction properties in order and returns the first one the state has; a
     * state with neither gives null.
     */
    private Direction getPortalFacingFromState(BlockState state) {
        if (state.func_235901_b_(BlockStateProperties.field_208155_H)) {
            return state.func_177229_b(BlockStateProperties.field_208155_H);
        }
        if (state.func_235901_b_(BlockStateProperties.field_208157_J)) {
            return state.func_177229_b(BlockStateProperties.field_208157_J);
        }
        return null;
    }

    /**
     * Same 3x3x3 scan as getNearestPortalFacing, returning true at the first block whose registry
     * path contains portal, so any block named that way counts.
     */
    private boolean isInsideOrNearPortal() {
        if (this.field_70170_p == null) return false;

        BlockPos center = this.func_233580_cy_();
        for (BlockPos pos : BlockPos.func_218278_a(center.func_177982_a(-1, -1, -1), center.func_177982_a(1, 1, 1))) {
            BlockState state = this.field_70170_p.func_180495_p(pos);
            ResourceLocation id = state.func_177230_c().getRegistryName();
            if (id != null && id.func_110623_a().contains("portal")) return true;
        }

        return false;
    }

    /**
     * A nearby dropper sets 35 exit ticks, during which sideways motion is cut to 15% and vertical
     * motion is held at -0.34 or faster downward. Otherwise field_70123_F, field_70124_G or
     * func_233570_aj_ zero the motion, and a free cube gains 0.22 per call toward the nearest
     * solid face within 5 blocks, or 0.12 along the last direction when none is found.
     */
    private void applyGravityChangingProfile() {
        this.func_189654_d(true);
        this.field_70143_R = 0.0F;

        if (this.isNearCubeDropperOrBelow()) {
            this.dropperExitTicks = 35;
        }

        if (this.dropperExitTicks > 0) {
            this.dropperExitTicks--;
            Vector3d motion = this.func_213322_ci();
            this.func_213293_j(motion.field_72450_a * 0.15D, Math.min(motion.field_72448_b, -0.34D), motion.field_72449_c * 0.15D);
            return;
        }

        if (this.field_70123_F || this.field_70124_G || this.func_233570_aj_()) {
            this.func_213317_d(Vector3d.field_186680_a);
            return;
        }

        Direction surface = this.findNearestSolidSurfaceDirection();
        if (surface != null) {
            this.gravityDirection = surface;
        } else if (this.func_233570_aj_()) {
            this.gravityDirection = Direction.DOWN;
        }

        Vector3d normal = Vector3d.func_237491_b_(this.gravityDirection.func_176730_m());
        Vector3d motion = this.func_213322_ci().func_178787_e(normal.func_186678_a(surface != null ? 0.22D : 0.12D));

        // Speed is capped at 1.35 without changing direction, so a speed of 1.5 is scaled down to
        // 1.35.
        if (motion.func_72433_c() > 1.35D) {
            motion = motion.func_72432_b().func_186678_a(1.35D);
        }

        this.func_213317_d(motion);
    }

    /**
     * A player or cube resting on top damps sideways motion to 25%, removes upward motion and
     * waits 8 calls; otherwise the cooldown counts down, and at zero the cube hops only when no
     * player sees it, waiting 10 calls before trying again if one does.
     */
    private void applyCopiedHoppingCubeProfile() {
        this.func_189654_d(false);

        if (this.isTopBlockedForCopiedHop()) {
            Vector3d motion = this.func_213322_ci();
            this.func_213293_j(motion.field_72450_a * 0.25D, Math.min(0.0D, motion.field_72448_b), motion.field_72449_c * 0.25D);
            this.field_70160_al = true;
            this.copiedHopCooldown = 8;
            return;
        }

        if (this.copiedHopCooldown > 0) {
            this.copiedHopCooldown--;
            return;
        }

        // Only hop while no nearby player can see any of the cube's sample points.
        CopiedViewInfo nearestViewer = this.getNearestViewingPlayerInfoForCopiedHop();
        if (nearestViewer == null) {
            Vector3d hop = this.chooseCopiedOutOfViewHopDirection();
            // Vertical hop speed is 0.42 to 0.67, added to the current motion; the horizontal part
            // from chooseCopiedOutOfViewHopDirection has a length of at most 0.55.
            double y = 0.42D + this.field_70146_Z.nextDouble() * 0.25D;
            this.faceCopiedHopDirection(hop.field_72450_a, hop.field_72449_c);
            this.func_213317_d(this.func_213322_ci().func_72441_c(hop.field_72450_a, y, hop.field_72449_c));
            this.field_70160_al = true;
            // The next hop comes after 20 to 64 calls, since nextInt(45) returns 0 to 44.
            this.copiedHopCooldown = 20 + this.field_70146_Z.nextInt(45);
            return;
        }
        this.copiedHopCooldown = 10;
    }

    /**
     * Runs applyCopiedBunnyHeldFacingIfNeeded after super on every call, so the bunny turn is
     * applied on each of these calls while the conditions hold.
     */
    @Override
    public void func_70098_U() {
        super.func_70098_U();
        this.applyCopiedBunnyHeldFacingIfNeeded();
    }

    private boolean isCurrentlyCopiedBunnyCube() {
        ResourceLocation copied = this.getCopiedEntityId();
        return copied != null && "bunny_cube".equals(copied.func_110623_a());
    }

    /**
     * Only acts where field_72995_K is true, func_184187_bx is a PlayerEntity and the copy is a
     * bunny; it adds 180 to the yaw, writes the same value into all four yaw fields it touches,
     * and marks the turn as applied.
     */
    private void applyCopiedBunnyHeldFacingIfNeeded() {
        if (!this.field_70170_p.field_72995_K || !(this.func_184187_bx() instanceof PlayerEntity) || !this.isCurrentlyCopiedBunnyCube()) {
            return;
        }

        float targetYaw = MathHelper.func_76142_g(this.field_70177_z + 180.0F);
        this.field_70177_z = targetYaw;
        this.field_70126_B = targetYaw;
        this.field_70761_aq = targetYaw;
        this.field_70760_ar = targetYaw;
        this.copiedBunnyHeldFacingApplied = true;
    }

    /**
     * Clears the applied flag once the cube is no longer a held copied bunny; it does not turn the
     * yaw back.
     */
    private void restoreCopiedBunnyHeldFacingIfNeeded() {
        if (!this.field_70170_p.field_72995_K || !this.copiedBunnyHeldFacingApplied) {
            return;
        }

        if (this.func_184218_aH() && this.isCurrentlyCopiedBunnyCube()) {
            return;
        }

        this.copiedBunnyHeldFacingApplied = false;
    }

    /**
     * Eating a close ground carrot comes first and ends the call with an 8-call wait. The target
     * is the player named by BUNNY_SPECIAL_TARGET_PLAYER within 24, then the nearest ground carrot
     * within 16, then the nearest player holding one within 16; with none the cube idles at
     * cooldown 10. Hops go straight toward the target at 0.42 sideways and 0.42 to 0.60 upward, 14
     * to 38 calls apart.
     */
    private void applyCopiedBunnyCubeProfile() {
        this.func_189654_d(false);

        // Eat a loose carrot that is close enough before doing any movement.
        ItemEntity carrotItem = this.getNearestGroundCarrotItemForCopiedBunny();
        if (carrotItem != null && this.func_70068_e(carrotItem) <= BUNNY_CARROT_EAT_DISTANCE_SQR) {
            this.eatGroundCarrotForCopiedBunny(carrotItem);
            this.copiedHopCooldown = 8;
            return;
        }

        // Bunny target priority:
        // special target player > carrot on ground > carrot in player hand.
        Entity target = this.getNearestBunnySpecialTargetPlayer();
        if (target == null) {
            target = carrotItem;
        }
        if (target == null) {
            target = this.getNearestCarrotPlayerForCopiedBunny();
        }
        if (target == null) {
            // No target: stay idle.
            this.copiedHopCooldown = 10;
            return;
        }

        if (this.isTopBlockedForCopiedHop()) {
            Vector3d motion = this.func_213322_ci();
            this.func_213293_j(motion.field_72450_a * 0.25D, Math.min(0.0D, motion.field_72448_b), motion.field_72449_c * 0.25D);
            this.field_70160_al = true;
            this.copiedHopCooldown = 8;
            return;
        }

        if (this.copiedHopCooldown > 0) {
            this.copiedHopCooldown--;
            return;
        }

        Vector3d toTarget = target.func_213303_ch().func_178788_d(this.func_213303_ch());
        // Horizontal distance with a floor of 0.001, so a target straight above or below does not
        // divide by zero and gives an almost vertical hop.
        double distance = Math.max(0.001D, Math.sqrt(toTarget.field_72450_a * toTarget.field_72450_a + toTarget.field_72449_c * toTarget.field_72449_c));
        double x = (toTarget.field_72450_a / distance) * 0.42D;
        double z = (toTarget.field_72449_c / distance) * 0.42D;
        double y = 0.42D + this.field_70146_Z.nextDouble() * 0.18D;

        this.faceCopiedHopDirection(x, z);
        this.func_213317_d(this.func_213322_ci().func_72441_c(x, y, z));
        this.field_70160_al = true;
        this.copiedHopCooldown = 14 + this.field_70146_Z.nextInt(25);
    }

    /**
     * Searches from 0.12 below the top to 1.05 above it, widened by 0.20 sideways, for cubes and
     * for players for which func_175149_v is false; one counts only when its bottom lies between
     * 0.12 below and 0.65 above this cube's top and it overlaps the widened footprint.
     */
    private boolean isTopBlockedForCopiedHop() {
        AxisAlignedBB box = this.func_174813_aQ();
        AxisAlignedBB topSearchBox = new AxisAlignedBB(
                box.field_72340_a - 0.20D,
                box.field_72337_e - 0.12D,
                box.field_72339_c - 0.20D,
                box.field_72336_d + 0.20D,
                box.field_72337_e + 1.05D,
                box.field_72334_f + 0.20D
        );

        List<Entity> entities = this.field_70170_p.func_175674_a(this, topSearchBox, entity -> entity != null && entity.func_70089_S());
        for (Entity entity : entities) {
            if (!(entity instanceof PlayerEntity) && !(entity instanceof Cube)) continue;
            if (entity instanceof PlayerEntity && ((PlayerEntity) entity).func_175149_v()) continue;

            AxisAlignedBB other = entity.func_174813_aQ();
            boolean verticallyOnTop = other.field_72338_b >= box.field_72337_e - 0.12D && other.field_72338_b <= box.field_72337_e + 0.65D;
            boolean overlapsX = other.field_72336_d > box.field_72340_a - 0.20D && other.field_72340_a < box.field_72336_d + 0.20D;
            boolean overlapsZ = other.field_72334_f > box.field_72339_c - 0.20D && other.field_72339_c < box.field_72334_f + 0.20D;

            if (verticallyOnTop && overlapsX && overlapsZ) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans players within 18 blocks, skipping those for which func_175149_v is true, and tests
     * each of the eleven sample points: a point is seen when it is within 75 degrees of the look
     * line and a block ray to it misses. The closest seen point across all players wins; null
     * means nobody sees any point, which is when the hopping copy may hop.
     */
    private CopiedViewInfo getNearestViewingPlayerInfoForCopiedHop() {
        List<PlayerEntity> players = this.field_70170_p.func_217357_a(PlayerEntity.class, this.func_174813_aQ().func_186662_g(HOPPING_PLAYER_SCAN_RADIUS));
        CopiedViewInfo closest = null;
        for (PlayerEntity player : players) {
            if (player.func_175149_v()) continue;
            if (player.func_70032_d(this) >= HOPPING_PLAYER_SCAN_RADIUS) continue;

            Vector3d eye = player.func_174824_e(1.0F);
            Vector3d look = player.func_70040_Z().func_72432_b();

            // Test several sample points so a partially visible cube also counts as seen.
            for (Vector3d sample : this.getCopiedVisibilitySamplePoints()) {
                Vector3d toSample = sample.func_178788_d(eye);
                double distanceSqr = toSample.func_189985_c();
                // Points closer than 0.01 to an eye are skipped because their direction cannot be
                // normalised.
                if (distanceSqr < 1.0E-4D) continue;

                double dot = look.func_72430_b(toSample.func_72432_b());
                if (dot <= HOPPING_MAX_FOV_DOT) continue;
                if (!this.hasClearBlockSight(player, eye, sample)) continue;

                if (closest == null || distanceSqr < closest.distanceSqr) {
                    closest = new CopiedViewInfo(player, eye, look, distanceSqr);
                }
            }
        }

        return closest;
    }

    /**
     * Takes the nearest player, removes from the horizontal eye-to-cube vector its part along the
     * horizontal look, and hops along what is left, sideways away from the view line. If the cube
     * sits on the line a random side perpendicular to the look is chosen. A random nudge of 0.18
     * is added and the result rescaled to 0.55; degenerate cases fall back to
     * randomCopiedHopVector.
     */
    private Vector3d chooseCopiedOutOfViewHopDirection() {
        // Hop sideways away from the nearest player's view line, with a little horizontal randomness.
        List<PlayerEntity> players = this.field_70170_p.func_217357_a(PlayerEntity.class, this.func_174813_aQ().func_186662_g(HOPPING_PLAYER_SCAN_RADIUS));
        PlayerEntity nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (PlayerEntity player : players) {
            if (player.func_175149_v()) continue;
            double distance = player.func_70068_e(this);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = player;
            }
        }

        if (nearest == null) {
            return this.randomCopiedHopVector();
        }

        Vector3d eye = nearest.func_174824_e(1.0F);
        Vector3d look = nearest.func_70040_Z().func_72432_b();
        Vector3d toCube = this.func_213303_ch().func_72441_c(0.0D, this.func_213302_cg() * 0.5D, 0.0D).func_178788_d(eye);

        Vector3d horizontalLook = new Vector3d(look.field_72450_a, 0.0D, look.field_72449_c);
        if (horizontalLook.func_189985_c() < 1.0E-4D) {
            return this.randomCopiedHopVector();
        }
        horizontalLook = horizontalLook.func_72432_b();

        Vector3d horizontalToCube = new Vector3d(toCube.field_72450_a, 0.0D, toCube.field_72449_c);
        if (horizontalToCube.func_189985_c() < 1.0E-4D) {
            return this.randomCopiedHopVector();
        }

        // For example, a look along +z with the cube 1 block to the side and 3 ahead gives a
        // projection of (0, 0, 3) and a remainder of (1, 0, 0), so the hop heads further out along
        // +x.
        Vector3d projectedOnLook = horizontalLook.func_186678_a(horizontalToCube.func_72430_b(horizontalLook));
        Vector3d awayFromViewLine = horizontalToCube.func_178788_d(projectedOnLook);
        if (awayFromViewLine.func_189985_c() < 1.0E-4D) {
            awayFromViewLine = new Vector3d(-horizontalLook.field_72449_c, 0.0D, horizontalLook.field_72450_a);
            if (this.field_70146_Z.nextBoolean()) {
                awayFromViewLine = awayFromViewLine.func_186678_a(-1.0D);
            }
        }

        Vector3d preferred = awayFromViewLine.func_72432_b();
        Vector3d random = this.randomCopiedHopVector().func_72432_b().func_186678_a(0.18D);
        Vector3d hop = preferred.func_186678_a(0.50D).func_178787_e(random);
        if (hop.func_189985_c() < 1.0E-4D) {
            return this.randomCopiedHopVector();
        }
        return hop.func_72432_b().func_186678_a(0.55D);
    }

    /**
     * Each horizontal component is uniform between -0.275 and 0.275; a near-zero pair is replaced
     * by x = 0.35 so callers can always normalise the result.
     */
    private Vector3d randomCopiedHopVector() {
        double x = (this.field_70146_Z.nextDouble() - 0.5D) * 0.55D;
        double z = (this.field_70146_Z.nextDouble() - 0.5D) * 0.55D;
        if (Math.abs(x) < 1.0E-4D && Math.abs(z) < 1.0E-4D) {
            x = 0.35D;
        }
        return new Vector3d(x, 0.0D, z);
    }

    /**
     * Eleven points: the centre at mid height, four side points at mid height, two opposite
     * corners at 95% height, two at 10% height, and centre points at top and bottom. The half
     * width is at least 0.35, so even small cubes spread their samples.
     */
    private Vector3d[] getCopiedVisibilitySamplePoints() {
        double x = this.func_226277_ct_();
        double y = this.func_226278_cu_();
        double z = this.func_226281_cx_();
        double halfWidth = Math.max(0.35D, this.func_213311_cf() * 0.5D);
        double midY = y + this.func_213302_cg() * 0.5D;
        double topY = y + this.func_213302_cg() * 0.95D;
        double bottomY = y + this.func_213302_cg() * 0.10D;

        return new Vector3d[] {
                new Vector3d(x, midY, z),
                new Vector3d(x - halfWidth, midY, z),
                new Vector3d(x + halfWidth, midY, z),
                new Vector3d(x, midY, z - halfWidth),
                new Vector3d(x, midY, z + halfWidth),
                new Vector3d(x - halfWidth, topY, z - halfWidth),
                new Vector3d(x + halfWidth, topY, z + halfWidth),
                new Vector3d(x - halfWidth, bottomY, z + halfWidth),
                new Vector3d(x + halfWidth, bottomY, z - halfWidth),
                new Vector3d(x, topY, z),
                new Vector3d(x, bottomY, z)
        };
    }

    /**
     * A sample is visible only when the collider ray from the eye misses every block; fluids do
     * not block it.
     */
    private boolean hasClearBlockSight(PlayerEntity player, Vector3d from, Vector3d to) {
        RayTraceContext context = new RayTraceContext(from, to, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, player);
        BlockRayTraceResult result = this.field_70170_p.func_217299_a(context);
        return result.func_216346_c() == RayTraceResult.Type.MISS;
    }

    /**
     * Players within 24 blocks whose func_146103_bH name equals BUNNY_SPECIAL_TARGET_PLAYER and
     * for which func_175149_v is false; the nearest by squared distance wins.
     */
    private PlayerEntity getNearestBunnySpecialTargetPlayer() {
        List<PlayerEntity> players = this.field_70170_p.func_175647_a(
                PlayerEntity.class,
                this.func_174813_aQ().func_186662_g(24.0D),
                player -> player != null && !player.func_175149_v() && BUNNY_SPECIAL_TARGET_PLAYER.equals(player.func_146103_bH().getName())
        );

        return players.stream()
                .min(Comparator.comparingDouble(this::func_70068_e))
                .orElse(null);
    }

    /**
     * Nearest player within 16 blocks holding a plain or golden carrot in either hand, by squared
     * distance; null when none qualifies.
     */
    private PlayerEntity getNearestCarrotPlayerForCopiedBunny() {
        List<PlayerEntity> players = this.field_70170_p.func_175647_a(
                PlayerEntity.class,
                this.func_174813_aQ().func_186662_g(BUNNY_CARROT_ITEM_SEARCH_RANGE),
                player -> player != null && !player.func_175149_v() && isHoldingCarrot(player)
        );

        return players.stream()
                .min(Comparator.comparingDouble(this::func_70068_e))
                .orElse(null);
    }

    /**
     * Nearest live item entity within 16 blocks whose stack is a plain or golden carrot; the bunny
     * profile uses it both to eat and as a hop target.
     */
    private ItemEntity getNearestGroundCarrotItemForCopiedBunny() {
        List<ItemEntity> carrots = this.field_70170_p.func_175647_a(
                ItemEntity.class,
                this.func_174813_aQ().func_186662_g(BUNNY_CARROT_ITEM_SEARCH_RANGE),
                item -> item != null && item.func_70089_S() && isCarrotFood(item.func_92059_d())
        );

        return carrots.stream()
                .min(Comparator.comparingDouble(this::func_70068_e))
                .orElse(null);
    }

    private boolean isHoldingCarrot(PlayerEntity player) {
        return isCarrotFood(player.func_184614_ca()) || isCarrotFood(player.func_184592_cb());
    }

    /**
     * Plain and golden carrots both count, for eating, for ground targets and for the hand check.
     */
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
     * Checks again that the item is live and still carrot food, plays the feedback, takes one from
     * the stack and removes the item when the stack becomes empty, otherwise writes the smaller
     * stack back; a stack of 3 becomes 2 and stays on the ground.
     */
    private void eatGroundCarrotForCopiedBunny(ItemEntity carrotItem) {
        if (carrotItem == null || !carrotItem.func_70089_S()) return;

        ItemStack stack = carrotItem.func_92059_d();
        if (!isCarrotFood(stack)) return;

        this.playCopiedBunnyEatFeedback();

        stack.func_190918_g(1);
        if (stack.func_190926_b()) {
            carrotItem.func_70106_y();
        } else {
            carrotItem.func_92058_a(stack);
        }
    }

    /**
     * Plays the sound at the cube with pitch 1.15 to 1.35; the six particles are spawned only when
     * field_70170_p is a ServerWorld.
     */
    private void playCopiedBunnyEatFeedback() {
        this.field_70170_p.func_184148_a(
                null,
                this.func_226277_ct_(),
                this.func_226278_cu_(),
                this.func_226281_cx_(),
                SoundEvents.field_187537_bA,
                SoundCategory.NEUTRAL,
                0.75F,
                1.15F + this.field_70146_Z.nextFloat() * 0.2F
        );

        if (this.field_70170_p instanceof ServerWorld) {
            ((ServerWorld) this.field_70170_p).func_195598_a(
                    ParticleTypes.field_197633_z,
                    this.func_226277_ct_(),
                    this.func_226278_cu_() + 0.85D,
                    this.func_226281_cx_(),
                    6,
                    0.28D,
                    0.28D,
                    0.28D,
                    0.02D
            );
        }
    }

    /**
     * Turns the hop vector into a yaw from the func_181159_b(z, x) angle converted to degrees
     * minus 90, and writes it to the two yaw fields; a near-zero vector leaves the facing
     * unchanged.
     */
    private void faceCopiedHopDirection(double x, double z) {
        if (Math.abs(x) < 1.0E-4D && Math.abs(z) < 1.0E-4D) {
            return;
        }

        float targetYaw = (float) (MathHelper.func_181159_b(z, x) * (180D / Math.PI)) - 90.0F;
        this.field_70177_z = targetYaw;
        this.field_70126_B = targetYaw;
    }

    /**
     * Hops only when func_184218_aH is false and a target exists; with no target the cooldown is
     * capped at 12 so the cube reacts soon after one appears. Each hop heads toward the player at
     * 0.24 sideways and 0.28 to 0.38 upward, then waits 24 to 51 calls.
     */
    private void applyCopiedEvilCompanionCubeProfile() {
        this.func_189654_d(false);
        this.resetCopiedResizeGrabStateIfNeeded();

        if (this.func_184218_aH()) {
            return;
        }

        PlayerEntity target = this.getCopiedEvilNearestTargetPlayer();
        if (target == null) {
            this.copiedHopCooldown = Math.min(this.copiedHopCooldown, 12);
            return;
        }

        if (this.isCopiedHopTopBlocked()) {
            Vector3d motion = this.func_213322_ci();
            this.func_213293_j(motion.field_72450_a * 0.25D, Math.min(0.0D, motion.field_72448_b), motion.field_72449_c * 0.25D);
            this.field_70160_al = true;
            this.copiedHopCooldown = 8;
            return;
        }

        if (this.copiedHopCooldown > 0) {
            this.copiedHopCooldown--;
            return;
        }

        Vector3d toPlayer = target.func_213303_ch().func_178788_d(this.func_213303_ch());
        double distance = Math.max(0.001D, Math.sqrt(toPlayer.field_72450_a * toPlayer.field_72450_a + toPlayer.field_72449_c * toPlayer.field_72449_c));

        // Hop toward the nearest player in range.
        double x = (toPlayer.field_72450_a / distance) * COPIED_EVIL_HOP_HORIZONTAL_SPEED;
        double z = (toPlayer.field_72449_c / distance) * COPIED_EVIL_HOP_HORIZONTAL_SPEED;
        double y = COPIED_EVIL_HOP_VERTICAL_SPEED + this.field_70146_Z.nextDouble() * 0.10D;

        this.faceCopiedHopDirection(x, z);
        this.func_213317_d(this.func_213322_ci().func_72441_c(x, y, z));
        this.field_70160_al = true;
        this.copiedHopCooldown = COPIED_EVIL_MIN_HOP_COOLDOWN + this.field_70146_Z.nextInt(COPIED_EVIL_RANDOM_HOP_COOLDOWN);
    }

    private PlayerEntity getCopiedEvilNearestTargetPlayer() {
        List<PlayerEntity> players = this.field_70170_p.func_175647_a(
                PlayerEntity.class,
                this.func_174813_aQ().func_186662_g(COPIED_EVIL_TARGET_RANGE),
                player -> player != null && !player.func_175149_v() && player.func_70089_S()
        );

        // Nearest living, non-spectator player in range.
        return players.stream()
                .min(Comparator.comparingDouble(this::func_70068_e))
                .orElse(null);
    }

    /**
     * Same region and tests as isTopBlockedForCopiedHop, used by the evil profile to damp motion
     * and wait 8 calls when something rests on top.
     */
    private boolean isCopiedHopTopBlocked() {
        AxisAlignedBB box = this.func_174813_aQ();
        AxisAlignedBB topSearchBox = new AxisAlignedBB(
                box.field_72340_a - 0.20D,
                box.field_72337_e - 0.12D,
                box.field_72339_c - 0.20D,
                box.field_72336_d + 0.20D,
                box.field_72337_e + 1.05D,
                box.field_72334_f + 0.20D
        );

        List<Entity> entities = this.field_70170_p.func_175674_a(
                this,
                topSearchBox,
                entity -> entity != null && entity.func_70089_S()
        );

        for (Entity entity : entities) {
            if (!(entity instanceof PlayerEntity) && !(entity instanceof Cube)) continue;
            if (entity instanceof PlayerEntity && ((PlayerEntity) entity).func_175149_v()) continue;

            AxisAlignedBB other = entity.func_174813_aQ();
            boolean verticallyOnTop = other.field_72338_b >= box.field_72337_e - 0.12D && other.field_72338_b <= box.field_72337_e + 0.65D;
            boolean overlapsX = other.field_72336_d > box.field_72340_a - 0.20D && other.field_72340_a < box.field_72336_d + 0.20D;
            boolean overlapsZ = other.field_72334_f > box.field_72339_c - 0.20D && other.field_72339_c < box.field_72334_f + 0.20D;

            if (verticallyOnTop && overlapsX && overlapsZ) {
                return true;
            }
        }

        return false;
    }

    /**
     * A fire copy fizzles the ice cubes and ice copies it touches and reports whether any was hit;
     * an ice copy fizzles itself when touching a fire cube or fire copy. A true result makes
     * func_70071_h_ stop early.
     */
    private boolean handleCopiedElementalTouchEffects() {
        if (this.isCopiedFireProfile()) {
            return this.fizzleTouchedIceTargets();
        }
        if (this.isCopiedIceProfile() && this.isTouchingFireCube()) {
            this.onTouchingFizzler();
            return true;
        }
        return false;
    }

    /**
     * Targets within the box grown by 0.03: IceCube instances and ice copies that are not already
     * fizzling, each of which gets onTouchingFizzler.
     */
    private boolean fizzleTouchedIceTargets() {
        AxisAlignedBB checkBox = this.func_174813_aQ().func_186662_g(0.03D);
        List<Entity> iceTargets = this.field_70170_p.func_175674_a(this, checkBox, entity -> {
            if (!entity.func_70089_S()) return false;
            if (entity instanceof IceCube) return !((IceCube) entity).isFizzling();
            if (entity instanceof CopyCubeBase) {
                CopyCubeBase copy = (CopyCubeBase) entity;
                return !copy.isFizzling() && copy.isCopiedIceProfile();
            }
            return false;
        });

        boolean fizzledAny = false;
        for (Entity target : iceTargets) {
            if (target instanceof Cube) {
                ((Cube) target).onTouchingFizzler();
                fizzledAny = true;
            }
        }
        return fizzledAny;
    }

    /**
     * Checks every block cell that the box grown by 0.03 reaches and returns true on a fluid in
     * the water tag or on the water block itself.
     */
    private boolean isTouchingWater() {
        AxisAlignedBB box = this.func_174813_aQ().func_186662_g(0.03D);
        int minX = MathHelper.func_76128_c(box.field_72340_a);
        int minY = MathHelper.func_76128_c(box.field_72338_b);
        int minZ = MathHelper.func_76128_c(box.field_72339_c);
        int maxX = MathHelper.func_76128_c(box.field_72336_d);
        int maxY = MathHelper.func_76128_c(box.field_72337_e);
        int maxZ = MathHelper.func_76128_c(box.field_72334_f);

        BlockPos.Mutable mutable = new BlockPos.Mutable();
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    mutable.func_181079_c(x, y, z);
                    FluidState fluidState = this.field_70170_p.func_204610_c(mutable);
                    if (fluidState.func_206884_a(FluidTags.field_206959_a)) return true;
                    if (this.field_70170_p.func_180495_p(mutable).func_177230_c() == Blocks.field_150355_j) return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the box grown by 0.03 touches a FireCube or a fire copy that is not already
     * fizzling.
     */
    private boolean isTouchingFireCube() {
        AxisAlignedBB checkBox = this.func_174813_aQ().func_186662_g(0.03D);
        List<Entity> fireCubes = this.field_70170_p.func_175674_a(this, checkBox, entity -> {
            if (!entity.func_70089_S()) return false;
            if (entity instanceof FireCube) return !((FireCube) entity).isFizzling();
            if (entity instanceof CopyCubeBase) {
                CopyCubeBase copy = (CopyCubeBase) entity;
                return !copy.isFizzling() && copy.isCopiedFireProfile();
            }
            return false;
        });
        return !fireCubes.isEmpty();
    }

    /**
     * Scans from one block below to five above and one block to each side, a 3 by 7 by 3 region;
     * any registry path containing dropper counts, which already covers cube_dropper.
     */
    private boolean isNearCubeDropperOrBelow() {
        BlockPos center = this.func_233580_cy_();
        for (BlockPos pos : BlockPos.func_218278_a(center.func_177982_a(-1, -1, -1), center.func_177982_a(1, 5, 1))) {
            BlockState state = this.field_70170_p.func_180495_p(pos);
            ResourceLocation id = state.func_177230_c().getRegistryName();
            if (id != null && (id.func_110623_a().contains("cube_dropper") || id.func_110623_a().contains("dropper"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Casts a 5-block collider ray from the box centre in each of the six directions and keeps the
     * nearest hit; the starting bound of 25.0001 lets a hit exactly 5 blocks away count. Null when
     * nothing is within reach.
     */
    private Direction findNearestSolidSurfaceDirection() {
        Vector3d center = this.func_174813_aQ().func_189972_c();
        Direction closestDirection = null;
        double closestDistanceSq = 5.0D * 5.0D + 0.0001D;

        for (Direction direction : Direction.values()) {
            Vector3d normal = Vector3d.func_237491_b_(direction.func_176730_m());
            Vector3d end = center.func_178787_e(normal.func_186678_a(5.0D));

            BlockRayTraceResult result = this.field_70170_p.func_217299_a(new RayTraceContext(
                    center,
                    end,
                    RayTraceContext.BlockMode.COLLIDER,
                    RayTraceContext.FluidMode.NONE,
                    this
            ));

            if (result.func_216346_c() == RayTraceResult.Type.BLOCK) {
                double distanceSq = center.func_72436_e(result.func_216347_e());
                if (distanceSq < closestDistanceSq) {
                    closestDistanceSq = distanceSq;
                    closestDirection = direction;
                }
            }
        }

        return closestDirection;
    }

    /**
     * Fizzle-proof copies keep checking until they are already fizzling, so fizzle-proof cube
     * fizzlers can still reach them; other cubes follow super.
     */
    @Override
    public boolean shouldCheckForFizzlers() {
        // Fizzle-proof copies still check fizzlers so the fizzle-proof cube fizzlers can reach them.
        if (this.isCopiedFizzleProofProfile()) {
            return !this.isFizzling();
        }

        return super.shouldCheckForFizzlers();
    }

    /**
     * Works on the box at ModUtil.getOldPos combined with the current one. Reset fields take
     * priority over fizzlers, dyed copies use the dyed rules, other copies that are not
     * fizzle-proof use super, and fizzle-proof copies respond only to fizzle-proof cube fizzlers,
     * including combination fizzlers in that mode.
     */
    @Override
    public void checkForFizzlers(Entity entity) {
        // The Copy Cube Reset field clears the copy instead of fizzling the cube.
        if (this.resetIfInsideCopyCubeResetField(entity)) {
            return;
        }

        if (this.isCopiedDyedCubeProfile()) {
            // Copied Dyed Cubes ignore Dyeable fizzlers and react to other fizzlers.
            this.checkForFizzlersAsDyedCube(entity);
            return;
        }

        if (!this.isCopiedFizzleProofProfile()) {
            super.checkForFizzlers(entity);
            return;
        }

        // Fizzle-proof copies only fizzle in fizzle-proof cube fizzlers.
        AxisAlignedBB oldBox = boundingBoxAtPos(entity, ModUtil.getOldPos(entity));
        AxisAlignedBB movementBox = entity.func_174813_aQ().func_111270_a(oldBox);

        Stream<BlockPos> collidedPositions = BlockPos.func_239581_a_(movementBox);
        collidedPositions.forEach(pos -> {
            BlockState state = entity.field_70170_p.func_180495_p(pos);
            // onTouchingFizzler can be called once for each matching cell, so it may run several
            // times in one check.
            if (this.isInsideFizzleProofCubeFizzler(pos, state, movementBox)) {
                this.onTouchingFizzler();
            }
        });
    }

    /**
     * Returns true and resets when any cell of the old-plus-current box holds a reset field or
     * emitter, or a combination fizzler in COPY_CUBE_RESET mode, whose isInsideField accepts the
     * box. It also runs on a blank cube, where resetCopiedState writes the defaults again.
     */
    private boolean resetIfInsideCopyCubeResetField(Entity entity) {
        AxisAlignedBB oldBox = boundingBoxAtPos(entity, ModUtil.getOldPos(entity));
        AxisAlignedBB movementBox = entity.func_174813_aQ().func_111270_a(oldBox);

        boolean insideResetField = BlockPos.func_239581_a_(movementBox).anyMatch(pos -> {
            BlockState state = entity.field_70170_p.func_180495_p(pos);
            Block block = state.func_177230_c();

            if (block instanceof CopyCubeResetFieldBlock) {
                return ((CopyCubeResetFieldBlock) block).isInsideField(movementBox, pos, state);
            }

            if (block instanceof CopyCubeResetEmitterBlock) {
                return ((CopyCubeResetEmitterBlock) block).isInsideField(movementBox, pos, state);
            }

            if (block instanceof CombinationFizzlerFieldBlock && state.func_235901_b_(CombinationFizzlerFieldBlock.MODE)
                    && state.func_177229_b(CombinationFizzlerFieldBlock.MODE) == CombinationFizzlerMode.COPY_CUBE_RESET) {
                return ((CombinationFizzlerFieldBlock) block).isInsideField(movementBox, pos, state);
            }

            if (block instanceof CombinationFizzlerEmitterBlock && state.func_235901_b_(CombinationFizzlerEmitterBlock.MODE)
                    && state.func_177229_b(CombinationFizzlerEmitterBlock.MODE) == CombinationFizzlerMode.COPY_CUBE_RESET) {
                return ((CombinationFizzlerEmitterBlock) block).isInsideField(movementBox, pos, state);
            }

            return false;
        });

        if (insideResetField) {
            this.resetCopiedState();
            return true;
        }

        return false;
    }

    /**
     * The grown box is what isInsideField tests, so a field within one block of any face counts.
     */
    private boolean isInsideCopyCubeResetSuppressionBoundary() {
        if (this.field_70170_p == null) return false;

        // Expand by one block so a cube next to a reset field or emitter cannot copy.
        // This only suppresses copying; resetting is handled by resetIfInsideCopyCubeResetField().
        AxisAlignedBB suppressionBox = this.func_174813_aQ().func_186662_g(1.0D);
        return BlockPos.func_239581_a_(suppressionBox).anyMatch(pos -> {
            BlockState state = this.field_70170_p.func_180495_p(pos);
            Block block = state.func_177230_c();

            if (block instanceof CopyCubeResetFieldBlock) {
                return ((CopyCubeResetFieldBlock) block).isInsideField(suppressionBox, pos, state);
            }

            if (block instanceof CopyCubeResetEmitterBlock) {
                return ((CopyCubeResetEmitterBlock) block).isInsideField(suppressionBox, pos, state);
            }

            if (block instanceof CombinationFizzlerFieldBlock && state.func_235901_b_(CombinationFizzlerFieldBlock.MODE)
                    && state.func_177229_b(CombinationFizzlerFieldBlock.MODE) == CombinationFizzlerMode.COPY_CUBE_RESET) {
                return ((CombinationFizzlerFieldBlock) block).isInsideField(suppressionBox, pos, state);
            }

            if (block instanceof CombinationFizzlerEmitterBlock && state.func_235901_b_(CombinationFizzlerEmitterBlock.MODE)
                    && state.func_177229_b(CombinationFizzlerEmitterBlock.MODE) == CombinationFizzlerMode.COPY_CUBE_RESET) {
                return ((CombinationFizzlerEmitterBlock) block).isInsideField(suppressionBox, pos, state);
            }

            return false;
        });
    }

    /**
     * Fizzles the cube once when any cell that is not a dyeable fizzler block is accepted by
     * isInsideFizzler for the old-plus-current box.
     */
    private void checkForFizzlersAsDyedCube(Entity entity) {
        AxisAlignedBB oldBox = boundingBoxAtPos(entity, ModUtil.getOldPos(entity));
        AxisAlignedBB movementBox = entity.func_174813_aQ().func_111270_a(oldBox);

        boolean shouldFizzle = BlockPos.func_239581_a_(movementBox).anyMatch(pos -> {
            BlockState state = entity.field_70170_p.func_180495_p(pos);
            Block block = state.func_177230_c();

            // Dyeable fizzlers never fizzle a copied Dyed Cube.
            if (block instanceof DyeableFizzlerFieldBlock || block instanceof DyeableFizzlerEmitterBlock) {
                return false;
            }

            return this.isInsideFizzler(pos, state, movementBox);
        });

        if (shouldFizzle) {
            this.onTouchingFizzler();
        }
    }

    /**
     * Only fizzle-proof cube fizzler fields and emitters, and combination fizzlers in
     * FIZZLE_PROOF_CUBE mode, can fizzle a fizzle-proof copy.
     */
    private boolean isInsideFizzleProofCubeFizzler(BlockPos pos, BlockState state, AxisAlignedBB box) {
        Block block = state.func_177230_c();

        if (block instanceof FizzleProofCubeFizzlerFieldBlock) {
            return ((FizzleProofCubeFizzlerFieldBlock) block).isInsideField(box, pos, state);
        }

        if (block instanceof FizzleProofCubeFizzlerEmitterBlock) {
            return ((FizzleProofCubeFizzlerEmitterBlock) block).isInsideField(box, pos, state);
        }

        if (block instanceof CombinationFizzlerFieldBlock && state.func_235901_b_(CombinationFizzlerFieldBlock.MODE)
                && state.func_177229_b(CombinationFizzlerFieldBlock.MODE) == CombinationFizzlerMode.FIZZLE_PROOF_CUBE) {
            return ((CombinationFizzlerFieldBlock) block).isInsideField(box, pos, state);
        }

        if (block instanceof CombinationFizzlerEmitterBlock && state.func_235901_b_(CombinationFizzlerEmitterBlock.MODE)
                && state.func_177229_b(CombinationFizzlerEmitterBlock.MODE) == CombinationFizzlerMode.FIZZLE_PROOF_CUBE) {
            return ((CombinationFizzlerEmitterBlock) block).isInsideField(box, pos, state);
        }

        return false;
    }

    /**
     * Substring test on the copied path, so every variant whose path contains fizzle_proof_cube
     * counts.
     */
    public boolean isCopiedFizzleProofProfile() {
        ResourceLocation copied = this.getCopiedEntityId();
        return copied != null && copied.func_110623_a().contains("fizzle_proof_cube");
    }

    /**
     * Substring test, so variants such as dirty_space_cube and old_aperture_space_cube are space
     * copies as well.
     */
    public boolean isCopiedSpaceProfile() {
        ResourceLocation copied = this.getCopiedEntityId();
        return copied != null && copied.func_110623_a().contains("space_cube");
    }

    // Copied Redirection Cube laser helpers.
    public boolean isCopiedRedirectionCubeProfile() {
        ResourceLocation copied = this.getCopiedEntityId();
        return copied != null && copied.func_110623_a().contains("redirection_cube");
    }

    /**
     * Has no effect unless the copy is a redirection cube; each call restarts the 3-call active
     * window.
     */
    public void markRedirectionCopyActive() {
        if (this.isCopiedRedirectionCubeProfile()) {
            this.copiedRedirectionActiveTicks = COPIED_REDIRECTION_ACTIVE_TICKS;
        }
    }

    // True while the copied Redirection profile was marked active within the last few ticks.
    public boolean isCopiedRedirectionCopyActive() {
        return this.isCopiedRedirectionCubeProfile() && this.copiedRedirectionActiveTicks > 0;
    }

    // A copied Redirection Cube lit by a laser reads active, as the original does.
    @Override
    public boolean isActive() {
        return super.isActive() || this.isCopiedRedirectionCopyActive();
    }

    /**
     * Horizontal unit vector for the yaw, (-sin, 0, cos): yaw 0 gives +z and yaw 90 gives -x.
     */
    public Vector3d getLaserDirectionVector() {
        double yaw = Math.toRadians(this.field_70177_z);
        double x = -Math.sin(yaw);
        double z = Math.cos(yaw);
        Vector3d result = new Vector3d(x, 0.0D, z);
        if (result.func_189985_c() < 1.0E-6D) {
            return Vector3d.func_237491_b_(Direction.func_176733_a(this.field_70177_z).func_176730_m()).func_72432_b();
        }
        return result.func_72432_b();
    }

    /**
     * Laser centre sits half the func_213302_cg height above the entity position.
     */
    public Vector3d getLaserVisualCenterPosition() {
        return this.func_213303_ch().func_72441_c(0.0D, this.func_213302_cg() * 0.5D, 0.0D);
    }

    /**
     * A near-zero direction falls back to the facing direction, and the returned point lies just
     * inside the model surface in that direction.
     */
    public Vector3d getLaserOutputPosition(Vector3d direction) {
        Vector3d dir = direction.func_189985_c() <= 1.0E-6D ? this.getLaserDirectionVector() : direction.func_72432_b();
        return this.getLaserModelSurfacePoint(dir);
    }

    /**
     * Moves the segment into the model's local frame around the visual centre, clips it against
     * the box of half extents 0.405, pushes the entry point 0.065 further along the ray, and maps
     * it back to world space. Empty when the segment misses the box.
     */
    public Optional<Vector3d> clipLaserModel(Vector3d worldStart, Vector3d worldEnd) {
        Vector3d center = this.getLaserVisualCenterPosition();
        Vector3d localStart = worldToCopiedRedirectionModelLocal(worldStart.func_178788_d(center));
        Vector3d localEnd = worldToCopiedRedirectionModelLocal(worldEnd.func_178788_d(center));
        Optional<Vector3d> localHit = clipCopiedRedirectionLocalBox(localStart, localEnd, COPIED_REDIRECTION_MODEL_HALF_WIDTH, COPIED_REDIRECTION_MODEL_HALF_HEIGHT, COPIED_REDIRECTION_MODEL_HALF_WIDTH);
        return localHit.map(local -> {
            Vector3d localDirection = localEnd.func_178788_d(localStart);
            if (localDirection.func_189985_c() > 1.0E-6D) {
                local = local.func_178787_e(localDirection.func_72432_b().func_186678_a(COPIED_REDIRECTION_MODEL_EDGE_INSET));
            }
            return copiedRedirectionModelLocalToWorld(local).func_178787_e(center);
        });
    }

    /**
     * Finds where the local direction first leaves the box, the smallest half extent divided by
     * the absolute component, then steps back by the inset. A unit direction along local x gives t
     * = 0.405 and a point 0.34 from the centre; a diagonal (0.707, 0, 0.707) gives t about 0.573,
     * shortened to 0.508.
     */
    public Vector3d getLaserModelSurfacePoint(Vector3d worldDirection) {
        Vector3d dir = worldDirection.func_189985_c() <= 1.0E-6D ? this.getLaserDirectionVector() : worldDirection.func_72432_b();
        Vector3d localDir = worldToCopiedRedirectionModelLocal(dir);
        double t = Double.POSITIVE_INFINITY;
        if (Math.abs(localDir.field_72450_a) > 1.0E-6D) {
            t = Math.min(t, COPIED_REDIRECTION_MODEL_HALF_WIDTH / Math.abs(localDir.field_72450_a));
        }
        if (Math.abs(localDir.field_72448_b) > 1.0E-6D) {
            t = Math.min(t, COPIED_REDIRECTION_MODEL_HALF_HEIGHT / Math.abs(localDir.field_72448_b));
        }
        if (Math.abs(localDir.field_72449_c) > 1.0E-6D) {
            t = Math.min(t, COPIED_REDIRECTION_MODEL_HALF_WIDTH / Math.abs(localDir.field_72449_c));
        }
        if (!Double.isFinite(t)) {
            return this.getLaserVisualCenterPosition();
        }
        Vector3d localSurface = localDir.func_186678_a(Math.max(0.0D, t - COPIED_REDIRECTION_MODEL_EDGE_INSET));
        return this.getLaserVisualCenterPosition().func_178787_e(copiedRedirectionModelLocalToWorld(localSurface));
    }

    /**
     * Rotates about Y by minus (yaw - 90) degrees, the inverse of
     * copiedRedirectionModelLocalToWorld, so a round trip returns the same vector.
     */
    private Vector3d worldToCopiedRedirectionModelLocal(Vector3d vector) {
        return rotateCopiedRedirectionY(vector, -Math.toRadians(this.field_70177_z + COPIED_REDIRECTION_MODEL_YAW_OFFSET_DEGREES));
    }

    private Vector3d copiedRedirectionModelLocalToWorld(Vector3d vector) {
        return rotateCopiedRedirectionY(vector, Math.toRadians(this.field_70177_z + COPIED_REDIRECTION_MODEL_YAW_OFFSET_DEGREES));
    }

    /**
     * Rotation in the XZ plane with Y unchanged; (1, 0, 0) rotated by 90 degrees gives (0, 0, 1).
     */
    private static Vector3d rotateCopiedRedirectionY(Vector3d vector, double radians) {
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double x = vector.field_72450_a * cos - vector.field_72449_c * sin;
        double z = vector.field_72450_a * sin + vector.field_72449_c * cos;
        return new Vector3d(x, vector.field_72448_b, z);
    }

    /**
     * Slab clipping: each axis narrows the segment range [0, 1] to where the segment lies inside
     * that slab, and a miss on any axis ends it. The result is the point at the entry parameter,
     * which is the start itself when the start is inside the box.
     */
    private static Optional<Vector3d> clipCopiedRedirectionLocalBox(Vector3d start, Vector3d end, double halfX, double halfY, double halfZ) {
        Vector3d delta = end.func_178788_d(start);
        double[] range = new double[] {0.0D, 1.0D};
        if (!clipCopiedRedirectionSlab(start.field_72450_a, delta.field_72450_a, -halfX, halfX, range)) return Optional.empty();
        if (!clipCopiedRedirectionSlab(start.field_72448_b, delta.field_72448_b, -halfY, halfY, range)) return Optional.empty();
        if (!clipCopiedRedirectionSlab(start.field_72449_c, delta.field_72449_c, -halfZ, halfZ, range)) return Optional.empty();
        return Optional.of(start.func_178787_e(delta.func_186678_a(range[0])));
    }

    /**
     * A segment parallel to the slab counts only if its start lies within it; otherwise entry and
     * exit are sorted and intersected with the running range. Start x -1, delta 2 against the slab
     * from -0.405 to 0.405 gives near 0.2975 and far 0.7025.
     */
    private static boolean clipCopiedRedirectionSlab(double start, double delta, double min, double max, double[] range) {
        if (Math.abs(delta) < 1.0E-6D) return start >= min && start <= max;
        double near = (min - start) / delta;
        double far = (max - start) / delta;
        if (near > far) {
            double swap = near;
            near = far;
            far = swap;
        }
        range[0] = Math.max(range[0], near);
        range[1] = Math.min(range[1], far);
        return range[0] <= range[1];
    }

    /**
     * Substring tests, so every fire or ice variant counts; fizzleTouchedIceTargets and
     * isTouchingFireCube also call these on other copies.
     */
    public boolean isCopiedFireProfile() {
        ResourceLocation copied = this.getCopiedEntityId();
        return copied != null && copied.func_110623_a().contains("fire_cube");
    }

    public boolean isCopiedIceProfile() {
        ResourceLocation copied = this.getCopiedEntityId();
        return copied != null && copied.func_110623_a().contains("ice_cube");
    }

    public boolean isCopiedDyedCubeProfile() {
        return this.getCopiedDyedCubeColor() != null;
    }

    public DyeColor getCopiedDyedCubeColor() {
        return getDyedCubeColorFor(this.getCopiedEntityId());
    }

    /**
     * Only the sixteen exact glacier paths named after a colour count; dyed_cube_base, other paths
     * and other namespaces give null.
     */
    private DyeColor getDyedCubeColorFor(ResourceLocation copied) {
        if (copied == null || !"glacier".equals(copied.func_110624_b())) return null;

        switch (copied.func_110623_a()) {
            case "white_cube": return DyeColor.WHITE;
            case "orange_cube": return DyeColor.ORANGE;
            case "magenta_cube": return DyeColor.MAGENTA;
            case "light_blue_cube": return DyeColor.LIGHT_BLUE;
            case "yellow_cube": return DyeColor.YELLOW;
            case "lime_cube": return DyeColor.LIME;
            case "pink_cube": return DyeColor.PINK;
            case "gray_cube": return DyeColor.GRAY;
            case "light_gray_cube": return DyeColor.LIGHT_GRAY;
            case "cyan_cube": return DyeColor.CYAN;
            case "purple_cube": return DyeColor.PURPLE;
            case "blue_cube": return DyeColor.BLUE;
            case "brown_cube": return DyeColor.BROWN;
            case "green_cube": return DyeColor.GREEN;
            case "red_cube": return DyeColor.RED;
            case "black_cube": return DyeColor.BLACK;
            default: return null;
        }
    }

    /**
     * Starts a fade from the current copied texture when one exists; with none, a running fade is
     * kept only if both counters are positive and a previous texture exists, and is cleared
     * otherwise. Then id, texture and timer are blanked and duration, movement, grab, scale 1.0
     * and hitbox 0.80 restored; size-sensitive copies are settled afterwards because their box
     * size changes.
     */
    public void resetCopiedState() {
        // Read before the id is cleared, because the profile checks derive the answer from the
        // copied id.
        boolean wasSizeSensitiveCopy = this.isCopiedResizeProfile() || this.isCopiedFixedSizeProfile();
        String currentTexture = this.field_70180_af.func_187225_a(COPIED_TEXTURE);
        String currentEntityId = this.field_70180_af.func_187225_a(COPIED_ENTITY_ID);
        boolean hasCopiedVisual = currentTexture != null && !currentTexture.isEmpty();
        if (hasCopiedVisual) {
            this.field_70180_af.func_187227_b(PREVIOUS_TEXTURE, currentTexture);
            this.field_70180_af.func_187227_b(PREVIOUS_ENTITY_ID, currentEntityId == null ? "" : currentEntityId);
            this.field_70180_af.func_187227_b(TRANSITION_TOTAL_TICKS, TEXTURE_TRANSITION_TICKS);
            this.field_70180_af.func_187227_b(TRANSITION_TICKS, TEXTURE_TRANSITION_TICKS);
        } else if (this.field_70180_af.func_187225_a(TRANSITION_TICKS) <= 0 ||
                this.field_70180_af.func_187225_a(TRANSITION_TOTAL_TICKS) <= 0 ||
                this.safeEntityDataString(PREVIOUS_TEXTURE).isEmpty()) {
            this.field_70180_af.func_187227_b(PREVIOUS_TEXTURE, "");
            this.field_70180_af.func_187227_b(PREVIOUS_ENTITY_ID, "");
            this.field_70180_af.func_187227_b(TRANSITION_TICKS, 0);
            this.field_70180_af.func_187227_b(TRANSITION_TOTAL_TICKS, 0);
        }
        this.field_70180_af.func_187227_b(COPIED_TEXTURE, "");
        this.field_70180_af.func_187227_b(COPIED_ENTITY_ID, "");
        this.field_70180_af.func_187227_b(REMAINING_TICKS, 0);
        this.field_70180_af.func_187227_b(COPY_DURATION, this.defaultDurationTicks);
        this.func_189654_d(false);
        this.gravityDirection = Direction.DOWN;
        this.dropperExitTicks = 0;
        this.copiedHopCooldown = 20;
        this.copiedResizeGrabInitialized = false;
        this.copiedResizeGrabDistance = 4.0D;
        this.copiedResizeGrabScale = RESIZE_DEFAULT_SCALE;
        this.resetCopiedResizeScale();
        this.setCopiedHitboxSize(0.80F);
        this.func_213323_x_();
        if (wasSizeSensitiveCopy) {
            this.applyCopiedScaleNoFlingSafety(true);
        }
    }

    /**
     * A copy counts as present only when the texture string is not empty; an id alone does not,
     * which is the case repairMissingCopiedAppearance rebuilds.
     */
    public boolean hasCopiedTexture() {
        return !this.field_70180_af.func_187225_a(COPIED_TEXTURE).isEmpty();
    }

    /**
     * Ten ticks after the start with partialTicks 0.5 gives 10.5 / 20 = 0.525.
     */
    public float getCopyCubeFizzleVisualProgress(float partialTicks) {
        if (!this.isFizzling() || this.fizzleStartAge < 0) return 0.0F;
        // Progress reaches 1 20 ticks after the fizzle began, clamped to 0–1.
        float progress = ((float)(this.field_70173_aa - this.fizzleStartAge) + partialTicks) / 20.0F;
        if (progress < 0.0F) progress = 0.0F;
        if (progress > 1.0F) progress = 1.0F;
        return progress;
    }

    /**
     * At progress 0.525 the brightness is 1 - 0.525 * 0.92 = 0.517, and at full progress it
     * bottoms out at 0.08.
     */
    public float getCopyCubeFizzleBrightness(float partialTicks) {
        float progress = this.getCopyCubeFizzleVisualProgress(partialTicks);
        // Darker over the fizzle duration without fading into invisibility.
        return 1.00F - progress * 0.92F;
    }

    /**
     * Alpha falls linearly to 0.65 at full progress; at 0.525 it is 0.816.
     */
    public float getCopyCubeFizzleAlpha(float partialTicks) {
        float progress = this.getCopyCubeFizzleVisualProgress(partialTicks);
        return 1.00F - progress * 0.35F;
    }

    /**
     * An empty texture string renders as the plain copy cube texture.
     */
    public ResourceLocation getRenderTexture() {
        String copied = this.field_70180_af.func_187225_a(COPIED_TEXTURE);
        if (copied == null || copied.isEmpty()) {
            return COPY_CUBE_TEXTURE;
        }
        return new ResourceLocation(copied);
    }

    /**
     * Falls back to the current render texture, so with no fade both layers show the same texture.
     */
    public ResourceLocation getTransitionBaseTexture() {
        String previous = this.field_70180_af.func_187225_a(PREVIOUS_TEXTURE);
        if (previous != null && !previous.isEmpty()) {
            return new ResourceLocation(previous);
        }
        return this.getRenderTexture();
    }

    /**
     * Elapsed fraction t = (total - remaining + partialTicks) / total is scaled so the fade
     * completes at t = 0.45, then smoothed with x * x * (3 - 2x). With total 24, remaining 18 and
     * partialTicks 0: t = 0.25, x = 0.556, blend about 0.583.
     */
    public float getCopyTextureBlend(float partialTicks) {
        int total = this.field_70180_af.func_187225_a(TRANSITION_TOTAL_TICKS);
        int remaining = this.field_70180_af.func_187225_a(TRANSITION_TICKS);
        if (total <= 0 || remaining <= 0) return 0.0F;

        float elapsed = (float)(total - remaining) + partialTicks;
        float t = elapsed / (float)total;
        if (t < 0.0F) t = 0.0F;
        if (t > 1.0F) t = 1.0F;

        // Fast-in transition: the new texture fades in during the first part of the transition.
        float fastIn = t / 0.45F;
        if (fastIn < 0.0F) fastIn = 0.0F;
        if (fastIn > 1.0F) fastIn = 1.0F;
        return fastIn * fastIn * (3.0F - 2.0F * fastIn);
    }

    public boolean isCopyTextureTransitioning() {
        return this.field_70180_af.func_187225_a(TRANSITION_TICKS) > 0;
    }

    public ResourceLocation getRenderGlowTexture(boolean active) {
        return this.getGlowTextureForCopiedCube(this.getCopiedEntityId(), this.getRenderTexture(), active);
    }

    public ResourceLocation getTransitionBaseGlowTexture(boolean active) {
        return this.getGlowTextureForCopiedCube(this.getTransitionBaseEntityId(), this.getTransitionBaseTexture(), active);
    }

    public DyeColor getTransitionBaseDyedCubeColor() {
        return this.getDyedCubeColorFor(this.getTransitionBaseEntityId());
    }

    /**
     * Null when no fade is running; getDyedCubeColorFor then returns null and
     * getGlowTextureForCopiedCube gives the copy cube glow.
     */
    public ResourceLocation getTransitionBaseEntityId() {
        String copied = this.field_70180_af.func_187225_a(PREVIOUS_ENTITY_ID);
        if (copied == null || copied.isEmpty()) {
            return null;
        }
        return new ResourceLocation(copied);
    }

    /**
     * Builds a new ResourceLocation from the synced string on each call, and null for an empty
     * string.
     */
    public ResourceLocation getCopiedEntityId() {
        String copied = this.field_70180_af.func_187225_a(COPIED_ENTITY_ID);
        if (copied == null || copied.isEmpty()) {
            return null;
        }
        return new ResourceLocation(copied);
    }

    /**
     * Floors the size at 0.05, stores it, and forces the bounding box for every copy except resize
     * copies, whose box is left to the resize logic.
     */
    private void setCopiedHitboxSize(float size) {
        if (size < 0.05F) {
            size = 0.05F;
        }
        this.field_70180_af.func_187227_b(COPIED_HITBOX_SIZE, size);
        this.func_213323_x_();

        if (this.isCopiedFixedSizeProfile()) {
            this.forceCopiedBoundingBoxToSyncedSize();
        } else if (!this.isCopiedResizeProfile()) {
            // Normal copied sizes also apply the bounding box immediately.
            this.forceCopiedBoundingBoxToSyncedSize();
        }
    }

    /**
     * Only acts for fixed-size types: writes the table size only when it differs from the current
     * one by more than 0.001, sets the Pehkui scale back to 1.0 when loaded, and forces the box.
     */
    private void enforceCopiedFixedSizeHitbox() {
        ResourceLocation copied = this.getCopiedEntityId();
        if (!this.isFixedSizeCubeType(copied)) {
            return;
        }

        float fixedSize = this.getCopiedEntityHitboxSize(copied);
        if (fixedSize < 0.05F) fixedSize = 0.05F;

        if (Math.abs(this.getCurrentCopiedHitboxSize() - fixedSize) > 0.001F) {
            this.field_70180_af.func_187227_b(COPIED_HITBOX_SIZE, fixedSize);
        }

        // Fixed-size copied cubes never keep a leftover Pehkui scale.
        if (PehkuiCompat.isLoaded()) {
            PehkuiCompat.setScale(this, RESIZE_DEFAULT_SCALE, 0);
        }

        this.func_213323_x_();
        this.forceCopiedBoundingBoxToSyncedSize();
    }

    /**
     * Centred on X and Z with its bottom at the position's Y; size 1.2 at (10, 64, 10) spans 9.4
     * to 10.6 on X and Z and 64 to 65.2 on Y.
     */
    private AxisAlignedBB makeCopiedBoundingBox(float size) {
        if (size < 0.05F) {
            size = 0.05F;
        }

        Vector3d pos = this.func_213303_ch();
        double half = size * 0.5D;
        return new AxisAlignedBB(
                pos.field_72450_a - half,
                pos.field_72448_b,
                pos.field_72449_c - half,
                pos.field_72450_a + half,
                pos.field_72448_b + size,
                pos.field_72449_c + half
        );
    }

    private void forceCopiedBoundingBoxToSyncedSize() {
        this.func_174826_a(this.makeCopiedLiveBoundingBox());
    }

    /**
     * Falls back to 0.80 for null, zero, negative or NaN sizes, and when reading the parameter
     * throws IllegalArgumentException.
     */
    private float getCurrentCopiedHitboxSize() {
        try {
            Float size = this.field_70180_af.func_187225_a(COPIED_HITBOX_SIZE);
            if (size == null || !(size > 0.0F)) {
                return 0.80F;
            }
            return size;
        } catch (IllegalArgumentException e) {
            return 0.80F;
        }
    }

    private boolean isCopiedResizeProfile() {
        return this.isResizeCubeType(this.getCopiedEntityId());
    }

    private boolean isCopiedFixedSizeProfile() {
        return this.isFixedSizeCubeType(this.getCopiedEntityId());
    }

    /**
     * Exactly seven glacier paths have a fixed size; they match the non-default cases in
     * getCopiedEntityHitboxSize.
     */
    private boolean isFixedSizeCubeType(ResourceLocation typeId) {
        if (typeId == null || !"glacier".equals(typeId.func_110624_b())) {
            return false;
        }

        switch (typeId.func_110623_a()) {
            case "quarter_cube":
            case "small_cube":
            case "point_eight_five_cube":
            case "medium_cube":
            case "one_point_eight_five_cube":
            case "big_cube":
            case "huge_cube":
                return true;
            default:
                return false;
        }
    }

    /**
     * Calls syncCopiedResizeMotionHistory at the start and again at the final position, so the
     * stored old positions match and motion is zero after any lift or push; the solid pass is
     * skipped when the caller passes false.
     */
    private void applyCopiedScaleNoFlingSafety(boolean resolveSolidCollision) {
        if (this.field_70170_p == null) {
            return;
        }

        Vector3d pos = this.func_213303_ch();
        this.syncCopiedResizeMotionHistory(pos);
        this.keepCopiedResizeHitboxAboveGround();
        if (resolveSolidCollision) {
            this.keepCopiedResizeHitboxOutOfSolidCollision();
        }
        this.syncCopiedResizeMotionHistory(this.func_213303_ch());
    }

    /**
     * Exactly three glacier paths are resize types; other namespaces never count.
     */
    private boolean isResizeCubeType(ResourceLocation typeId) {
        if (typeId == null || !"glacier".equals(typeId.func_110624_b())) return false;
        String path = typeId.func_110623_a();
        return "resize_cube".equals(path) || "dirty_resize_cube".equals(path) || "old_aperture_resize_cube".equals(path);
    }

    /**
     * Without Pehkui the copy stays at 1.0. With a PlayerEntity holder the first call captures the
     * current scale and look distance and places the cube; later calls aim at grabScale *
     * currentDistance / grabDistance, clamped, and ease 35% toward it. Captured 1.0 at 4 blocks
     * and now looking at a wall 6 blocks away gives a target of 1.5. Otherwise the grab is dropped
     * and the hitbox follows the stored scale.
     */
    private void applyCopiedResizeCubeProfile() {
        this.func_189654_d(false);
        if (!PehkuiCompat.isLoaded()) {
            this.disableCopiedResizeScalingWithoutPehkui();
            this.resetCopiedResizeGrabStateIfNeeded();
            return;
        }

        if (this.func_184218_aH() && this.func_184187_bx() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) this.func_184187_bx();
            if (!this.copiedResizeGrabInitialized) {
                // Capture the scale and look distance at pickup; later the scale follows
                // the ratio of the current look distance to this captured distance.
                this.copiedResizeGrabScale = this.clampResizeScale(PehkuiCompat.getScale(this, this.getCopiedResizeScale()));
                this.copiedResizeGrabDistance = Math.max(0.25D, this.getCopiedResizeLookDistance(player));
                this.copiedResizeGrabInitialized = true;
                this.setCopiedResizeScale(this.copiedResizeGrabScale, 0);
                this.keepCopiedResizeHitboxAboveGround();
                this.keepCopiedResizeHitboxOutOfSolidCollision();
                this.syncCopiedResizeHeldOffset(player, this.copiedResizeGrabScale);
                return;
            }

            double currentDistance = Math.max(0.25D, this.getCopiedResizeLookDistance(player));
            float targetScale = (float) (this.copiedResizeGrabScale * (currentDistance / this.copiedResizeGrabDistance));
            targetScale = this.clampResizeScale(targetScale);
            float currentScale = PehkuiCompat.getScale(this, this.getCopiedResizeScale());
            float nextScale = currentScale + (targetScale - currentScale) * RESIZE_SCALE_LERP;
            // Snaps to the target when within 0.003, so the easing finishes instead of approaching
            // forever.
            if (Math.abs(nextScale - targetScale) < 0.003F) {
                nextScale = targetScale;
            }
            this.setCopiedResizeScale(nextScale, RESIZE_PEHKUI_TICK_DELAY);
            this.keepCopiedResizeHitboxAboveGround();
            this.keepCopiedResizeHitboxOutOfSolidCollision();
            this.syncCopiedResizeHeldOffset(player, nextScale);
        } else {
            // Keep the current scale, but stop look-vector grabbing until the player picks it up again.
            this.copiedResizeGrabInitialized = false;
            this.setCopiedHitboxSize(this.getResizeHitboxSizeForScale(this.getCopiedResizeScale()));
        }
    }

    /**
     * Puts the grab reference back to its defaults; the resize scale is dropped too unless the
     * copy is still a resize cube.
     */
    private void resetCopiedResizeGrabStateIfNeeded() {
        // Clear any captured look-resize state.
        this.copiedResizeGrabInitialized = false;
        this.copiedResizeGrabDistance = 4.0D;
        this.copiedResizeGrabScale = RESIZE_DEFAULT_SCALE;

        // Drop the resize scale once the copy is no longer a resize cube.
        if (!this.isCopiedResizeProfile()) {
            this.resetCopiedResizeScale();
        }
    }

    private void disableCopiedResizeScalingWithoutPehkui() {
        // Without Pehkui, keep the copied profile but force normal scale and normal hitbox.
        this.field_70180_af.func_187227_b(COPIED_RESIZE_SCALE, RESIZE_DEFAULT_SCALE);
        this.field_70180_af.func_187227_b(COPIED_HITBOX_SIZE, 0.80F);
        this.copiedResizeGrabInitialized = false;
        this.copiedResizeGrabDistance = 4.0D;
        this.copiedResizeGrabScale = RESIZE_DEFAULT_SCALE;
        this.func_213323_x_();
        this.forceCopiedBoundingBoxToSyncedSize();
    }

    /**
     * Clamps and stores the scale; with Pehkui the synced hitbox stays 0.80 and the scale goes to
     * PehkuiCompat with the given delay, without it the hitbox is set to 0.80 through
     * setCopiedHitboxSize.
     */
    private void setCopiedResizeScale(float scale, int delay) {
        float clamped = this.clampResizeScale(scale);
        this.field_70180_af.func_187227_b(COPIED_RESIZE_SCALE, clamped);
        if (PehkuiCompat.isLoaded()) {
            // The base hitbox stays normal; Pehkui applies the scale.
            this.field_70180_af.func_187227_b(COPIED_HITBOX_SIZE, 0.80F);
            PehkuiCompat.setScale(this, clamped, delay);
            this.func_213323_x_();
        } else {
            this.setCopiedHitboxSize(0.80F);
        }
    }

    /**
     * Unlike resetCopiedResizeScale it leaves the hitbox and box untouched, since copyFromCube
     * sets them right afterwards.
     */
    private void resetCopiedResizeScaleForNonResizeCopy() {
        this.field_70180_af.func_187227_b(COPIED_RESIZE_SCALE, RESIZE_DEFAULT_SCALE);
        if (PehkuiCompat.isLoaded()) {
            PehkuiCompat.setScale(this, RESIZE_DEFAULT_SCALE, 0);
        }
        this.copiedResizeGrabInitialized = false;
    }

    /**
     * Puts scale and hitbox back to 1.0 and 0.80, syncs Pehkui when loaded and drops the grab; the
     * box is forced at once unless the copy is still a resize cube.
     */
    private void resetCopiedResizeScale() {
        this.field_70180_af.func_187227_b(COPIED_RESIZE_SCALE, RESIZE_DEFAULT_SCALE);
        this.field_70180_af.func_187227_b(COPIED_HITBOX_SIZE, 0.80F);

        if (PehkuiCompat.isLoaded()) {
            PehkuiCompat.setScale(this, RESIZE_DEFAULT_SCALE, 0);
        }

        this.copiedResizeGrabInitialized = false;
        this.func_213323_x_();

        // Non-resize copies return to the normal bounding box immediately.
        if (!this.isCopiedResizeProfile()) {
            this.forceCopiedBoundingBoxToSyncedSize();
        }
    }

    /**
     * Clamped on read as well, so the reported scale is always between 0.25 and 1.7 whatever was
     * stored.
     */
    private float getCopiedResizeScale() {
        try {
            Float scale = this.field_70180_af.func_187225_a(COPIED_RESIZE_SCALE);
            if (scale == null) {
                return RESIZE_DEFAULT_SCALE;
            }
            return this.clampResizeScale(scale);
        } catch (IllegalArgumentException e) {
            return RESIZE_DEFAULT_SCALE;
        }
    }

    /**
     * Distance from the eye to the first block on a 64-block collider ray along the view, at least
     * 0.25; with no hit it returns the captured distance, or 4.0 before capture, which keeps the
     * target scale from jumping.
     */
    private double getCopiedResizeLookDistance(PlayerEntity player) {
        Vector3d eye = player.func_174824_e(1.0F);
        Vector3d view = player.func_70676_i(1.0F).func_72432_b();
        Vector3d end = eye.func_178787_e(view.func_186678_a(RESIZE_MAX_RAY_DISTANCE));

        RayTraceResult result = this.field_70170_p.func_217299_a(new RayTraceContext(
                eye,
                end,
                RayTraceContext.BlockMode.COLLIDER,
                RayTraceContext.FluidMode.NONE,
                player
        ));

        if (result != null && result.func_216346_c() != RayTraceResult.Type.MISS) {
            return Math.max(0.25D, eye.func_72438_d(result.func_216347_e()));
        }

        // If the ray sees no world block, keep a stable distance instead of resetting scale every tick.
        return this.copiedResizeGrabInitialized ? this.copiedResizeGrabDistance : 4.0D;
    }

    /**
     * Only scales above 1.0 move the cube: it is placed 1.5 + (scale - 1) * 0.4 blocks along the
     * view from a point 0.4 below the eye, so scale 1.5 places it 1.7 blocks out. Smaller scales
     * only clear the motion history.
     */
    private void syncCopiedResizeHeldOffset(PlayerEntity player, float scale) {
        // Push an enlarged cube further out along the look ray so it does not overlap the player.
        double radiusCompensation = Math.max(0.0D, scale - 1.0D) * RESIZE_NORMAL_CUBE_RADIUS;
        if (radiusCompensation <= 0.001D) {
            this.syncCopiedResizeMotionHistory(this.func_213303_ch());
            return;
        }

        Vector3d eye = player.func_174824_e(1.0F).func_72441_c(0.0D, -RESIZE_NORMAL_CUBE_RADIUS, 0.0D);
        Vector3d view = player.func_70676_i(1.0F).func_72432_b();
        double holdDistance = RESIZE_BASE_HOLD_DISTANCE + radiusCompensation;
        Vector3d targetPos = eye.func_178787_e(view.func_186678_a(holdDistance));
        this.func_70107_b(targetPos.field_72450_a, targetPos.field_72448_b, targetPos.field_72449_c);
        this.syncCopiedResizeMotionHistory(targetPos);
    }

    /**
     * Writes pos into both sets of old-position fields, zeroes the motion and zeroes
     * field_70143_R.
     */
    private void syncCopiedResizeMotionHistory(Vector3d pos) {
        this.field_70169_q = pos.field_72450_a;
        this.field_70167_r = pos.field_72448_b;
        this.field_70166_s = pos.field_72449_c;
        this.field_70142_S = pos.field_72450_a;
        this.field_70137_T = pos.field_72448_b;
        this.field_70136_U = pos.field_72449_c;
        this.func_213317_d(Vector3d.field_186680_a);
        this.field_70143_R = 0.0F;
    }

    /**
     * Looks for collision shapes under the box, starting one block below its bottom; the highest
     * shape top that is not above the box top and is above or within 0.02 of the bottom is the
     * ground. The cube is lifted so its bottom sits 0.02 above it: a bottom at 63.9 over a block
     * topping at 64 lifts by 0.12.
     */
    private void keepCopiedResizeHitboxAboveGround() {
        AxisAlignedBB box = this.func_174813_aQ();
        if (box == null || this.field_70170_p == null) {
            return;
        }

        double highestGroundTop = Double.NEGATIVE_INFINITY;
        int minX = MathHelper.func_76128_c(box.field_72340_a);
        // Subtracting a tiny amount keeps a box that ends exactly on a block edge from scanning
        // the next column.
        int maxX = MathHelper.func_76128_c(box.field_72336_d - 0.0000001D);
        int minZ = MathHelper.func_76128_c(box.field_72339_c);
        int maxZ = MathHelper.func_76128_c(box.field_72334_f - 0.0000001D);
        int minY = MathHelper.func_76128_c(box.field_72338_b - RESIZE_GROUND_SAFETY_CLEARANCE);
        int maxY = MathHelper.func_76128_c(box.field_72338_b + RESIZE_GROUND_SAFETY_CLEARANCE);

        for (int x = minX; x <= maxX; ++x) {
            // Starts one cell lower so shapes taller than one block, rising from the cell below,
            // are also found.
            for (int y = minY - 1; y <= maxY; ++y) {
                for (int z = minZ; z <= maxZ; ++z) {
                    BlockPos blockPos = new BlockPos(x, y, z);
                    BlockState blockState = this.field_70170_p.func_180495_p(blockPos);
                    VoxelShape collisionShape = blockState.func_196952_d(this.field_70170_p, blockPos);
                    if (collisionShape.func_197766_b()) {
                        continue;
                    }

                    for (AxisAlignedBB collisionBox : collisionShape.func_197756_d()) {
                        double top = collisionBox.field_72337_e + blockPos.func_177956_o();
                        if (top <= box.field_72337_e && top > highestGroundTop && box.field_72338_b < top + RESIZE_GROUND_SAFETY_CLEARANCE) {
                            highestGroundTop = top;
                        }
                    }
                }
            }
        }

        if (highestGroundTop == Double.NEGATIVE_INFINITY) {
            return;
        }

        double lift = (highestGroundTop + RESIZE_GROUND_SAFETY_CLEARANCE) - box.field_72338_b;
        if (lift <= 0.0D) {
            return;
        }

        Vector3d pos = this.func_213303_ch().func_72441_c(0.0D, lift, 0.0D);
        this.func_70107_b(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c);
        this.syncCopiedResizeMotionHistory(pos);
    }

    /**
     * Pushes the copied cube out of overlapping solid block collision boxes, taking the
     * smallest push each pass, for a limited number of passes.
     */
    private void keepCopiedResizeHitboxOutOfSolidCollision() {
        if (this.field_70170_p == null) {
            return;
        }

        // Each pass re-reads the box after the previous move, because one push can create or
        // remove other overlaps.
        for (int i = 0; i < RESIZE_SOLID_COLLISION_RESOLVE_ITERATIONS; ++i) {
            AxisAlignedBB box = this.func_174813_aQ();
            if (box == null) {
                return;
            }

            Vector3d correction = this.getCopiedResizeSmallestSolidCollisionCorrection(box);
            if (correction == null) {
                return;
            }

            Vector3d pos = this.func_213303_ch().func_178787_e(correction);
            this.func_70107_b(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c);
            this.syncCopiedResizeMotionHistory(pos);
        }
    }

    /**
     * Among all block collision boxes the cube's box intersects, picks the single push with the
     * smallest sum of absolute components; null when nothing overlaps.
     */
    private Vector3d getCopiedResizeSmallestSolidCollisionCorrection(AxisAlignedBB box) {
        double bestDistance = Double.POSITIVE_INFINITY;
        Vector3d bestCorrection = null;

        int minX = MathHelper.func_76128_c(box.field_72340_a - RESIZE_SOLID_SAFETY_CLEARANCE);
        int maxX = MathHelper.func_76128_c(box.field_72336_d + RESIZE_SOLID_SAFETY_CLEARANCE);
        int minY = MathHelper.func_76128_c(box.field_72338_b - RESIZE_SOLID_SAFETY_CLEARANCE);
        int maxY = MathHelper.func_76128_c(box.field_72337_e + RESIZE_SOLID_SAFETY_CLEARANCE);
        int minZ = MathHelper.func_76128_c(box.field_72339_c - RESIZE_SOLID_SAFETY_CLEARANCE);
        int maxZ = MathHelper.func_76128_c(box.field_72334_f + RESIZE_SOLID_SAFETY_CLEARANCE);

        for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
                for (int z = minZ; z <= maxZ; ++z) {
                    BlockPos blockPos = new BlockPos(x, y, z);
                    BlockState blockState = this.field_70170_p.func_180495_p(blockPos);
                    VoxelShape collisionShape = blockState.func_196952_d(this.field_70170_p, blockPos);
                    if (collisionShape.func_197766_b()) {
                        continue;
                    }

                    for (AxisAlignedBB localCollisionBox : collisionShape.func_197756_d()) {
                        AxisAlignedBB collisionBox = localCollisionBox.func_186670_a(blockPos);
                        if (!box.func_72326_a(collisionBox)) {
                            continue;
                        }

                        ResizeCollisionPush push = this.getCopiedResizeSmallestPushOut(box, collisionBox);
                        if (push != null && push.distance < bestDistance) {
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
     * Six axis-aligned candidates, each moving the box just past one face of the block box plus
     * 0.02. A box spanning X 0.0 to 1.0 against a block from 0.8 to 1.8 gives -0.22 one way and
     * +1.82 the other, so -0.22 wins on X.
     */
    private ResizeCollisionPush getCopiedResizeSmallestPushOut(AxisAlignedBB box, AxisAlignedBB collisionBox) {
        ResizeCollisionPush best = null;

        best = this.chooseCopiedResizeSmallerPush(best, new Vector3d(-(box.field_72336_d - collisionBox.field_72340_a + RESIZE_SOLID_SAFETY_CLEARANCE), 0.0D, 0.0D));
        best = this.chooseCopiedResizeSmallerPush(best, new Vector3d(collisionBox.field_72336_d - box.field_72340_a + RESIZE_SOLID_SAFETY_CLEARANCE, 0.0D, 0.0D));
        best = this.chooseCopiedResizeSmallerPush(best, new Vector3d(0.0D, -(box.field_72337_e - collisionBox.field_72338_b + RESIZE_SOLID_SAFETY_CLEARANCE), 0.0D));
        best = this.chooseCopiedResizeSmallerPush(best, new Vector3d(0.0D, collisionBox.field_72337_e - box.field_72338_b + RESIZE_SOLID_SAFETY_CLEARANCE, 0.0D));
        best = this.chooseCopiedResizeSmallerPush(best, new Vector3d(0.0D, 0.0D, -(box.field_72334_f - collisionBox.field_72339_c + RESIZE_SOLID_SAFETY_CLEARANCE)));
        best = this.chooseCopiedResizeSmallerPush(best, new Vector3d(0.0D, 0.0D, collisionBox.field_72334_f - box.field_72339_c + RESIZE_SOLID_SAFETY_CLEARANCE));

        return best;
    }

    /**
     * Zero-length pushes are ignored, and ties keep the earlier candidate, so the order -X, +X,
     * -Y, +Y, -Z, +Z decides between equal pushes.
     */
    private ResizeCollisionPush chooseCopiedResizeSmallerPush(ResizeCollisionPush current, Vector3d vector) {
        double distance = Math.abs(vector.field_72450_a) + Math.abs(vector.field_72448_b) + Math.abs(vector.field_72449_c);
        if (distance <= 0.0D) {
            return current;
        }
        if (current == null || distance < current.distance) {
            return new ResizeCollisionPush(vector, distance);
        }
        return current;
    }

    /**
     * Candidate push with its length as the sum of absolute components, compared across all
     * overlapping blocks to choose the smallest.
     */
    private static class ResizeCollisionPush {
        private final Vector3d vector;
        private final double distance;

        private ResizeCollisionPush(Vector3d vector, double distance) {
            this.vector = vector;
            this.distance = distance;
        }
    }

    private float clampResizeScale(float value) {
        return Math.max(RESIZE_MIN_SCALE, Math.min(RESIZE_MAX_SCALE, value));
    }

    /**
     * Scale 1.5 gives a hitbox of 1.2, and scale 3.0 is clamped to 1.7 and gives 1.36.
     */
    private float getResizeHitboxSizeForScale(float scale) {
        return Math.max(0.05F, 0.80F * this.clampResizeScale(scale));
    }

    /**
     * Other namespaces and unlisted paths give 0.80, the normal cube size.
     */
    private float getCopiedEntityHitboxSize(ResourceLocation copiedEntityId) {
        // Hitbox sizes of the fixed-size Glacier cubes.
        if (copiedEntityId == null || !"glacier".equals(copiedEntityId.func_110624_b())) {
            return 0.80F;
        }

        switch (copiedEntityId.func_110623_a()) {
            case "quarter_cube":
                return 0.20F;
            case "small_cube":
                return 0.40F;
            case "point_eight_five_cube":
                return 0.68F;
            case "medium_cube":
                return 1.20F;
            case "one_point_eight_five_cube":
                return 1.48F;
            case "big_cube":
                return 1.60F;
            case "huge_cube":
                return 2.40F;
            default:
                return 0.80F;
        }
    }

    /**
     * No id gives the copy cube's own glow; dyed copies and unknown ids give null, meaning no glow
     * layer. The three odd-sized cubes share the storage cube glow, old_space_cube maps onto
     * old_aperture_space_cube, and the active flag chooses between the _active_glow and _glow
     * suffix.
     */
    private ResourceLocation getGlowTextureForCopiedCube(ResourceLocation typeId, ResourceLocation texture, boolean active) {
        if (typeId == null) {
            return new ResourceLocation("glacier", "textures/entity/cube/copy_cube" + (active ? "_active_glow.png" : "_glow.png"));
        }

        String namespace = typeId.func_110624_b();
        String path = typeId.func_110623_a();

        // Copied Dyed Cubes render without a glow texture.
        if (this.getDyedCubeColorFor(typeId) != null) {
            return null;
        }

        if ("bridazo".equals(namespace)) {
            // Only these two bridazo cubes have a glow texture. A null result means no glow
            // layer.
            String portalPath = "storage_cube".equals(path) || "companion_cube".equals(path) ? path : null;
            if (portalPath == null) {
                return null;
            }
            return new ResourceLocation("bridazo", "textures/entity/cube/" + portalPath + (active ? "_active_glow.png" : "_glow.png"));
        }

        if ("glacier".equals(namespace)) {
            if ("old_aperture_space_cube".equals(path) || "old_space_cube".equals(path)) {
                path = "old_aperture_space_cube";
            }

            switch (path) {
                case "quarter_cube":
                case "point_eight_five_cube":
                case "one_point_eight_five_cube":
                    return new ResourceLocation("glacier", "textures/entity/cube/storage_cube" + (active ? "_active_glow.png" : "_glow.png"));

                // Glacier cubes that have their own glow texture.
                case "activator_cube":
                case "big_cube":
                case "bunny_cube":
                case "copy_cube":
                case "dirty_activator_cube":
                case "dirty_companion_cube":
                case "dirty_cube":
                case "dirty_fire_cube":
                case "dirty_fizzle_proof_cube":
                case "dirty_gopro_cube":
                case "dirty_ice_cube":
                case "dirty_null_cube":
                case "dirty_resize_cube":
                case "dirty_space_cube":
                case "dirty_xoko_cube":
                case "dyed_cube_base":
                case "evil_companion_cube":
                case "fire_cube":
                case "fizzle_proof_cube":
                case "gopro_cube":
                case "hopping_cube":
                case "huge_cube":
                case "ice_cube":
                case "medium_cube":
                case "null_cube":
                case "classic_companion_cube":
                case "classic_cube":
                case "classic_dirty_companion_cube":
                case "classic_dirty_cube":
                case "old_aperture_fire_cube":
                case "old_aperture_fizzle_proof_cube":
                case "old_aperture_ice_cube":
                case "old_aperture_resize_cube":
                case "resize_cube":
                case "small_cube":
                case "space_cube":
                case "storage_cube":
                case "old_aperture_space_cube":
                case "xoko_cube":
                    return new ResourceLocation("glacier", "textures/entity/cube/" + path + (active ? "_active_glow.png" : "_glow.png"));
                default:
                    return null;
            }
        }

        return null;
    }

    /**
     * Copy cube types and unknown namespaces give null, which tryCopyTouchedCube treats as not
     * copyable. Three bridazo paths have fixed textures; any glacier path is accepted, dyed and
     * odd-sized cubes map to the storage cube texture and all others to textures/entity/cube/
     * followed by the path.
     */
    private ResourceLocation getTextureForCopiedCube(ResourceLocation typeId) {
        if (typeId == null) return null;

        // Copy cubes of any duration are never copied.
        if (this.isCopyCubeType(typeId)) {
            return null;
        }

        String namespace = typeId.func_110624_b();
        String path = typeId.func_110623_a();

        if ("bridazo".equals(namespace)) {
            if ("storage_cube".equals(path)) return new ResourceLocation("bridazo", "textures/entity/cube/storage_cube.png");
            if ("companion_cube".equals(path)) return new ResourceLocation("bridazo", "textures/entity/cube/companion_cube.png");
            if ("vintage_cube".equals(path)) return new ResourceLocation("bridazo", "textures/entity/cube/vintage_cube.png");
            return null;
        }

        if ("glacier".equals(namespace)) {
            if ("old_aperture_space_cube".equals(path) || "old_space_cube".equals(path)) {
                path = "old_aperture_space_cube";
            }

            // Dyed cubes and the three odd-sized cubes use the storage cube texture;
            // every other Glacier cube uses its own texture.
            if (getDyedCubeColorFor(typeId) != null) {
                return new ResourceLocation("glacier", "textures/entity/cube/storage_cube.png");
            }

            if ("quarter_cube".equals(path)
                    || "point_eight_five_cube".equals(path)
                    || "one_point_eight_five_cube".equals(path)) {
                return new ResourceLocation("glacier", "textures/entity/cube/storage_cube.png");
            }
            return new ResourceLocation("glacier", "textures/entity/cube/" + path + ".png");
        }

        return null;
    }

    /**
     * Seeing player, eye, look and squared distance for the closest seen sample; the hop logic
     * only checks whether it is null.
     */
    private static final class CopiedViewInfo {
        private final PlayerEntity player;
        private final Vector3d eye;
        private final Vector3d look;
        private final double distanceSqr;

        private CopiedViewInfo(PlayerEntity player, Vector3d eye, Vector3d look, double distanceSqr) {
            this.player = player;
            this.eye = eye;
            this.look = look;
            this.distanceSqr = distanceSqr;
        }
    }

    // Pick-block item matching this copy cube's entity type; permanent copy cube otherwise.
    public ItemStack getPickedResult(RayTraceResult target) {
        // Compares the entity type with each timed registry entry in turn; any other type, the
        // permanent one included, falls through to the permanent copy cube item.
        if (this.func_200600_R() == EntityInit.COPY_CUBE_5S.get()) {
            return new ItemStack(ItemInit.COPY_CUBE_5S.get());
        }
        if (this.func_200600_R() == EntityInit.COPY_CUBE_10S.get()) {
            return new ItemStack(ItemInit.COPY_CUBE_10S.get());
        }
        if (this.func_200600_R() == EntityInit.COPY_CUBE_15S.get()) {
            return new ItemStack(ItemInit.COPY_CUBE_15S.get());
        }
        if (this.func_200600_R() == EntityInit.COPY_CUBE_20S.get()) {
            return new ItemStack(ItemInit.COPY_CUBE_20S.get());
        }
        if (this.func_200600_R() == EntityInit.COPY_CUBE_30S.get()) {
            return new ItemStack(ItemInit.COPY_CUBE_30S.get());
        }
        return new ItemStack(ItemInit.PERMANENT_COPY_CUBE.get());
    }
}
