/*
 * Connects an emitter block to its LaserEmitterTileEntity. The block sets FACING and ROTATION on
 * placement and has the tile sync its power from the world once placed. Use-clicks are passed to
 * the tile as manual toggles. On any neighbour change the block rechecks for an active antline
 * before refreshing power and beam. When the block is removed or replaced by a different block,
 * the tile clears its targets before the super call.
 */
package net.ralvazo.common.sorted.laser;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.bridazo.common.sorted.antline.AntlineTileEntity;

/**
 * A laser emitter. It faces out of the face it is placed on, ROTATION is the placer's horizontal
 * facing, and POWERED says whether it fires. Using it switches it on or off; a powered antline
 * beside it holds it off.
 */
public class LaserEmitterBlock extends Block {
    /**
     * Defaults to true, so a newly placed emitter starts in the firing state until its tile entity
     * changes it.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;
    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;
    /**
     * Only four values are allowed, so ROTATION is never UP or DOWN, even when FACING is.
     */
    public static final DirectionProperty ROTATION = DirectionProperty.func_196962_a("rotation", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);

    public LaserEmitterBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(ROTATION, Direction.NORTH)
                .func_206870_a(POWERED, true));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, ROTATION, POWERED);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(FACING, context.func_196000_l()).func_206870_a(ROTATION, context.func_195992_f());
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new LaserEmitterTileEntity();
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // The instanceof check skips the sync when no emitter tile entity is at the position.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof LaserEmitterTileEntity) {
            ((LaserEmitterTileEntity) te).syncPowerStateFromWorld();
        }
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        TileEntity te = world.func_175625_s(pos);
        // The toggle runs only when the world is not remote, so the manual state flips once per
        // click, on the server.
        if (!world.field_72995_K && te instanceof LaserEmitterTileEntity) {
            ((LaserEmitterTileEntity) te).toggleManualEnabled();
        }
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        TileEntity te = world.func_175625_s(pos);
        // Neighbour updates on the client, or at a position with no emitter tile entity, change
        // nothing.
        if (world.field_72995_K || !(te instanceof LaserEmitterTileEntity)) {
            return;
        }
        LaserEmitterTileEntity emitter = (LaserEmitterTileEntity) te;
        // The antline flag is set first, so the two refreshes after it run with the state just
        // read from the neighbours.
        emitter.setDirectAntlinePowerOff(hasActiveAntlineBeside(world, pos));
        emitter.refreshPowerControlsNow();
        emitter.refreshNow();
    }

    /**
     * Checks all six neighbours. An antline counts as active if any of its sides is active, not
     * only the side facing this emitter. For example, an antline below whose only active side
     * points east still holds the emitter off.
     */
    private static boolean hasActiveAntlineBeside(World world, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            TileEntity neighbor = world.func_175625_s(pos.func_177972_a(direction));
            if (neighbor instanceof AntlineTileEntity
                    && ((AntlineTileEntity) neighbor).getSideMap().values().stream().anyMatch(AntlineTileEntity.Side::isActive)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        TileEntity te = world.func_175625_s(pos);
        // Blocks are compared rather than states, so a change to POWERED or ROTATION keeps the
        // targets. Only removal or a swap to another block clears them, and that runs before the
        // super call.
        if (state.func_177230_c() != newState.func_177230_c() && te instanceof LaserEmitterTileEntity) {
            ((LaserEmitterTileEntity) te).clearTargets();
        }
        super.func_196243_a(state, world, pos, newState, isMoving);
    }
}
