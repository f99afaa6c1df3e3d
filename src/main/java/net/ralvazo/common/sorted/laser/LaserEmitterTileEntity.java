/*
 * Traces a laser beam from an emitter block through the world and keeps the blocks and entities it
 * touches in step with that beam. On the server, each tick recomputes the emitter's POWERED state
 * from a manual toggle, a direct antline flag and nearby indicators. Every other tick,
 * rebuildBeamPath walks the beam segment by segment: it bends the beam through linked portals,
 * redirection cubes and reflective blocks, passes it through see-through blocks, and stops it at
 * solids, catchers and plain cubes. Along each segment the server damages living entities, treats
 * dropped items and ignites TNT, and it tells the relays and catchers the beam reaches when the
 * beam arrives, stays or leaves. When field_72995_K is set, the same trace runs without those
 * effects, only to rebuild the drawn segments and spawn wall sparks, while targets and power flags
 * travel in NBT and the update packet.
 */
package net.ralvazo.common.sorted.laser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import net.ralvazo.GlacierConfig;
import net.ralvazo.init.BlockInit;
import net.ralvazo.init.GameRuleInit;
import net.ralvazo.init.ParticleInit;
import net.ralvazo.init.SoundInit;
import net.ralvazo.init.TileEntityTypeInit;
import net.ralvazo.util.GlacierDamageSources;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.item.TNTEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ITag;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.bridazo.common.sorted.antline.indicator.IndicatorActivated;
import net.bridazo.common.sorted.antline.indicator.IndicatorInfo;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.cube.glacier.CopyCubeBase;
import net.bridazo.common.sorted.cube.glacier.RedirectionCube;
import net.bridazo.common.sorted.portal.PortalEntity;
import net.bridazo.core.math.Vec3;

/**
 * Block entity behind a laser emitter; its tick override drives both power and beam updates, and
 * getIndicatorPositions below supplies the cells that IndicatorActivated checks.
 */
@SuppressWarnings({"deprecation", "unused"})
public class LaserEmitterTileEntity extends TileEntity implements ITickableTileEntity, IndicatorActivated {
    // Beam length budget in blocks for one trace; every straight run, portal hop, reflection and
    // pass-through subtracts from it, and the render box is grown by this much plus 2.
    public static final int MAX_RANGE = 512;
    // Margin added around an item's box when deciding whether a segment touches it.
    private static final double ITEM_LASER_CONTACT_INFLATE = 0.28D;
    // Margin around a segment's bounding box when gathering candidate items; it is wider than the
    // 0.28 contact margin so items near the edge are still collected, then tested precisely.
    private static final double ITEM_LASER_SEARCH_INFLATE = 0.42D;
    // Cap on bends and hops in one trace, so a beam bouncing between mirrors or portals ends after
    // 512 continuations even if range remains.
    private static final int MAX_REDIRECTS = 512;
    // Cap on grid cells walked by findNearestConfiguredLaserBlockOnRay in one call.
    private static final int MAX_CONFIGURED_RAY_CELLS = 768;
    // Step used to move a new start off the surface it just left, so the next trace does not hit
    // that same surface at distance zero.
    private static final double EPSILON = 0.0025D;
    // Much smaller nudge used when stepping into and out of pass-through blocks, so the beam lands
    // just inside the next cell.
    private static final double PASS_THROUGH_EXIT_EPSILON = 0.00005D;
    // Datapack tags are checked under both a flat name and a nested path name, and membership in
    // either counts; the reflecting and solid tag pairs below follow the same pattern.
    private static final ResourceLocation LASER_PASS_THROUGH_WHITELIST_TAG =
            new ResourceLocation("glacier", "laser_pass_through_whitelist");
    private static final ResourceLocation LASER_PASS_THROUGH_BLACKLIST_TAG =
            new ResourceLocation("glacier", "laser_pass_through_blacklist");
    private static final ResourceLocation LASER_PASS_THROUGH_NESTED_WHITELIST_TAG =
            new ResourceLocation("glacier", "laser_pass_through/whitelist");
    private static final ResourceLocation LASER_PASS_THROUGH_NESTED_BLACKLIST_TAG =
            new ResourceLocation("glacier", "laser_pass_through/blacklist");

    private static final ResourceLocation LASER_REFLECTING_WHITELIST_TAG =
            new ResourceLocation("glacier", "laser_reflecting_whitelist");
    private static final ResourceLocation LASER_REFLECTING_BLACKLIST_TAG =
            new ResourceLocation("glacier", "laser_reflecting_blacklist");
    private static final ResourceLocation LASER_REFLECTING_NESTED_WHITELIST_TAG =
            new ResourceLocation("glacier", "laser_reflecting/whitelist");
    private static final ResourceLocation LASER_REFLECTING_NESTED_BLACKLIST_TAG =
            new ResourceLocation("glacier", "laser_reflecting/blacklist");
    // Registry id that reflects by default when neither config nor tags decide otherwise.
    private static final ResourceLocation VANILLA_BACKPORT_TINTED_GLASS =
            new ResourceLocation("cavesandcliffs", "tinted_glass");


    // Forced-solid tags: a whitelisted block stops the beam even if it would otherwise pass it
    // through.
    private static final ResourceLocation LASER_SOLID_WHITELIST_TAG =
            new ResourceLocation("glacier", "laser_solid_whitelist");
    private static final ResourceLocation LASER_SOLID_BLACKLIST_TAG =
            new ResourceLocation("glacier", "laser_solid_blacklist");
    private static final ResourceLocation LASER_SOLID_NESTED_WHITELIST_TAG =
            new ResourceLocation("glacier", "laser_solid/whitelist");
    private static final ResourceLocation LASER_SOLID_NESTED_BLACKLIST_TAG =
            new ResourceLocation("glacier", "laser_solid/blacklist");

    // Slack used when comparing hit distances, so one hit must be closer by more than this to win
    // over another.
    private static final double PORTAL_HIT_TOLERANCE = 0.0001D;
    // A portal up to this far beyond a block hit still wins when that block's registry id mentions
    // portal; see shouldUsePortalHitBeforeBlock.
    private static final double PORTAL_SOLID_SURFACE_GRACE = 0.18D;
    // Half extents of a portal opening along its right and up axes; a hit inside both counts as
    // entering the portal.
    private static final double PORTAL_HALF_WIDTH_TOLERANCE = 0.56D;
    private static final double PORTAL_HALF_HEIGHT_TOLERANCE = 1.08D;
    // Extra length drawn past a portal, relay or catcher hit so the visible beam overlaps into it.
    private static final double VISUAL_OVERLAP = 0.10D;
    // Emitter start offsets: the start moves 0.5 along the beam, then by a further forward,
    // backward or aperture shift that depends on the emitter block; see getEmitterBeamStart.
    private static final double EMITTER_BEAM_START_OFFSET = 0.50D;
    private static final double LOWERED_EMITTER_BEAM_DROP = 0.15625D;
    private static final double LOWERED_EMITTER_VERTICAL_BEAM_DROP = LOWERED_EMITTER_BEAM_DROP;
    private static final double PROTRUDING_EMITTER_BEAM_BACKSET = 0.8125D;
    private static final double LOWERED_PROTRUDING_EMITTER_BEAM_DROP = LOWERED_EMITTER_BEAM_DROP;
    private static final double CATCHER_ACTIVATION_MIN = 0.125D;
    private static final double CATCHER_ACTIVATION_MAX = 0.875D;
    private static final double CATCHER_ACTIVATION_EPSILON = 0.0015D;
    private static final double BEAM_DAMAGE_RADIUS = 0.30D;
    // Distance off the hit face at which wall sparks spawn.
    private static final double WALL_SPARK_OFFSET = 0.025D;

    // Segments of the most recent trace; emptied when the emitter is off or blocked, and exposed
    // through getBeamSegments.
    private final List<LaserSegment> beamSegments = new ArrayList<>();
    // Relays and catchers currently holding this emitter's beam; on the server it is kept equal to
    // the last trace's target set, so each addLaser is matched by one removeLaser.
    private final Set<Target> targets = new HashSet<>();

    // Forces a rebuild on the next tick instead of waiting for an even game time.
    private boolean refreshNow = true;
    private boolean clientLoopStarted = false;

    // The three power inputs; the block is powered only when manualEnabled is true and both off
    // flags are false, and powerStateDirty forces indicators to be re-read on the next tick.
    private boolean manualEnabled = true;
    private boolean directAntlinePowerOff = false;
    private boolean indicatorPowerOff = false;
    private boolean powerStateDirty = true;

    public LaserEmitterTileEntity() {
        super(TileEntityTypeInit.LASER_EMITTER.get());
    }

    // Returns the field itself, whose contents are replaced on every rebuild.
    public List<LaserSegment> getBeamSegments() {
        return beamSegments;
    }

    // Flips the manual switch, applies it at once on the server, calls func_70296_d and returns
    // the new value.
    public boolean toggleManualEnabled() {
        this.manualEnabled = !this.manualEnabled;
        this.powerStateDirty = true;
        applyPowerStateFromControls();
        func_70296_d();
        return this.manualEnabled;
    }

    // Only a real change of the flag does anything, so repeated calls with the same value neither
    // rewrite state nor call func_70296_d.
    public void setDirectAntlinePowerOff(boolean powerOff) {
        if (this.directAntlinePowerOff != powerOff) {
            this.directAntlinePowerOff = powerOff;
            this.powerStateDirty = true;
            applyPowerStateFromControls();
            func_70296_d();
        }
    }

    // Only marks power dirty; indicators are re-read and power applied on the next server tick.
    public void refreshPowerControlsNow() {
        this.powerStateDirty = true;
    }

    // Adopts the block's current POWERED value as the manual setting, so a powered block reads as
    // manually on; skipped when the block is not a LaserEmitterBlock or lacks that property.
    public void syncPowerStateFromWorld() {
        BlockState state = func_195044_w();
        if (state.func_177230_c() instanceof LaserEmitterBlock && state.func_235901_b_(LaserEmitterBlock.POWERED)) {
            this.manualEnabled = state.func_177229_b(LaserEmitterBlock.POWERED);
            this.powerStateDirty = true;
            applyPowerStateFromControls();
        }
    }

    // Requests a beam rebuild on the next tick.
    public void refreshNow() {
        this.refreshNow = true;
    }

    // Reads POWERED from the current block state; false when the block is not a LaserEmitterBlock.
    public boolean isEmitting() {
        BlockState state = func_195044_w();
        return state.func_177230_c() instanceof LaserEmitterBlock && state.func_177229_b(LaserEmitterBlock.POWERED);
    }

    // True when any segment of the last trace crosses the cell at pos, grown by 0.02 so segments
    // that graze a face also count.
    public boolean hasLaserSegment(BlockPos pos) {
        AxisAlignedBB box = new AxisAlignedBB(pos).func_186662_g(0.02D);
        for (LaserSegment segment : this.beamSegments) {
            if (box.func_216365_b(segment.getStart(), segment.getEnd()).isPresent()) {
                return true;
            }
        }
        return false;
    }

    // On the server, each current target gets removeLaser before the set is emptied, matching its
    // earlier addLaser; a copy of the set is iterated. With field_72995_K set, only the local
    // lists are emptied.
    public void clearTargets() {
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            for (Target target : new HashSet<>(this.targets)) {
                removeTarget(this.field_145850_b, target);
            }
        }

        this.targets.clear();
        this.beamSegments.clear();
    }

    // Per-tick update. With field_72995_K set, it only rebuilds the drawn path. Otherwise
    // indicators and power are refreshed when dirty or when game time is a multiple of 4, and the
    // beam with its effects is rebuilt when refreshNow is set or game time is even, so a steady
    // beam is retraced every other tick.
    @Override
    public void func_73660_a() {
        World world = this.field_145850_b;
        if (world == null) {
            return;
        }

        if (world.field_72995_K) {
            rebuildBeamPath(false);
            return;
        }

        // Indicators are read only here, so an indicator change takes effect within four game time
        // steps unless something marks power dirty sooner.
        if (this.powerStateDirty || world.func_82737_E() % 4 == 0L) {
            this.powerStateDirty = false;
            this.indicatorPowerOff = readIndicatorPowerOff(world, this.field_174879_c, func_195044_w());
            applyPowerStateFromControls();
        }

        // Power is applied before this, so a power change in the same tick already shapes the
        // trace that follows.
        if (this.refreshNow || world.func_82737_E() % 2L == 0L) {
            this.refreshNow = false;
            rebuildBeamPath(true);
        }
    }

    // Computes the wanted POWERED value and writes the block state, with flag 3, only when it
    // differs. Turning on plays the activation sound, and any change requests an immediate rebuild
    // and updates antline neighbors. Example: manualEnabled true, directAntlinePowerOff false and
    // indicatorPowerOff true give false, so a powered emitter is switched off. Nothing happens
    // when field_72995_K is set or the block lacks POWERED.
    private void applyPowerStateFromControls() {
        World world = this.field_145850_b;
        if (world == null || world.field_72995_K) {
            return;
        }

        BlockState state = func_195044_w();
        if (!(state.func_177230_c() instanceof LaserEmitterBlock) || !state.func_235901_b_(LaserEmitterBlock.POWERED)) {
            return;
        }

        boolean shouldBePowered = this.manualEnabled && !this.directAntlinePowerOff && !this.indicatorPowerOff;
        if (state.func_177229_b(LaserEmitterBlock.POWERED) == shouldBePowered) {
            return;
        }

        world.func_180501_a(this.field_174879_c, state.func_206870_a(LaserEmitterBlock.POWERED, shouldBePowered), 3);

        if (shouldBePowered) {
            world.func_184133_a(null, this.field_174879_c, SoundInit.LASER_EMITTER_ACTIVATE.get(), SoundCategory.BLOCKS, 0.3F, 1.0F);
        }


        refreshNow();
        LaserAntlineUtil.updateAntlineNeighbors(world, this.field_174879_c, state.func_177230_c());
    }

    // Power is held off only when indicators exist and not all are activated; an emitter with no
    // indicators, or any null or wrong argument, is never held off by this check.
    private boolean readIndicatorPowerOff(World world, BlockPos pos, BlockState emitterState) {
        if (world == null || pos == null || emitterState == null || !(emitterState.func_177230_c() instanceof LaserEmitterBlock)) {
            return false;
        }

        IndicatorInfo indicatorInfo = checkIndicators(emitterState, world, pos);
        return indicatorInfo.hasIndicators && !indicatorInfo.allIndicatorsActivated;
    }

    // Collects 16 distinct cells: the six around the emitter, then five each around the cells in
    // front and behind, skipping the emitter itself. The cells around front and back sit diagonal
    // to the emitter, so none repeat the first six. Any other block gives an empty list.
    @Override
    public List<BlockPos> getIndicatorPositions(BlockState blockState, World world, BlockPos pos) {
        List<BlockPos> positions = new ArrayList<>();
        Set<BlockPos> seen = new HashSet<>();

        if (!(blockState.func_177230_c() instanceof LaserEmitterBlock)) {
            return positions;
        }

        Direction facing = blockState.func_177229_b(LaserEmitterBlock.FACING);
        addIndicatorPositionsAround(positions, seen, pos, null);
        addIndicatorPositionsAround(positions, seen, pos.func_177972_a(facing), pos);
        addIndicatorPositionsAround(positions, seen, pos.func_177972_a(facing.func_176734_d()), pos);
        return positions;
    }

    // Start point of the beam, shifted per emitter block. Example: a LASER_EMITTER moves 0.5 +
    // 0.21875 = 0.71875 along the beam from the point func_237489_a_ gives, while a
    // WALL_LASER_EMITTER moves 0.5 - 0.8125 = -0.3125, that is, backward. Lowered variants add a
    // 0.15625 drop in the direction from the aperture helpers, then take the forward or backward
    // shift of their plain counterpart.
    private static Vector3d getEmitterBeamStart(BlockPos pos, BlockState emitterState, Direction emitterFacing,
                                                Vector3d beamDirection) {
        Vector3d start = Vector3d.func_237489_a_(pos).func_178787_e(beamDirection.func_186678_a(EMITTER_BEAM_START_OFFSET));

        if (emitterState.func_177230_c() == BlockInit.LASER_EMITTER_LOWERED.get()
                || emitterState.func_177230_c() == BlockInit.WALL_LASER_EMITTER_LOWERED.get()) {
            // Placement rotation defaults to NORTH when the state has no ROTATION property.
            Direction placementRotation = emitterState.func_235901_b_(LaserEmitterBlock.ROTATION)
                    ? emitterState.func_177229_b(LaserEmitterBlock.ROTATION)
                    : Direction.NORTH;

            boolean loweredProtruding = emitterState.func_177230_c() == BlockInit.WALL_LASER_EMITTER_LOWERED.get();

            // All three drop constants equal 0.15625, so this choice only changes the result if
            // they are set apart.
            double loweredDrop = loweredProtruding ? LOWERED_PROTRUDING_EMITTER_BEAM_DROP :
                    (emitterFacing.func_176740_k() == Direction.Axis.Y ? LOWERED_EMITTER_VERTICAL_BEAM_DROP : LOWERED_EMITTER_BEAM_DROP);

            Vector3d apertureDrop = loweredProtruding
                    ? getLoweredProtrudingEmitterApertureDrop(emitterFacing, placementRotation)
                    : getLoweredEmitterApertureDrop(emitterFacing, placementRotation);

            start = start.func_178787_e(apertureDrop.func_186678_a(loweredDrop));
        }

        if (emitterState.func_177230_c() == BlockInit.LASER_EMITTER.get()
                || emitterState.func_177230_c() == BlockInit.LASER_EMITTER_LOWERED.get()) {

            start = start.func_178787_e(beamDirection.func_186678_a(0.21875D));

        }

        if (emitterState.func_177230_c() == BlockInit.WALL_LASER_EMITTER.get()
                || emitterState.func_177230_c() == BlockInit.WALL_LASER_EMITTER_LOWERED.get()) {
            start = start.func_178787_e(beamDirection.func_186678_a(-PROTRUDING_EMITTER_BEAM_BACKSET));
        }

        return start;
    }

    // Differs from getLoweredEmitterApertureDrop only for facing DOWN: NORTH and SOUTH still map
    // to their opposite, but EAST, WEST and any other rotation map to the rotation itself where
    // the plain version uses its opposite.
    private static Vector3d getLoweredProtrudingEmitterApertureDrop(Direction emitterFacing, Direction placementRotation) {
        if (emitterFacing == Direction.DOWN) {
            switch (placementRotation) {
                case NORTH:
                    return Vector3d.func_237491_b_(Direction.SOUTH.func_176730_m());
                case SOUTH:
                    return Vector3d.func_237491_b_(Direction.NORTH.func_176730_m());
                default:
                    return Vector3d.func_237491_b_(placementRotation.func_176730_m());
            }
        }

        return getLoweredEmitterApertureDrop(emitterFacing, placementRotation);
    }

    // Unit direction of the aperture drop. Facing UP uses the rotation and facing DOWN uses its
    // opposite. For horizontal facings, SOUTH maps to straight up, NORTH and any unlisted value to
    // straight down, and EAST and WEST to func_176746_e and func_176735_f of the facing.
    private static Vector3d getLoweredEmitterApertureDrop(Direction emitterFacing, Direction placementRotation) {
        switch (emitterFacing) {
            case UP:
                return Vector3d.func_237491_b_(placementRotation.func_176730_m());
            case DOWN:
                return Vector3d.func_237491_b_(placementRotation.func_176734_d().func_176730_m());
            default:
                switch (placementRotation) {
                    case SOUTH:
                        return new Vector3d(0.0D, 1.0D, 0.0D);
                    case EAST:
                        return Vector3d.func_237491_b_(emitterFacing.func_176746_e().func_176730_m());
                    case WEST:
                        return Vector3d.func_237491_b_(emitterFacing.func_176735_f().func_176730_m());
                    case NORTH:
                    default:
                        return new Vector3d(0.0D, -1.0D, 0.0D);
                }
        }
    }

    // Adds the six neighbors of center, skipping excluded and any cell already in seen; a null
    // excluded skips nothing, because equals never matches null. Stored positions pass through
    // func_185334_h.
    private static void addIndicatorPositionsAround(List<BlockPos> positions, Set<BlockPos> seen,
                                                    BlockPos center, BlockPos excluded) {
        for (Direction direction : Direction.values()) {
            BlockPos indicatorPos = center.func_177972_a(direction);
            if (!indicatorPos.equals(excluded) && seen.add(indicatorPos)) {
                positions.add(indicatorPos.func_185334_h());
            }
        }
    }

    // Traces the beam once and stores the result. Each pass casts from start toward start + dir *
    // remaining, then picks the nearest of a configured block, a cube entity, a portal and the
    // collider block hit. Portals, redirection cubes, reflectors, pass-through blocks and relays
    // continue the loop with a new start or direction; anything else adds a final segment and
    // breaks. visualStart marks where the next drawn segment begins and can lag behind start, the
    // trace origin.
    private void rebuildBeamPath(boolean serverEffects) {
        World world = this.field_145850_b;
        if (world == null) {
            return;
        }

        BlockState emitterState = func_195044_w();
        // Off or replaced emitters drop their beam, and on the server their targets are released
        // too.
        if (!(emitterState.func_177230_c() instanceof LaserEmitterBlock) || !emitterState.func_177229_b(LaserEmitterBlock.POWERED)) {
            if (serverEffects) {
                clearTargets();
            } else {
                this.beamSegments.clear();
            }
            return;
        }

        List<LaserSegment> newSegments = new ArrayList<>();
        Set<Target> newTargets = new HashSet<>();
        // Shared by all segments of this trace, so each entity is damaged or processed at most
        // once per rebuild and a redirection cube cannot catch the beam twice.
        Set<Entity> alreadyHit = new HashSet<>();

        Direction emitterFacing = emitterState.func_177229_b(LaserEmitterBlock.FACING);
        Vector3d beamDirection = Vector3d.func_237491_b_(emitterFacing.func_176730_m()).func_72432_b();
        Vector3d start = getEmitterBeamStart(this.field_174879_c, emitterState, emitterFacing, beamDirection);
        Vector3d visualStart = start;
        double remaining = MAX_RANGE;
        int redirects = 0;

        // A blocked face gives no beam at all, not even a zero-length segment.
        if (isEmitterFaceImmediatelyBlocked(world, this.field_174879_c, emitterState, emitterFacing)) {
            if (serverEffects) {
                clearTargets();
            } else {
                this.beamSegments.clear();
            }
            return;
        }

        // The loop ends when a quarter block or less of range remains or after MAX_REDIRECTS
        // continuations; each continue subtracts a positive amount from remaining and counts one
        // redirect.
        while (remaining > 0.25D && redirects < MAX_REDIRECTS) {
            Vector3d dir = normalizeOrFallback(beamDirection, emitterFacing);
            Vector3d wantedEnd = start.func_178787_e(dir.func_186678_a(remaining));

            // The collider trace misses blocks whose collision shape is empty; the grid walk below
            // finds those when a rule makes them reflect, stop or pass the beam.
            BlockRayTraceResult blockHit = world.func_217299_a(new RayTraceContext(start, wantedEnd, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, null));
            Vector3d blockHitPos = blockHit.func_216346_c() == RayTraceResult.Type.BLOCK ? blockHit.func_216347_e() : wantedEnd;
            double blockDist = start.func_72438_d(blockHitPos);

            ConfiguredBlockHit configuredBlockHit = findNearestConfiguredLaserBlockOnRay(world, start, blockHitPos, dir, blockDist);
            // A configured hit replaces the collider hit only when closer by more than
            // PORTAL_HIT_TOLERANCE; its side comes from getBoxHitSide.
            if (configuredBlockHit != null && configuredBlockHit.distance + PORTAL_HIT_TOLERANCE < blockDist) {
                blockHit = new BlockRayTraceResult(configuredBlockHit.hitPos, configuredBlockHit.side, configuredBlockHit.pos, false);
                blockHitPos = configuredBlockHit.hitPos;
                blockDist = configuredBlockHit.distance;
            }

            // Cubes are searched only up to the block hit, but portals up to the full wanted end,
            // so shouldUsePortalHitBeforeBlock can still let a portal just past a portal-like
            // block win.
            EntityRay entityHit = findNearestCubeOnRay(world, start, blockHitPos, alreadyHit);
            PortalRay portalHit = findNearestPortalOnRay(world, start, wantedEnd, dir);

            // A portal beats a cube only when closer by more than the tolerance; on a near tie the
            // cube is taken.
            if (portalHit != null && shouldUsePortalHitBeforeBlock(world, blockHit, blockDist, portalHit) && (entityHit == null || portalHit.distance + PORTAL_HIT_TOLERANCE < entityHit.distance)) {
                // The drawn segment runs VISUAL_OVERLAP past the portal plane, while effects stop
                // at the hit point.
                Vector3d visualPortalEnd = portalHit.hitPos.func_178787_e(dir.func_186678_a(VISUAL_OVERLAP));
                newSegments.add(new LaserSegment(visualStart, visualPortalEnd));
                if (serverEffects) {
                    applyServerLaserSegmentEffects(world, visualStart, portalHit.hitPos, alreadyHit);
                }

                beamDirection = normalizeOrFallback(portalHit.exitDirection, emitterFacing);
                // The EPSILON nudge is larger than PORTAL_HIT_TOLERANCE. If exitPos lies on the
                // exit portal's plane, that plane sits about EPSILON behind the new start. The next
                // portal search (which rejects t < -0.0001) then skips it instead of looping the
                // beam back through at distance zero.
                start = portalHit.exitPos.func_178787_e(beamDirection.func_186678_a(EPSILON));
                visualStart = start;
                // Range drops by the distance to the portal, at least EPSILON; the jump between
                // the two portals itself costs nothing.
                remaining -= Math.max(portalHit.distance, EPSILON);
                redirects++;
                continue;
            }

            if (entityHit != null && entityHit.distance + PORTAL_HIT_TOLERANCE < blockDist) {
                Entity entity = entityHit.entity;
                // The drawn end comes from the cube's own laser model, with the search hit as
                // fallback.
                Vector3d visualEntityHit = getVisualCubeEdgeHit(entity, start, blockHitPos, entityHit.hitPos);
                newSegments.add(new LaserSegment(visualStart, visualEntityHit));
                if (serverEffects) {
                    applyServerLaserSegmentEffects(world, visualStart, entityHit.hitPos, alreadyHit);
                }

                // Only non-fizzling redirection cubes pass the beam on; any other cube falls
                // through to the break and ends the beam at its surface.
                if (isRedirectionLaserEntity(entity)) {
                    markRedirectionLaserEntityActive(entity);
                    alreadyHit.add(entity);
                    beamDirection = normalizeOrFallback(getRedirectionLaserDirection(entity), emitterFacing);
                    start = getRedirectionLaserOutput(entity, beamDirection);
                    visualStart = start;
                    // Each cube redirect costs at least 0.25 of range.
                    remaining -= Math.max(entityHit.distance, 0.25D);
                    redirects++;
                    continue;
                }
            } else if (blockHit.func_216346_c() != RayTraceResult.Type.BLOCK) {
                newSegments.add(new LaserSegment(visualStart, blockHitPos));
                if (serverEffects) {
                    applyServerLaserSegmentEffects(world, visualStart, blockHitPos, alreadyHit);
                }
            } else {
                BlockPos hitPos = blockHit.func_216350_a();
                BlockState hitState = world.func_180495_p(hitPos);
                Block hitBlock = hitState.func_177230_c();

                // Reflection is checked before the pass-through and solid rules, so a reflecting
                // block reflects even if it is also listed as pass-through or solid.
                if (shouldLaserReflect(hitState)) {
                    // The reflection uses the face the trace reports, not the block's shape.
                    Vector3d reflectedDirection = reflectDirection(dir, blockHit.func_216354_b());
                    Vector3d reflectPoint = blockHitPos;

                    newSegments.add(new LaserSegment(visualStart, reflectPoint));
                    if (serverEffects) {
                        applyServerLaserSegmentEffects(world, visualStart, reflectPoint, alreadyHit);
                    }

                    // Tracing resumes EPSILON off the surface, but the drawn segment starts on it,
                    // so consecutive segments join.
                    start = reflectPoint.func_178787_e(reflectedDirection.func_186678_a(EPSILON));
                    visualStart = reflectPoint;
                    beamDirection = reflectedDirection;
                    remaining -= Math.max(blockDist, EPSILON);
                    redirects++;
                    continue;
                }

                // Forced-solid blocks never pass the beam, even when they are also pass-through.
                if (!shouldLaserForceSolid(hitState) && shouldLaserPassThrough(hitState)) {
                    Vector3d transparentExit = stepPastPassThroughHitbox(world, hitState, hitPos, blockHitPos, dir);

                    ImmediateBlockHit immediateBlocked = findImmediateBlockedNeighborAfterPassThrough(
                            world, hitPos, transparentExit, dir);

                    // Nothing blocks the cell past the exit, so tracing resumes there but
                    // visualStart is kept, and the next drawn segment runs straight through the
                    // pass-through block.
                    if (immediateBlocked == null) {
                        remaining -= Math.max(start.func_72438_d(transparentExit), PASS_THROUGH_EXIT_EPSILON);
                        start = transparentExit;
                        redirects++;
                        continue;
                    }

                    // The drawn end backs off to just before the exit, and relays and catchers get
                    // the extra overlap.
                    Vector3d visualImmediateHit = transparentExit.func_178788_d(dir.func_186678_a(PASS_THROUGH_EXIT_EPSILON));

                    if (immediateBlocked.block instanceof LaserRelayBlock || immediateBlocked.block instanceof LaserCatcherBlock) {
                        visualImmediateHit = visualImmediateHit.func_178787_e(dir.func_186678_a(VISUAL_OVERLAP));
                    }

                    newSegments.add(new LaserSegment(visualStart, visualImmediateHit));
                    if (serverEffects) {
                        applyServerLaserSegmentEffects(world, visualStart, visualImmediateHit, alreadyHit);
                    }

                    // Reactions to the blocking neighbor, in this order: TNT is ignited on the
                    // server; a relay becomes a side-less target and the beam goes on past it; a
                    // catcher becomes a target only when the exit point lies in its activation
                    // window; and anything else gets sparks when effects are off.
                    if (serverEffects && immediateBlocked.block == Blocks.field_150335_W) {
                        igniteTnt(world, immediateBlocked.pos);
                    } else if (immediateBlocked.block instanceof LaserRelayBlock) {
                        Target target = new Target(immediateBlocked.pos, null);
                        newTargets.add(target);

                        remaining -= Math.max(start.func_72438_d(transparentExit), PASS_THROUGH_EXIT_EPSILON);
                        start = transparentExit.func_178787_e(dir.func_186678_a(PASS_THROUGH_EXIT_EPSILON));
                        visualStart = start;
                        redirects++;
                        continue;
                    } else if (immediateBlocked.block instanceof LaserCatcherBlock) {
                        // The pass-through exit point serves as the hit point on the catcher's
                        // face.
                        if (isLaserInsideCatcherActivationWindow(immediateBlocked.state, immediateBlocked.pos, immediateBlocked.side, transparentExit)) {
                            newTargets.add(new Target(immediateBlocked.pos, immediateBlocked.side));
                        }
                    } else if (!serverEffects) {
                        emitWallSparks(world, visualImmediateHit, immediateBlocked.side, dir);
                    }
                } else {
                    // Plain block hit: the same order of reactions as the pass-through branch,
                    // using the trace hit point and face.
                    Vector3d visualBlockHit = blockHitPos;
                    if (hitBlock instanceof LaserRelayBlock || hitBlock instanceof LaserCatcherBlock) {
                        visualBlockHit = blockHitPos.func_178787_e(dir.func_186678_a(VISUAL_OVERLAP));
                    }

                    newSegments.add(new LaserSegment(visualStart, visualBlockHit));
                    if (serverEffects) {
                        applyServerLaserSegmentEffects(world, visualStart, blockHitPos, alreadyHit);
                    }

                    if (serverEffects && hitBlock == Blocks.field_150335_W) {
                        igniteTnt(world, hitPos);
                    } else if (hitBlock instanceof LaserRelayBlock) {
                        Target target = new Target(hitPos, null);
                        newTargets.add(target);
                        // A relay registers as a target with no side and lets the beam go on in
                        // the same direction, starting EPSILON past the hit point.
                        start = blockHitPos.func_178787_e(dir.func_186678_a(EPSILON));
                        visualStart = start;
                        remaining -= Math.max(blockDist, EPSILON);
                        redirects++;
                        continue;
                    } else if (hitBlock instanceof LaserCatcherBlock) {
                        // A catcher counts only when hit on its facing side inside the window; a
                        // hit elsewhere still ends the beam.
                        if (isLaserInsideCatcherActivationWindow(hitState, hitPos, blockHit.func_216354_b(), blockHitPos)) {
                            newTargets.add(new Target(hitPos, blockHit.func_216354_b()));
                        }
                    } else if (!serverEffects) {
                        emitWallSparks(world, blockHitPos, blockHit.func_216354_b(), dir);
                    }
                }
            }

            // Every branch that does not continue reaches here, and the beam ends.
            break;
        }

        // The list is replaced only after the loop, so it always holds one whole trace.
        this.beamSegments.clear();
        this.beamSegments.addAll(newSegments);

        // Target changes are applied once per trace, after all targets are known.
        if (serverEffects) {
            applyTargetChanges(world, newTargets);
        }
    }


    // True when the hit is on the catcher's FACING side and both in-face coordinates, measured
    // from the block corner, lie in the aperture. Example: a catcher at (4,64,7) facing NORTH, hit
    // at (4.5, 64.9, 7.0), gives x = 0.5, inside, but y = 0.9, outside, so the result is false.
    private static boolean isLaserInsideCatcherActivationWindow(BlockState state, BlockPos pos, Direction hitSide, Vector3d hitPos) {
        if (state == null || !(state.func_177230_c() instanceof LaserCatcherBlock) || pos == null || hitSide == null || hitPos == null) {
            return false;
        }

        Direction facing = state.func_177229_b(LaserCatcherBlock.FACING);
        if (facing != hitSide) {
            return false;
        }

        double x = hitPos.field_72450_a - pos.func_177958_n();
        double y = hitPos.field_72448_b - pos.func_177956_o();
        double z = hitPos.field_72449_c - pos.func_177952_p();

        switch (facing) {
            case NORTH:
            case SOUTH:
                return isInsideCenteredCatcherAperture(x) && isInsideCenteredCatcherAperture(y);
            case EAST:
            case WEST:
                return isInsideCenteredCatcherAperture(z) && isInsideCenteredCatcherAperture(y);
            case UP:
            case DOWN:
                return isInsideCenteredCatcherAperture(x) && isInsideCenteredCatcherAperture(z);
            default:
                return false;
        }
    }

    // Inclusive bounds: 0.1235 is CATCHER_ACTIVATION_MIN minus CATCHER_ACTIVATION_EPSILON, and
    // 0.8765 is CATCHER_ACTIVATION_MAX plus it.
    private static boolean isInsideCenteredCatcherAperture(double coordinate) {
        return coordinate >= 0.1235D && coordinate <= 0.8765D;
    }

    // Decides whether the block right in front of the emitter swallows the beam before any trace.
    // Wall emitters skip the check. Air, relays and catchers never block, and reflectors and
    // forced-solid blocks always do. An explicit pass-through setting decides next, then a default
    // pass-through block lets the beam out; otherwise any non-empty collision shape blocks.
    private static boolean isEmitterFaceImmediatelyBlocked(World world, BlockPos emitterPos, BlockState emitterState, Direction emitterFacing) {
        if (world == null || emitterPos == null || emitterFacing == null) {
            return false;
        }

        if (emitterState != null && (
                emitterState.func_177230_c() == BlockInit.WALL_LASER_EMITTER.get()
                        || emitterState.func_177230_c() == BlockInit.WALL_LASER_EMITTER_LOWERED.get())) {
            return false;
        }

        BlockPos frontPos = emitterPos.func_177972_a(emitterFacing);
        BlockState frontState = world.func_180495_p(frontPos);
        Block frontBlock = frontState.func_177230_c();

        if (frontState.isAir(world, frontPos)) {
            return false;
        }

        // Relays and catchers directly in front of the aperture still receive the beam.
        if (frontBlock instanceof LaserRelayBlock || frontBlock instanceof LaserCatcherBlock) {
            return false;
        }

        if (shouldLaserReflect(frontState) || shouldLaserForceSolid(frontState)) {
            return true;
        }

        if (isLaserPassThroughConfigured(frontState)) {
            return !shouldLaserPassThrough(frontState);
        }

        if (shouldLaserPassThrough(frontState)) {
            return false;
        }

        VoxelShape shape = frontState.func_196952_d(world, frontPos);
        return !shape.func_197766_b();
    }

    // Config and datapack blacklists override both whitelists, so a block listed on both sides is
    // not forced solid.
    private static boolean shouldLaserForceSolid(BlockState state) {
        if (state == null || state.func_177230_c() == null) {
            return false;
        }

        ResourceLocation id = state.func_177230_c().getRegistryName();

        if (GlacierConfig.isLaserSolidBlacklisted(id) || isLaserSolidDatapackBlacklisted(state)) {
            return false;
        }

        return GlacierConfig.isLaserSolidWhitelisted(id)
                || isLaserSolidDatapackWhitelisted(state);
    }

    // Same precedence as forced-solid: any blacklist wins, then any whitelist, then only the
    // default reflective id reflects.
    private static boolean shouldLaserReflect(BlockState state) {
        if (state == null || state.func_177230_c() == null) {
            return false;
        }

        ResourceLocation id = state.func_177230_c().getRegistryName();
        if (GlacierConfig.isLaserReflectingBlacklisted(id) || isLaserReflectingDatapackBlacklisted(state)) {
            return false;
        }

        if (GlacierConfig.isLaserReflectingWhitelisted(id) || isLaserReflectingDatapackWhitelisted(state)) {
            return true;
        }

        return isDefaultReflectiveTintedGlass(id);
    }

    private static boolean isDefaultReflectiveTintedGlass(ResourceLocation id) {
        return VANILLA_BACKPORT_TINTED_GLASS.equals(id);
    }

    // Mirrors the incoming direction across the face normal: r = d - 2(d·n)n. Example: d = (0.707,
    // -0.707, 0) hitting face UP, n = (0,1,0), gives d·n = -0.707, so r = (0.707, 0.707, 0). A
    // zero direction falls back to pointing into the face, and a zero result falls back to the
    // face normal.
    private static Vector3d reflectDirection(Vector3d direction, Direction hitSide) {
        Vector3d normal = Vector3d.func_237491_b_(hitSide.func_176730_m()).func_72432_b();
        Vector3d incoming = normalizeOrFallback(direction, hitSide.func_176734_d());
        double dot = incoming.func_72430_b(normal);
        Vector3d reflected = incoming.func_178788_d(normal.func_186678_a(2.0D * dot));
        return normalizeOrFallback(reflected, hitSide);
    }

    // Precedence, first match wins: blacklists, whitelists, the field_151592_s material, three
    // listed blocks, registry paths containing either of the two field fragments, then
    // isBridaZoMeshOrFrame.
    private static boolean shouldLaserPassThrough(BlockState state) {
        Block block = state.func_177230_c();
        ResourceLocation id = block.getRegistryName();
        if (GlacierConfig.isLaserPassThroughBlacklisted(id) || isLaserPassThroughDatapackBlacklisted(state)) {
            return false;
        }

        if (GlacierConfig.isLaserPassThroughWhitelisted(id) || isLaserPassThroughDatapackWhitelisted(state)) {
            return true;
        }

        if (state.func_185904_a() == Material.field_151592_s) {
            return true;
        }

        if (block == Blocks.field_235341_dI_ || block == Blocks.field_150411_aY || block == Blocks.field_180401_cv) {
            return true;
        }

        if (id != null) {
            String path = id.func_110623_a();
            if (path != null && (
                    path.contains("force_deflection_field")
                            || path.contains("physics_repulsion_field"))) {
                return true;
            }
        }

        return isBridaZoMeshOrFrame(state);
    }

    // True when any config list or datapack tag mentions the block for pass-through, whatever the
    // verdict; this lets an explicit setting override the shape-based default.
    private static boolean isLaserPassThroughConfigured(BlockState state) {
        if (state == null || state.func_177230_c() == null) {
            return false;
        }

        ResourceLocation id = state.func_177230_c().getRegistryName();
        return GlacierConfig.isLaserPassThroughBlacklisted(id)
                || GlacierConfig.isLaserPassThroughWhitelisted(id)
                || isLaserPassThroughDatapackBlacklisted(state)
                || isLaserPassThroughDatapackWhitelisted(state);
    }

    private static boolean isLaserPassThroughDatapackWhitelisted(BlockState state) {
        return hasBlockTag(state, LASER_PASS_THROUGH_WHITELIST_TAG)
                || hasBlockTag(state, LASER_PASS_THROUGH_NESTED_WHITELIST_TAG);
    }

    private static boolean isLaserPassThroughDatapackBlacklisted(BlockState state) {
        return hasBlockTag(state, LASER_PASS_THROUGH_BLACKLIST_TAG)
                || hasBlockTag(state, LASER_PASS_THROUGH_NESTED_BLACKLIST_TAG);
    }

    private static boolean isLaserReflectingDatapackWhitelisted(BlockState state) {
        return hasBlockTag(state, LASER_REFLECTING_WHITELIST_TAG)
                || hasBlockTag(state, LASER_REFLECTING_NESTED_WHITELIST_TAG);
    }

    private static boolean isLaserReflectingDatapackBlacklisted(BlockState state) {
        return hasBlockTag(state, LASER_REFLECTING_BLACKLIST_TAG)
                || hasBlockTag(state, LASER_REFLECTING_NESTED_BLACKLIST_TAG);
    }


    private static boolean isLaserSolidDatapackWhitelisted(BlockState state) {
        return hasBlockTag(state, LASER_SOLID_WHITELIST_TAG)
                || hasBlockTag(state, LASER_SOLID_NESTED_WHITELIST_TAG);
    }

    private static boolean isLaserSolidDatapackBlacklisted(BlockState state) {
        return hasBlockTag(state, LASER_SOLID_BLACKLIST_TAG)
                || hasBlockTag(state, LASER_SOLID_NESTED_BLACKLIST_TAG);
    }

    // Looks the tag up by id in the block tag collection; a missing tag or any exception counts as
    // not tagged.
    private static boolean hasBlockTag(BlockState state, ResourceLocation tagId) {
        if (state == null || state.func_177230_c() == null || tagId == null) {
            return false;
        }

        try {
            ITag<Block> tag = BlockTags.func_199896_a().func_199910_a(tagId);
            return tag != null && tag.func_230235_a_(state.func_177230_c());
        } catch (Throwable ignored) {
            return false;
        }
    }

    // Matches blocks whose namespace contains portal and whose path contains one of the listed
    // fragments.
    private static boolean isBridaZoMeshOrFrame(BlockState state) {
        if (state == null || state.func_177230_c() == null) {
            return false;
        }

        ResourceLocation id = state.func_177230_c().getRegistryName();
        if (id == null) {
            return false;
        }

        String namespace = id.func_110624_b();
        String path = id.func_110623_a();
        if (namespace == null || !namespace.contains("portal")) {
            return false;
        }

        return path.contains("mesh")
                || path.contains("frame")
                || path.contains("wire_mesh")
                || path.contains("barred_iron")
                || path.contains("meshed_iron");
    }

    // Voxel walk along the ray that finds blocks with an empty collision shape but a configured
    // laser rule, which the collider trace cannot see. Cells are visited in the order the ray
    // enters them, and in each candidate the interaction shape's boxes are clipped and the nearest
    // hit kept. Returns null when the segment is not finite or is no longer than EPSILON.
    private static ConfiguredBlockHit findNearestConfiguredLaserBlockOnRay(World world, Vector3d start, Vector3d end, Vector3d direction, double maxDistance) {
        double segmentDistance = Math.min(start.func_72438_d(end), maxDistance);
        if (!Double.isFinite(segmentDistance) || segmentDistance <= EPSILON) {
            return null;
        }

        Vector3d dir = normalizeOrFallback(direction, Direction.NORTH);
        // Cell holding the start. A zero direction component gets step -1 but never advances,
        // because its crossing distance is infinite.
        int x = (int) Math.floor(start.field_72450_a);
        int y = (int) Math.floor(start.field_72448_b);
        int z = (int) Math.floor(start.field_72449_c);

        int stepX = dir.field_72450_a > 0.0D ? 1 : -1;
        int stepY = dir.field_72448_b > 0.0D ? 1 : -1;
        int stepZ = dir.field_72449_c > 0.0D ? 1 : -1;

        // tMax is the ray distance to the next boundary on each axis, and tDelta the distance
        // between boundaries. Example: start x = 2.3 and dir x = 0.5 give boundary 3, tMaxX = (3 -
        // 2.3) / 0.5 = 1.4 and tDeltaX = 1 / 0.5 = 2.
        double tMaxX = initialRayCellDistance(start.field_72450_a, x, dir.field_72450_a, stepX);
        double tMaxY = initialRayCellDistance(start.field_72448_b, y, dir.field_72448_b, stepY);
        double tMaxZ = initialRayCellDistance(start.field_72449_c, z, dir.field_72449_c, stepZ);
        double tDeltaX = rayCellStepDistance(dir.field_72450_a);
        double tDeltaY = rayCellStepDistance(dir.field_72448_b);
        double tDeltaZ = rayCellStepDistance(dir.field_72449_c);

        ConfiguredBlockHit best = null;
        int checkedCells = 0;
        double currentDistance = 0.0D;

        // Stops past the segment end plus tolerance, or after MAX_CONFIGURED_RAY_CELLS cells,
        // whichever comes first.
        while (currentDistance <= segmentDistance + PORTAL_HIT_TOLERANCE && checkedCells++ < MAX_CONFIGURED_RAY_CELLS) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = world.func_180495_p(pos);

            // Only blocks without a collision shape are missed by the collider ray trace.
            if (!state.isAir(world, pos) && state.func_196952_d(world, pos).func_197766_b()
                    && (shouldLaserReflect(state) || shouldLaserForceSolid(state) || isLaserPassThroughConfigured(state))) {
                VoxelShape interactionShape = getLaserInteractionShape(world, state, pos);

                if (!interactionShape.func_197766_b()) {
                    for (AxisAlignedBB localBox : interactionShape.func_197756_d()) {
                        AxisAlignedBB box = localBox.func_186670_a(pos);
                        Optional<Vector3d> hit = box.func_216365_b(start, end);
                        if (!hit.isPresent()) {
                            continue;
                        }

                        double distance = start.func_72438_d(hit.get());
                        // Hits closer than EPSILON are skipped, so the surface the beam just left
                        // is not hit again.
                        if (distance < EPSILON || distance > segmentDistance + PORTAL_HIT_TOLERANCE) {
                            continue;
                        }

                        if (best == null || distance < best.distance) {
                            best = new ConfiguredBlockHit(pos, hit.get(), getBoxHitSide(box, hit.get(), dir), distance);
                        }
                    }
                }
            }

            // Every later cell lies beyond the next boundary, so a hit at or before it cannot be
            // beaten and the walk stops early.
            if (best != null && best.distance <= nextRayCellBoundaryDistance(tMaxX, tMaxY, tMaxZ) + PORTAL_HIT_TOLERANCE) {
                return best;
            }

            // Steps into the neighbor across the nearest boundary; ties prefer x, then y.
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                currentDistance = tMaxX;
                tMaxX += tDeltaX;
                x += stepX;
            } else if (tMaxY <= tMaxZ) {
                currentDistance = tMaxY;
                tMaxY += tDeltaY;
                y += stepY;
            } else {
                currentDistance = tMaxZ;
                tMaxZ += tDeltaZ;
                z += stepZ;
            }
        }

        return best;
    }

    // Distance along the ray to the first boundary on one axis: infinite for a near-zero
    // component, and clamped to zero if the start is already past the boundary.
    private static double initialRayCellDistance(double startCoord, int cellCoord, double directionCoord, int step) {
        if (Math.abs(directionCoord) < 0.000001D) {
            return Double.POSITIVE_INFINITY;
        }

        double boundary = step > 0 ? cellCoord + 1.0D : cellCoord;
        double distance = (boundary - startCoord) / directionCoord;
        return distance < 0.0D ? 0.0D : distance;
    }

    // Distance between successive boundaries on one axis, infinite when the component is near
    // zero.
    private static double rayCellStepDistance(double directionCoord) {
        return Math.abs(directionCoord) < 0.000001D ? Double.POSITIVE_INFINITY : Math.abs(1.0D / directionCoord);
    }

    private static double nextRayCellBoundaryDistance(double tMaxX, double tMaxY, double tMaxZ) {
        return Math.min(tMaxX, Math.min(tMaxY, tMaxZ));
    }

    // Names the face by which box face the hit lies on within 0.0001, checked in the order west,
    // east, down, up, north, south. If none matches, the face opposing the direction's largest
    // component is used; for example, a direction mostly along +x gives WEST.
    private static Direction getBoxHitSide(AxisAlignedBB box, Vector3d hit, Vector3d direction) {
        double edge = 0.0001D;
        if (hit.field_72450_a <= box.field_72340_a + edge) {
            return Direction.WEST;
        }
        if (hit.field_72450_a >= box.field_72336_d - edge) {
            return Direction.EAST;
        }
        if (hit.field_72448_b <= box.field_72338_b + edge) {
            return Direction.DOWN;
        }
        if (hit.field_72448_b >= box.field_72337_e - edge) {
            return Direction.UP;
        }
        if (hit.field_72449_c <= box.field_72339_c + edge) {
            return Direction.NORTH;
        }
        if (hit.field_72449_c >= box.field_72334_f - edge) {
            return Direction.SOUTH;
        }

        double absX = Math.abs(direction.field_72450_a);
        double absY = Math.abs(direction.field_72448_b);
        double absZ = Math.abs(direction.field_72449_c);
        if (absX >= absY && absX >= absZ) {
            return direction.field_72450_a > 0.0D ? Direction.WEST : Direction.EAST;
        }
        if (absY >= absX && absY >= absZ) {
            return direction.field_72448_b > 0.0D ? Direction.DOWN : Direction.UP;
        }
        return direction.field_72449_c > 0.0D ? Direction.NORTH : Direction.SOUTH;
    }

    // Uses the collision shape when it has boxes, otherwise the shape from func_196954_c, so
    // blocks without collision can still be clipped against.
    private static VoxelShape getLaserInteractionShape(World world, BlockState state, BlockPos pos) {
        VoxelShape collisionShape = state.func_196952_d(world, pos);
        if (!collisionShape.func_197766_b()) {
            return collisionShape;
        }

        return state.func_196954_c(world, pos);
    }

    // Moves from the entry point to just past the far side of the block's shape. Example: a
    // full-cube shape spanning x 5 to 6, hit at x 5.0 moving +x, gives insidePoint 5.00005, exit
    // distance 0.99995 and result x = 6.00005. When no box contains the inside point, an
    // outline-shape block is stepped over by one nudge and a collision-shape block by its whole
    // cell.
    private static Vector3d stepPastPassThroughHitbox(World world, BlockState state, BlockPos blockPos, Vector3d hitPos, Vector3d direction) {
        VoxelShape collisionShape = state.func_196952_d(world, blockPos);
        boolean usingOutlineShape = collisionShape.func_197766_b();
        VoxelShape shape = usingOutlineShape ? getLaserInteractionShape(world, state, blockPos) : collisionShape;
        if (shape.func_197766_b()) {
            return hitPos.func_178787_e(direction.func_186678_a(PASS_THROUGH_EXIT_EPSILON));
        }

        Vector3d insidePoint = hitPos.func_178787_e(direction.func_186678_a(PASS_THROUGH_EXIT_EPSILON));
        double exitDistance = findNearestExitDistance(shape, blockPos, insidePoint, direction);
        if (Double.isFinite(exitDistance)) {
            return insidePoint.func_178787_e(direction.func_186678_a(exitDistance + PASS_THROUGH_EXIT_EPSILON));
        }

        if (usingOutlineShape) {
            return hitPos.func_178787_e(direction.func_186678_a(PASS_THROUGH_EXIT_EPSILON));
        }

        return stepPastWholeBlockCell(hitPos, direction, blockPos);
    }

    // Considers only boxes containing the point within 0.001 and returns the smallest non-negative
    // exit distance, or infinity when none contains it.
    private static double findNearestExitDistance(VoxelShape shape, BlockPos blockPos, Vector3d insidePoint, Vector3d direction) {
        double best = Double.POSITIVE_INFINITY;
        for (AxisAlignedBB localBox : shape.func_197756_d()) {
            AxisAlignedBB worldBox = localBox.func_186670_a(blockPos);
            if (!containsPoint(worldBox, insidePoint, 0.001D)) {
                continue;
            }

            double exit = distanceToExitBox(worldBox, insidePoint, direction);
            if (exit >= 0.0D && exit < best) {
                best = exit;
            }
        }

        return best;
    }

    // Ray distance from a point inside a box to the first face it leaves through, the least over
    // axes with a non-zero component. Example: point x 5.2, direction (1,0,0) and box maxX 6 give
    // 0.8.
    private static double distanceToExitBox(AxisAlignedBB box, Vector3d point, Vector3d direction) {
        double best = Double.POSITIVE_INFINITY;

        if (direction.field_72450_a > 0.000001D) {
            best = Math.min(best, (box.field_72336_d - point.field_72450_a) / direction.field_72450_a);
        } else if (direction.field_72450_a < -0.000001D) {
            best = Math.min(best, (box.field_72340_a - point.field_72450_a) / direction.field_72450_a);
        }

        if (direction.field_72448_b > 0.000001D) {
            best = Math.min(best, (box.field_72337_e - point.field_72448_b) / direction.field_72448_b);
        } else if (direction.field_72448_b < -0.000001D) {
            best = Math.min(best, (box.field_72338_b - point.field_72448_b) / direction.field_72448_b);
        }

        if (direction.field_72449_c > 0.000001D) {
            best = Math.min(best, (box.field_72334_f - point.field_72449_c) / direction.field_72449_c);
        } else if (direction.field_72449_c < -0.000001D) {
            best = Math.min(best, (box.field_72339_c - point.field_72449_c) / direction.field_72449_c);
        }

        return best;
    }

    /**
     * Probes the block just past a pass-through exit. Returns it when it should stop the beam there:
     * forced-solid blocks, blocks configured as not pass-through, or blocks whose collision shape
     * contains the probe point. Reflectors and pass-through blocks return null.
     */
    private static ImmediateBlockHit findImmediateBlockedNeighborAfterPassThrough(World world, BlockPos passThroughPos,
                                                                               Vector3d passThroughExit, Vector3d direction) {
        // The probe lands PASS_THROUGH_EXIT_EPSILON past the exit; if it is still in the
        // pass-through cell, the block is left to the next trace.
        Vector3d probe = passThroughExit.func_178787_e(direction.func_186678_a(PASS_THROUGH_EXIT_EPSILON));
        BlockPos probePos = new BlockPos(probe.field_72450_a, probe.field_72448_b, probe.field_72449_c);
        if (probePos.equals(passThroughPos)) {
            return null;
        }

        BlockState probeState = world.func_180495_p(probePos);
        if (shouldLaserReflect(probeState)) {
            return null;
        }

        if (!shouldLaserForceSolid(probeState) && shouldLaserPassThrough(probeState)) {
            return null;
        }

        // The neighbor's side facing back along the beam, derived from the reversed direction.
        Direction side = Direction.func_210769_a(-direction.field_72450_a, -direction.field_72448_b, -direction.field_72449_c);

        if (shouldLaserForceSolid(probeState) || (isLaserPassThroughConfigured(probeState) && !shouldLaserPassThrough(probeState))) {
            return new ImmediateBlockHit(probePos, probeState, probeState.func_177230_c(), side);
        }

        VoxelShape collisionShape = probeState.func_196952_d(world, probePos);
        if (!collisionShape.func_197766_b() && shapeContainsWorldPoint(collisionShape, probePos, probe, 0.001D)) {
            return new ImmediateBlockHit(probePos, probeState, probeState.func_177230_c(), side);
        }

        return null;
    }

    private static boolean shapeContainsWorldPoint(VoxelShape shape, BlockPos blockPos, Vector3d point, double inflate) {
        for (AxisAlignedBB localBox : shape.func_197756_d()) {
            if (containsPoint(localBox.func_186670_a(blockPos), point, inflate)) {
                return true;
            }
        }
        return false;
    }

    // Inclusive test with every face pushed out by inflate.
    private static boolean containsPoint(AxisAlignedBB box, Vector3d point, double inflate) {
        return point.field_72450_a >= box.field_72340_a - inflate && point.field_72450_a <= box.field_72336_d + inflate
                && point.field_72448_b >= box.field_72338_b - inflate && point.field_72448_b <= box.field_72337_e + inflate
                && point.field_72449_c >= box.field_72339_c - inflate && point.field_72449_c <= box.field_72334_f + inflate;
    }

    // Moves to the nearest cell face ahead of the hit on any axis, plus one nudge. Example: cell x
    // 5 to 6, hit at x 5.3 moving +x, gives t = 0.7 and result x = 6.00005. With no positive plane
    // distance, only two nudges are taken.
    private static Vector3d stepPastWholeBlockCell(Vector3d hitPos, Vector3d direction, BlockPos blockPos) {
        double t = Double.POSITIVE_INFINITY;

        if (Math.abs(direction.field_72450_a) > 0.000001D) {
            double planeX = direction.field_72450_a > 0.0D ? blockPos.func_177958_n() + 1.0D : blockPos.func_177958_n();
            double tx = (planeX - hitPos.field_72450_a) / direction.field_72450_a;
            if (tx > 0.0D) {
                t = Math.min(t, tx);
            }
        }

        if (Math.abs(direction.field_72448_b) > 0.000001D) {
            double planeY = direction.field_72448_b > 0.0D ? blockPos.func_177956_o() + 1.0D : blockPos.func_177956_o();
            double ty = (planeY - hitPos.field_72448_b) / direction.field_72448_b;
            if (ty > 0.0D) {
                t = Math.min(t, ty);
            }
        }

        if (Math.abs(direction.field_72449_c) > 0.000001D) {
            double planeZ = direction.field_72449_c > 0.0D ? blockPos.func_177952_p() + 1.0D : blockPos.func_177952_p();
            double tz = (planeZ - hitPos.field_72449_c) / direction.field_72449_c;
            if (tz > 0.0D) {
                t = Math.min(t, tz);
            }
        }

        if (!Double.isFinite(t)) {
            t = PASS_THROUGH_EXIT_EPSILON;
        }

        return hitPos.func_178787_e(direction.func_186678_a(t + PASS_THROUGH_EXIT_EPSILON));
    }


    // A portal is used when there is no block hit, when it is nearer by more than the tolerance,
    // or when it lies within 0.18 past the block and that block's registry id mentions portal, so
    // such a block does not hide a portal just behind it.
    private static boolean shouldUsePortalHitBeforeBlock(World world, BlockRayTraceResult blockHit, double blockDist, PortalRay portalHit) {
        if (portalHit == null) {
            return false;
        }

        if (blockHit == null || blockHit.func_216346_c() != RayTraceResult.Type.BLOCK) {
            return true;
        }

        if (portalHit.distance + PORTAL_HIT_TOLERANCE < blockDist) {
            return true;
        }

        if (portalHit.distance <= blockDist + PORTAL_SOLID_SURFACE_GRACE) {
            BlockState firstState = world.func_180495_p(blockHit.func_216350_a());
            return isPortalLikeBlock(firstState);
        }

        return false;
    }

    private static boolean isPortalLikeBlock(BlockState state) {
        if (state == null || state.func_177230_c() == null) {
            return false;
        }

        ResourceLocation id = state.func_177230_c().getRegistryName();
        if (id == null) {
            return false;
        }

        String namespace = id.func_110624_b();
        String path = id.func_110623_a();
        return containsPortalName(namespace) || containsPortalName(path);
    }

    // Case-insensitive substring match using Locale.ROOT.
    private static boolean containsPortalName(String value) {
        if (value == null) {
            return false;
        }

        String lower = value.toLowerCase(Locale.ROOT);
        return lower.contains("portal");
    }

    // Intersects the ray with the plane of each open, linked portal in the search box and keeps
    // the nearest whose hit lies in its opening. The distance is t = ((center - start)·n) /
    // (dir·n); for start (0,0,0), dir (1,0,0), center (5,0,0) and n (-1,0,0) that is -5 / -1 = 5.
    // A hit slightly behind the start, within tolerance, is moved to t = 0, and teleportPoint and
    // teleportVector give the exit point and direction.
    private static PortalRay findNearestPortalOnRay(World world, Vector3d start, Vector3d end, Vector3d direction) {
        Vector3d dir = direction.func_72432_b();
        // The search box spans the segment plus 1.25 on every side.
        AxisAlignedBB search = new AxisAlignedBB(
                Math.min(start.field_72450_a, end.field_72450_a),
                Math.min(start.field_72448_b, end.field_72448_b),
                Math.min(start.field_72449_c, end.field_72449_c),
                Math.max(start.field_72450_a, end.field_72450_a),
                Math.max(start.field_72448_b, end.field_72448_b),
                Math.max(start.field_72449_c, end.field_72449_c)
        ).func_186662_g(1.25D);

        PortalRay best = null;
        for (PortalEntity portal : PortalEntity.getOpenPortals(world, search, candidate -> true)) {
            Optional<PortalEntity> otherOptional = portal.getOtherPortal();
            if (!otherOptional.isPresent()) {
                continue;
            }

            PortalEntity otherPortal = otherOptional.get();

            // Portals linked into another world are skipped, because the trace stays in this one.
            if (otherPortal.field_70170_p != world) {
                continue;
            }

            PortalPlane plane = getPortalPlane(portal);
            Vector3d normal = plane.normal;
            double denom = dir.func_72430_b(normal);

            // A ray parallel to the portal plane never enters it.
            if (Math.abs(denom) <= 0.000001D) {
                continue;
            }

            Vector3d portalPos = plane.center;
            double t = portalPos.func_178788_d(start).func_72430_b(normal) / denom;
            double maxDistance = start.func_72438_d(end);
            if (t < -PORTAL_HIT_TOLERANCE || t > maxDistance + EPSILON) {
                continue;
            }

            if (t < 0.0D) {
                t = 0.0D;
            }

            Vector3d hit = start.func_178787_e(dir.func_186678_a(t));
            Vector3d rel = hit.func_178788_d(portalPos);
            if (!isWithinPortalOpening(portal, hit, rel, plane)) {
                continue;
            }

            Vector3d exitPos = portal.teleportPoint(new Vec3(hit)).to3d();
            Vector3d exitDir = portal.teleportVector(new Vec3(dir)).to3d();
            // A zero exit direction cannot carry the beam on.
            if (exitDir.func_189985_c() <= 0.000001D) {
                continue;
            }
            exitDir = exitDir.func_72432_b();

            PortalRay ray = new PortalRay(portal, otherPortal, hit, exitPos, exitDir, t);
            if (best == null || ray.distance < best.distance) {
                best = ray;
            }
        }

        return best;
    }

    // Accepts a hit within 0.56 along right and 1.08 along up from the center; otherwise it falls
    // back to the portal's func_174813_aQ box grown by 0.02, where any exception means no hit.
    private static boolean isWithinPortalOpening(PortalEntity portal, Vector3d hit, Vector3d rel, PortalPlane plane) {
        if (Math.abs(rel.func_72430_b(plane.right)) <= PORTAL_HALF_WIDTH_TOLERANCE
                && Math.abs(rel.func_72430_b(plane.up)) <= PORTAL_HALF_HEIGHT_TOLERANCE) {
            return true;
        }

        try {
            return portal.func_174813_aQ().func_186662_g(0.02D).func_72318_a(hit);
        } catch (Throwable ignored) {
            return false;
        }
    }

    // Builds an orthonormal frame for the portal, with func_174811_aO as the fallback normal. Up
    // comes from a slanted-portal hook or the up vector, minus its component along the normal; if
    // nothing is left, the plain up vector and then world y or world z are tried. Right is up ×
    // normal, with its own fallbacks.
    private static PortalPlane getPortalPlane(PortalEntity portal) {
        Vector3d normal = normalizeOrFallback(new Vec3(portal.getNormal()).to3d(), portal.func_174811_aO());

        Vector3d up = getOptionalSlantedPortalUp(portal)
                .orElse(Vector3d.func_237491_b_(portal.getUpVector().func_176730_m()).func_72432_b());
        up = up.func_178788_d(normal.func_186678_a(up.func_72430_b(normal)));
        if (up.func_189985_c() <= 0.000001D) {
            up = Vector3d.func_237491_b_(portal.getUpVector().func_176730_m()).func_72432_b();
            up = up.func_178788_d(normal.func_186678_a(up.func_72430_b(normal)));
        }
        if (up.func_189985_c() <= 0.000001D) {
            up = Math.abs(normal.field_72448_b) < 0.9D
                    ? new Vector3d(0.0D, 1.0D, 0.0D)
                    : new Vector3d(0.0D, 0.0D, 1.0D);
            up = up.func_178788_d(normal.func_186678_a(up.func_72430_b(normal)));
        }
        up = up.func_72432_b();

        Vector3d right = up.func_72431_c(normal);
        if (right.func_189985_c() <= 0.000001D) {
            right = normal.func_72431_c(new Vector3d(0.0D, 1.0D, 0.0D));
            if (right.func_189985_c() <= 0.000001D) {
                right = normal.func_72431_c(new Vector3d(0.0D, 0.0D, 1.0D));
            }
        }
        right = right.func_72432_b();

        return new PortalPlane(portal.func_213303_ch(), normal, right, up);
    }

    // Looks up a slanted-portal interface by reflection. The up vector is returned normalized only
    // when the class exists, the portal implements it, its slant flag is true and the vector is
    // non-zero; any failure, including a missing class, gives empty.
    private static Optional<Vector3d> getOptionalSlantedPortalUp(PortalEntity portal) {
        try {
            Class<?> slantedPortalInterface = Class.forName("net.slantedportals.ISlantedPortal");
            if (!slantedPortalInterface.isInstance(portal)) {
                return Optional.empty();
            }

            Object isSlanted = slantedPortalInterface.getMethod("slantedportals$isSlanted").invoke(portal);
            if (!(isSlanted instanceof Boolean) || !(Boolean) isSlanted) {
                return Optional.empty();
            }

            Object up = slantedPortalInterface.getMethod("slantedportals$getSlantUp").invoke(portal);
            if (up instanceof Vec3) {
                Vector3d vec = ((Vec3) up).to3d();
                if (vec.func_189985_c() > 0.000001D) {
                    return Optional.of(vec.func_72432_b());
                }
            }
        } catch (Throwable ignored) {
        }

        return Optional.empty();
    }

    // Finds cube entities in the segment's box grown by 0.75, skipping those already hit this
    // trace, and returns the one whose laser model the segment clips nearest to start.
    private static EntityRay findNearestCubeOnRay(World world, Vector3d start, Vector3d end, Set<Entity> alreadyHit) {
        AxisAlignedBB search = new AxisAlignedBB(
                Math.min(start.field_72450_a, end.field_72450_a),
                Math.min(start.field_72448_b, end.field_72448_b),
                Math.min(start.field_72449_c, end.field_72449_c),
                Math.max(start.field_72450_a, end.field_72450_a),
                Math.max(start.field_72448_b, end.field_72448_b),
                Math.max(start.field_72449_c, end.field_72449_c)
        ).func_186662_g(0.75D);

        List<Entity> entities = world.func_175674_a(null, search, e -> e instanceof Cube && !alreadyHit.contains(e));
        EntityRay best = null;

        for (Entity entity : entities) {
            Optional<Vector3d> clip = clipCubeVisualModel(entity, start, end);
            if (!clip.isPresent()) {
                continue;
            }

            Vector3d hit = clip.get();
            double dist = start.func_72438_d(hit);
            if (best == null || dist < best.distance) {
                best = new EntityRay(entity, hit, dist);
            }
        }

        return best;
    }

    private static Vector3d getVisualCubeEdgeHit(Entity entity, Vector3d start, Vector3d end, Vector3d fallbackHit) {
        return clipCubeVisualModel(entity, start, end).orElse(fallbackHit);
    }

    // Redirection cubes and copies with a redirection profile clip their own laser model; other
    // cubes use the rotated-box fallback, and any other entity uses func_174813_aQ grown by 0.01.
    private static Optional<Vector3d> clipCubeVisualModel(Entity entity, Vector3d start, Vector3d end) {
        if (entity instanceof RedirectionCube) {
            return ((RedirectionCube) entity).clipLaserModel(start, end);
        }

        if (entity instanceof CopyCubeBase && ((CopyCubeBase) entity).isCopiedRedirectionCubeProfile()) {
            return ((CopyCubeBase) entity).clipLaserModel(start, end);
        }

        if (entity instanceof Cube) {
            return clipGenericCubeModel(entity, start, end);
        }

        return entity.func_174813_aQ().func_186662_g(0.01D).func_216365_b(start, end);
    }

    /**
     * Fallback for cube entities without their own laser model: clips the segment against a box
     * rotated by the entity's yaw, with half extents clamped between 0.32 and 0.405.
     */
    private static Optional<Vector3d> clipGenericCubeModel(Entity entity, Vector3d worldStart, Vector3d worldEnd) {
        // The box is centered half of func_213302_cg above the entity position. Example:
        // func_213311_cf of 0.6 gives half width 0.3, raised to 0.32, and 1.0 gives 0.5, lowered
        // to 0.405.
        Vector3d center = entity.func_213303_ch().func_72441_c(0.0D, entity.func_213302_cg() * 0.5D, 0.0D);
        Vector3d localStart = rotateY(worldStart.func_178788_d(center), -Math.toRadians(entity.field_70177_z));
        Vector3d localEnd = rotateY(worldEnd.func_178788_d(center), -Math.toRadians(entity.field_70177_z));

        double halfWidth = Math.min(Math.max(entity.func_213311_cf() * 0.5D, 0.32D), 0.405D);
        double halfHeight = Math.min(Math.max(entity.func_213302_cg() * 0.5D, 0.32D), 0.405D);
        Optional<Vector3d> localHit = clipLocalBox(localStart, localEnd, halfWidth, halfHeight, halfWidth);
        return localHit.map(local -> rotateY(local, Math.toRadians(entity.field_70177_z)).func_178787_e(center));
    }

    // Fizzling cubes never redirect, even redirection cubes.
    private static boolean isRedirectionLaserEntity(Entity entity) {
        if (entity instanceof Cube && ((Cube) entity).isFizzling()) {
            return false;
        }
        return entity instanceof RedirectionCube
                || (entity instanceof CopyCubeBase && ((CopyCubeBase) entity).isCopiedRedirectionCubeProfile());
    }

    // Other entities return field_186680_a; the caller passes every result through
    // normalizeOrFallback.
    private static Vector3d getRedirectionLaserDirection(Entity entity) {
        if (entity instanceof RedirectionCube) {
            return ((RedirectionCube) entity).getLaserDirectionVector();
        }
        if (entity instanceof CopyCubeBase && ((CopyCubeBase) entity).isCopiedRedirectionCubeProfile()) {
            return ((CopyCubeBase) entity).getLaserDirectionVector();
        }
        return Vector3d.field_186680_a;
    }

    // Other entities output from their position raised by half of func_213302_cg.
    private static Vector3d getRedirectionLaserOutput(Entity entity, Vector3d direction) {
        if (entity instanceof RedirectionCube) {
            return ((RedirectionCube) entity).getLaserOutputPosition(direction);
        }
        if (entity instanceof CopyCubeBase && ((CopyCubeBase) entity).isCopiedRedirectionCubeProfile()) {
            return ((CopyCubeBase) entity).getLaserOutputPosition(direction);
        }
        return entity.func_213303_ch().func_72441_c(0.0D, entity.func_213302_cg() * 0.5D, 0.0D);
    }

    private static void markRedirectionLaserEntityActive(Entity entity) {
        if (entity instanceof RedirectionCube) {
            ((RedirectionCube) entity).markActive();
        } else if (entity instanceof CopyCubeBase && ((CopyCubeBase) entity).isCopiedRedirectionCubeProfile()) {
            ((CopyCubeBase) entity).markRedirectionCopyActive();
        }
    }

    // Rotates about the y axis. Example: (1,0,0) by π/2 gives x = 1·0 - 0·1 = 0 and z = 1·1 + 0·0
    // = 1, so (0,0,1).
    private static Vector3d rotateY(Vector3d vector, double radians) {
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double x = vector.field_72450_a * cos - vector.field_72449_c * sin;
        double z = vector.field_72450_a * sin + vector.field_72449_c * cos;
        return new Vector3d(x, vector.field_72448_b, z);
    }

    // Slab clipping of start + s·delta for s in [0,1]: each axis narrows the range, and the point
    // at the lower bound is returned. A start already inside the box yields the start itself.
    private static Optional<Vector3d> clipLocalBox(Vector3d start, Vector3d end, double halfX, double halfY, double halfZ) {
        Vector3d delta = end.func_178788_d(start);
        double[] range = new double[]{0.0D, 1.0D};

        if (!clipSlab(start.field_72450_a, delta.field_72450_a, -halfX, halfX, range)) {
            return Optional.empty();
        }
        if (!clipSlab(start.field_72448_b, delta.field_72448_b, -halfY, halfY, range)) {
            return Optional.empty();
        }
        if (!clipSlab(start.field_72449_c, delta.field_72449_c, -halfZ, halfZ, range)) {
            return Optional.empty();
        }

        return Optional.of(start.func_178787_e(delta.func_186678_a(range[0])));
    }

    // Narrows range to the s values where the coordinate lies in [min, max]. Example: start -1,
    // delta 2 and bounds -0.4 to 0.4 give near = 0.3 and far = 0.7. A near-zero delta leaves the
    // range unchanged and only checks the start coordinate.
    private static boolean clipSlab(double start, double delta, double min, double max, double[] range) {
        if (Math.abs(delta) < 0.000001D) {
            return start >= min && start <= max;
        }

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

    // Runs only when field_72995_K is set and the config allows sparks, and skips the call when
    // nextFloat exceeds 0.72. It spawns 4 or 5 particles WALL_SPARK_OFFSET off the face, moving
    // outward at 0.045 to 0.10 and sideways at 0.07 to 0.13 along an ellipse in the face plane,
    // squeezed to 0.48 on one tangent.
    private static void emitWallSparks(World world, Vector3d hitPos, Direction hitSide, Vector3d incomingDirection) {
        if (!world.field_72995_K) {
            return;
        }

        if (!GlacierConfig.laserSparkParticlesEnabled()) {
            return;
        }

        Random random = world.field_73012_v;
        if (random.nextFloat() > 0.72F) {
            return;
        }

        Vector3d normal = Vector3d.func_237491_b_(hitSide.func_176730_m()).func_72432_b();
        // Tangents span the face; world x replaces world up when the normal is vertical and the
        // cross product vanishes.
        Vector3d tangentA = normal.func_72431_c(new Vector3d(0.0D, 1.0D, 0.0D));
        if (tangentA.func_189985_c() < 0.0001D) {
            tangentA = normal.func_72431_c(new Vector3d(1.0D, 0.0D, 0.0D));
        }
        tangentA = tangentA.func_72432_b();
        Vector3d tangentB = normal.func_72431_c(tangentA).func_72432_b();

        Vector3d spawn = hitPos.func_178787_e(normal.func_186678_a(WALL_SPARK_OFFSET));
        int count = 4 + random.nextInt(2);
        for (int i = 0; i < count; i++) {
            double angle = random.nextDouble() * Math.PI * 2.0D;
            Vector3d sprayDirection = tangentA.func_186678_a(Math.cos(angle) * 0.48D)
                    .func_178787_e(tangentB.func_186678_a(Math.sin(angle)));
            double sideSpeed = 0.070D + random.nextDouble() * 0.060D;
            double outward = 0.045D + random.nextDouble() * 0.055D;
            Vector3d velocity = normal.func_186678_a(outward)
                    .func_178787_e(sprayDirection.func_186678_a(sideSpeed));
            world.func_195594_a(
                    ParticleInit.LASER_SPARK.get(),
                    spawn.field_72450_a, spawn.field_72448_b, spawn.field_72449_c,
                    velocity.field_72450_a, velocity.field_72448_b, velocity.field_72449_c
            );
        }
    }

    // Damage runs before item processing, and both share alreadyHit.
    private static void applyServerLaserSegmentEffects(World world, Vector3d start, Vector3d end,
                                                       Set<Entity> alreadyHit) {
        damageLivingOnSegment(world, start, end, alreadyHit);
        processItemsOnSegment(world, start, end, alreadyHit);
    }

    // Returns early when field_72995_K is set.
    private static void processItemsOnSegment(World world, Vector3d start, Vector3d end, Set<Entity> alreadyHit) {
        if (world == null || world.field_72995_K) {
            return;
        }

        AxisAlignedBB search = new AxisAlignedBB(
                Math.min(start.field_72450_a, end.field_72450_a),
                Math.min(start.field_72448_b, end.field_72448_b),
                Math.min(start.field_72449_c, end.field_72449_c),
                Math.max(start.field_72450_a, end.field_72450_a),
                Math.max(start.field_72448_b, end.field_72448_b),
                Math.max(start.field_72449_c, end.field_72449_c)
        ).func_186662_g(ITEM_LASER_SEARCH_INFLATE);

        for (ItemEntity itemEntity : world.func_175647_a(ItemEntity.class, search, Entity::func_70089_S)) {
            if (alreadyHit.contains(itemEntity) || !segmentIntersectsItemLaserBox(itemEntity, start, end)) {
                continue;
            }

            alreadyHit.add(itemEntity);
            ItemStack stack = itemEntity.func_92059_d();
            // A stack of field_221648_al becomes field_221646_ak with the same count and a copy of
            // its tag, then func_70066_B is called, and the item is not burned.
            if (!stack.func_190926_b() && stack.func_77973_b() == Items.field_221648_al) {
                ItemStack dried = new ItemStack(Items.field_221646_ak, stack.func_190916_E());
                if (stack.func_77942_o()) {
                    dried.func_77982_d(stack.func_77978_p().func_74737_b());
                }
                itemEntity.func_92058_a(dried);
                itemEntity.func_70066_B();
                continue;
            }

            // Other items burn only when the DO_LASER_ITEM_BURNING game rule is on.
            if (world.func_82736_K().func_223586_b(GameRuleInit.DO_LASER_ITEM_BURNING)) {
                igniteItemLikeLava(world, itemEntity);
            }
        }
    }

    private static boolean segmentIntersectsItemLaserBox(ItemEntity itemEntity, Vector3d start, Vector3d end) {
        // Items count as hit when the segment touches their box inflated by the contact margin.
        AxisAlignedBB box = itemEntity.func_174813_aQ().func_186662_g(ITEM_LASER_CONTACT_INFLATE);
        return box.func_72318_a(start)
                || box.func_72318_a(end)
                || box.func_216365_b(start, end).isPresent();
    }

    // The sound plays only when func_70027_ad was false before func_70015_d(5), so a held beam
    // does not replay it on each rebuild; func_70097_a with 1.0 of field_76372_a follows every
    // time.
    private static void igniteItemLikeLava(World world, ItemEntity itemEntity) {
        boolean wasOnFire = itemEntity.func_70027_ad();
        itemEntity.func_70015_d(5);
        if (!wasOnFire) {
            world.func_184148_a(null, itemEntity.func_226277_ct_(), itemEntity.func_226278_cu_(), itemEntity.func_226281_cx_(), SoundEvents.field_187658_bx, SoundCategory.NEUTRAL, 0.65F, 0.9F + world.field_73012_v.nextFloat() * 0.25F);
        }
        itemEntity.func_70097_a(DamageSource.field_76372_a, 1.0F);
    }

    // When the DO_LASER_DAMAGE rule is on, each living entity whose box the segment touches gets
    // 4.0 of GlacierDamageSources.LASER and func_70015_d(1). Players with func_184812_l_ true,
    // players standing on a laser device, cubes and entities already hit this trace are skipped.
    private static void damageLivingOnSegment(World world, Vector3d start, Vector3d end, Set<Entity> alreadyHit) {
        if (world.field_72995_K) {
            return;
        }

        if (!world.func_82736_K().func_223586_b(GameRuleInit.DO_LASER_DAMAGE)) {
            return;
        }

        AxisAlignedBB search = new AxisAlignedBB(
                Math.min(start.field_72450_a, end.field_72450_a),
                Math.min(start.field_72448_b, end.field_72448_b),
                Math.min(start.field_72449_c, end.field_72449_c),
                Math.max(start.field_72450_a, end.field_72450_a),
                Math.max(start.field_72448_b, end.field_72448_b),
                Math.max(start.field_72449_c, end.field_72449_c)
        ).func_186662_g(0.12D);

        for (LivingEntity entity : world.func_175647_a(LivingEntity.class, search, LivingEntity::func_70089_S)) {
            if (entity instanceof PlayerEntity && ((PlayerEntity) entity).func_184812_l_()) {
                continue;
            }

            if (entity instanceof PlayerEntity && isStandingOnLaserDevice(world, entity)) {
                continue;
            }

            if (entity instanceof Cube || alreadyHit.contains(entity) || !segmentIntersectsEntityDamageBox(entity, start, end)) {
                continue;
            }

            alreadyHit.add(entity);
            entity.func_70097_a(GlacierDamageSources.LASER, 4.0F);
            entity.func_70015_d(1);
        }
    }

    private static boolean segmentIntersectsEntityDamageBox(LivingEntity entity, Vector3d start, Vector3d end) {
        return segmentIntersectsEntityBox(entity, start, end);
    }

    private static boolean segmentIntersectsEntityBox(Entity entity, Vector3d start, Vector3d end) {
        AxisAlignedBB box = entity.func_174813_aQ();
        return box.func_72318_a(start)
                || box.func_72318_a(end)
                || box.func_216365_b(start, end).isPresent();
    }

    // Looks under the feet: the entity box is shifted down 0.10 and widened by 0.03, 0.02 and
    // 0.03. Returns true for an overlapping redirection cube, or for any relay or catcher block in
    // the cells that box covers.
    private static boolean isStandingOnLaserDevice(World world, LivingEntity entity) {
        AxisAlignedBB feet = entity.func_174813_aQ()
                .func_72317_d(0.0D, -0.10D, 0.0D)
                .func_72314_b(0.03D, 0.02D, 0.03D);

        List<Entity> cubes = world.func_175674_a(null, feet.func_186662_g(0.20D),
                e -> isRedirectionLaserEntity(e) && e.func_174813_aQ().func_72326_a(feet));
        if (!cubes.isEmpty()) {
            return true;
        }

        int minX = (int) Math.floor(feet.field_72340_a);
        int maxX = (int) Math.floor(feet.field_72336_d);
        int minY = (int) Math.floor(feet.field_72338_b);
        int maxY = (int) Math.floor(feet.field_72337_e);
        int minZ = (int) Math.floor(feet.field_72339_c);
        int maxZ = (int) Math.floor(feet.field_72334_f);

        for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
                for (int z = minZ; z <= maxZ; ++z) {
                    BlockState state = world.func_180495_p(new BlockPos(x, y, z));
                    if (state.func_177230_c() instanceof LaserRelayBlock
                            || state.func_177230_c() instanceof LaserCatcherBlock) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    // Rechecks the block, removes it, spawns a TNTEntity at the cell's x and z centers at its
    // lower y, and plays a sound; does nothing when field_72995_K is set.
    private static void igniteTnt(World world, BlockPos pos) {
        if (world == null || world.field_72995_K) {
            return;
        }

        if (world.func_180495_p(pos).func_177230_c() != Blocks.field_150335_W) {
            return;
        }

        world.func_217377_a(pos, false);
        TNTEntity tnt = new TNTEntity(world, pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, null);
        world.func_217376_c(tnt);
        world.func_184133_a(null, pos, SoundEvents.field_187904_gd, SoundCategory.BLOCKS, 1.0F, 1.0F);
    }

    // Diffs the old and new target sets: vanished targets get removeTarget, new ones addTarget and
    // kept ones touchTarget, then the stored set becomes the new one. Example: old {A, B} and new
    // {B, C} give remove A, touch B and add C.
    private void applyTargetChanges(World world, Set<Target> newTargets) {
        for (Target target : new HashSet<>(this.targets)) {
            if (!newTargets.contains(target)) {
                removeTarget(world, target);
            }
        }

        for (Target target : newTargets) {
            if (!this.targets.contains(target)) {
                addTarget(world, target);
            } else {
                touchTarget(world, target);
            }
        }

        this.targets.clear();
        this.targets.addAll(newTargets);
    }

    // Blocks holding neither tile entity type are ignored, here and in remove and touch.
    private static void addTarget(World world, Target target) {
        TileEntity tile = world.func_175625_s(target.pos);
        if (tile instanceof LaserCatcherTileEntity) {
            ((LaserCatcherTileEntity) tile).addLaser();
        } else if (tile instanceof LaserRelayTileEntity) {
            ((LaserRelayTileEntity) tile).addLaser();
        }
    }

    private static void removeTarget(World world, Target target) {
        TileEntity tile = world.func_175625_s(target.pos);
        if (tile instanceof LaserCatcherTileEntity) {
            ((LaserCatcherTileEntity) tile).removeLaser();
        } else if (tile instanceof LaserRelayTileEntity) {
            ((LaserRelayTileEntity) tile).removeLaser();
        }
    }

    private static void touchTarget(World world, Target target) {
        TileEntity tile = world.func_175625_s(target.pos);
        if (tile instanceof LaserCatcherTileEntity) {
            ((LaserCatcherTileEntity) tile).touchLaser();
        } else if (tile instanceof LaserRelayTileEntity) {
            ((LaserRelayTileEntity) tile).touchLaser();
        }
    }

    // Saves each target as x, y and z, plus the side name for catcher targets, along with the
    // three power flags.
    @Override
    public CompoundNBT func_189515_b(CompoundNBT tag) {
        super.func_189515_b(tag);

        ListNBT list = new ListNBT();
        for (Target target : this.targets) {
            CompoundNBT entry = new CompoundNBT();
            entry.func_74768_a("x", target.pos.func_177958_n());
            entry.func_74768_a("y", target.pos.func_177956_o());
            entry.func_74768_a("z", target.pos.func_177952_p());
            if (target.side != null) {
                entry.func_74778_a("side", target.side.func_176610_l());
            }
            list.add(entry);
        }
        tag.func_218657_a("LaserTargets", list);
        tag.func_74757_a("ManualEnabled", this.manualEnabled);
        tag.func_74757_a("DirectAntlinePowerOff", this.directAntlinePowerOff);
        tag.func_74757_a("IndicatorPowerOff", this.indicatorPowerOff);
        return tag;
    }

    // Reloads targets and flags. ManualEnabled keeps its current value when absent, and
    // powerStateDirty makes the next server tick re-read indicators and reapply power. The 10 is
    // the compound tag type of the list entries.
    @Override
    public void func_230337_a_(BlockState state, CompoundNBT tag) {
        super.func_230337_a_(state, tag);

        this.targets.clear();
        if (tag.func_74764_b("ManualEnabled")) {
            this.manualEnabled = tag.func_74767_n("ManualEnabled");
        }
        this.directAntlinePowerOff = tag.func_74767_n("DirectAntlinePowerOff");
        this.indicatorPowerOff = tag.func_74767_n("IndicatorPowerOff");
        this.powerStateDirty = true;
        ListNBT list = tag.func_150295_c("LaserTargets", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundNBT entry = list.func_150305_b(i);
            Direction side = Direction.func_176739_a(entry.func_74779_i("side"));
            this.targets.add(new Target(new BlockPos(entry.func_74762_e("x"), entry.func_74762_e("y"), entry.func_74762_e("z")), side));
        }
    }

    // Normalized vector, or the fallback direction's unit vector when the input is null or its
    // func_189985_c is at most 0.000001.
    private static Vector3d normalizeOrFallback(Vector3d vector, Direction fallback) {
        if (vector == null || vector.func_189985_c() <= 0.000001D) {
            return Vector3d.func_237491_b_(fallback.func_176730_m()).func_72432_b();
        }
        return vector.func_72432_b();
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        // Render box grown by MAX_RANGE plus 2 around the emitter cell, so a beam at full range
        // stays inside it.
        return new AxisAlignedBB(this.field_174879_c).func_186662_g(MAX_RANGE + 2.0D);
    }

    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // The packet carries the full saved tag.
        return new SUpdateTileEntityPacket(this.field_174879_c, 0, func_189517_E_());
    }

    @Override
    public CompoundNBT func_189517_E_() {
        return func_189515_b(new CompoundNBT());
    }

    // Loads the received tag and requests a rebuild, so the drawn beam follows the new state on
    // the next tick.
    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        func_230337_a_(func_195044_w(), pkt.func_148857_g());
        refreshNow();
    }

    // Key for a beam receiver: relays use a null side and catchers the face hit, so one catcher
    // hit on different faces gives separate targets; equality and hash use both fields.
    private static class Target {
        final BlockPos pos;
        final Direction side;

        Target(BlockPos pos, Direction side) {
            this.pos = pos.func_185334_h();
            this.side = side;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Target)) return false;
            Target target = (Target) o;
            return Objects.equals(pos, target.pos) && side == target.side;
        }

        @Override
        public int hashCode() {
            return Objects.hash(pos, side);
        }
    }

    // Nearest hit from the grid walk, holding what a block trace result needs.
    private static class ConfiguredBlockHit {
        final BlockPos pos;
        final Vector3d hitPos;
        final Direction side;
        final double distance;

        ConfiguredBlockHit(BlockPos pos, Vector3d hitPos, Direction side, double distance) {
            this.pos = pos.func_185334_h();
            this.hitPos = hitPos;
            this.side = side;
            this.distance = distance;
        }
    }

    // Neighbor that stops the beam just past a pass-through block.
    private static final class ImmediateBlockHit {
        private final BlockPos pos;
        private final BlockState state;
        private final Block block;
        private final Direction side;

        private ImmediateBlockHit(BlockPos pos, BlockState state, Block block, Direction side) {
            this.pos = pos;
            this.state = state;
            this.block = block;
            this.side = side;
        }
    }

    // Portal crossing: entry point and its distance from start, plus the exit point and unit
    // direction after teleporting.
    private static class PortalRay {
        final PortalEntity portal;
        final PortalEntity otherPortal;
        final Vector3d hitPos;
        final Vector3d exitPos;
        final Vector3d exitDirection;
        final double distance;

        PortalRay(PortalEntity portal, PortalEntity otherPortal, Vector3d hitPos, Vector3d exitPos, Vector3d exitDirection, double distance) {
            this.portal = portal;
            this.otherPortal = otherPortal;
            this.hitPos = hitPos;
            this.exitPos = exitPos;
            this.exitDirection = exitDirection;
            this.distance = distance;
        }
    }

    // Portal frame from getPortalPlane: the center plus unit normal, right and up.
    private static final class PortalPlane {
        private final Vector3d center;
        private final Vector3d normal;
        private final Vector3d right;
        private final Vector3d up;

        private PortalPlane(Vector3d center, Vector3d normal, Vector3d right, Vector3d up) {
            this.center = center;
            this.normal = normal;
            this.right = right;
            this.up = up;
        }
    }

    // Cube clipped by the beam, with the hit point and its distance from the trace start.
    private static class EntityRay {
        final Entity entity;
        final Vector3d hitPos;
        final double distance;

        EntityRay(Entity entity, Vector3d hitPos, double distance) {
            this.entity = entity;
            this.hitPos = hitPos;
            this.distance = distance;
        }
    }

}
