/*
 * Models one cell of a two-block-tall sensor field laid along one axis, which reports players
 * inside it to an emitter tile entity and removes itself when its line breaks. From the entity
 * callback and from the neighbour callback, findController walks the field both ways along AXIS
 * through scanForController, starting at the position getMainPosition gives, until an emitter is
 * met. The neighbour callback first checks both axis neighbours with isValidConnection, then
 * either lets the emitter shut down or clears this cell and its paired half. getUpperDirection
 * decides where the paired half sits, and the block acts as an antline activator whose output is
 * the POWERED property.
 */
package net.bridazo.common.sorted.mss;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.bridazo.common.blocks.DoubleBlock;
import net.bridazo.common.blocks.PortalableBlock;
import net.bridazo.common.sorted.antline.AntlineActivator;
import net.bridazo.core.math.Mat4;
import net.bridazo.core.math.Vec3;
import net.bridazo.core.math.VoxelShapeGroup;

/**
 * AXIS is the line the field runs along; HALF marks a cell as the lower or upper half, with the
 * other half one step along getUpperDirection.
 */
public class MoralitySensorFieldBlock extends DoubleBlock implements AntlineActivator, PortalableBlock {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.field_208148_A;
    public static final BooleanProperty ROTATED = BooleanProperty.func_177716_a("rotated");
    public static final BooleanProperty POWERED = BooleanProperty.func_177716_a("powered");
    public static final BooleanProperty ROOF_MOUNTED = BooleanProperty.func_177716_a("roof_mounted");
    /**
     * All six directions are allowed, and getHorsedOn checks this property before ROOF_MOUNTED.
     */
    public static final DirectionProperty MOUNTED_SIDE = DirectionProperty.func_196962_a("mounted_side", Direction.values());

    public MoralitySensorFieldBlock(AbstractBlock.Properties properties) {
        super(properties);
        // Default state: field along X, not rotated, unpowered, not roof-mounted, mounted side
        // DOWN, lower half.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(AXIS, Direction.Axis.X)
                .func_206870_a(ROTATED, false)
                .func_206870_a(POWERED, false)
                .func_206870_a(ROOF_MOUNTED, false)
                .func_206870_a(MOUNTED_SIDE, Direction.DOWN)
                .func_206870_a(HALF, DoubleBlockHalf.LOWER)
        );
    }

    @Override
    public boolean isPortalableOnFace(BlockState state, Direction face) {
        // Refused for every face and every state.
        return false;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(AXIS, ROTATED, HALF, POWERED, ROOF_MOUNTED, MOUNTED_SIDE);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader level, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197880_a();
    }

    /**
     * The base plate spans 7 to 9 on the first coordinate and 0 to 16 on the others, a
     * two-unit-thick sheet through the middle of the block. Translating by 0.5, rotating, then
     * translating back turns it about the block centre instead of a corner; without the first
     * translate the turned plate would end up outside the cell. Axis X and axis Y each add one
     * 90-degree turn, and ROTATED adds one more on top.
     */
    public VoxelShape getFieldShape(BlockState state) {
        VoxelShapeGroup group = new VoxelShapeGroup.Builder()
                .add(7, 0, 0, 9, 16, 16)
                .build();

        Direction.Axis axis = state.func_177229_b(AXIS);
        boolean rotated = state.func_177229_b(ROTATED);

        Mat4 matrix = Mat4.identity();
        matrix.translate(new Vec3(0.5));

        if (axis == Direction.Axis.X) {
            matrix.rotateDeg(Vector3f.field_229181_d_, 90);
        }

        if (axis == Direction.Axis.Y) {
            matrix.rotateDeg(Vector3f.field_229179_b_, 90);
        }

        if (rotated) {
            matrix.rotateDeg(Vector3f.field_229183_f_, 90);
        }

        matrix.translate(new Vec3(-0.5));

        return group.transform(matrix).getShape();
    }

    @Override
    public Direction getUpperDirection(BlockState state) {
        // Y gives SOUTH, or EAST when rotated; X gives UP, or SOUTH when rotated; the remaining
        // axis Z gives UP, or EAST when rotated. removeSelfAndPair and scanForController use this
        // to reach the other half.
        Direction.Axis axis = state.func_177229_b(AXIS);
        boolean rotated = state.func_177229_b(ROTATED);

        if (axis == Direction.Axis.Y) {
            return rotated ? Direction.EAST : Direction.SOUTH;
        }
        if (axis == Direction.Axis.X) {
            return rotated ? Direction.SOUTH : Direction.UP;
        }
        return rotated ? Direction.EAST : Direction.UP;
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (world.field_72995_K) {
            return;
        }
        if (!(entity instanceof PlayerEntity)) {
            return;
        }
        // Only player entities whose box meets this cell's cube widened through
        // func_186662_g(0.35) go on to the controller lookup.
        AxisAlignedBB entityBox = entity.func_174813_aQ();
        AxisAlignedBB fieldBox = new AxisAlignedBB(pos);
        if (!fieldBox.func_186662_g(0.35).func_72326_a(entityBox)) {
            return;
        }
        // A found controller is told which player is inside; with no emitter in reach nothing
        // happens.
        MoralitySensorEmitterTileEntity controller = findController(world, pos, state);
        if (controller != null) {
            controller.onPlayerInside((PlayerEntity) entity);
        }
    }

    private MoralitySensorEmitterTileEntity findController(World world, BlockPos fieldPos, BlockState fieldState) {
        // Both halves start from the same main position, so they find the same emitter. The
        // positive side of AXIS is scanned first, so when emitters lie both ways the positive one
        // wins; for AXIS X, EAST is searched before WEST.
        BlockPos mainFieldPos = getMainPosition(fieldState, fieldPos);
        Direction.Axis axis = fieldState.func_177229_b(AXIS);

        Direction positive = Direction.func_211699_a(axis, Direction.AxisDirection.POSITIVE);
        Direction negative = Direction.func_211699_a(axis, Direction.AxisDirection.NEGATIVE);

        MoralitySensorEmitterTileEntity te = scanForController(world, mainFieldPos, fieldState, positive);
        if (te != null) {
            return te;
        }
        return scanForController(world, mainFieldPos, fieldState, negative);
    }

    // Walks along the field up to 16 blocks until an emitter is reached or the field is interrupted.
    private MoralitySensorEmitterTileEntity scanForController(World world, BlockPos mainFieldPos, BlockState fieldState, Direction dir) {
        for (int dist = 1; dist <= 16; dist++) {
            BlockPos candidate = mainFieldPos.func_177967_a(dir, dist);
            BlockState candidateState = world.func_180495_p(candidate);

            // The first emitter reached ends the scan whether or not findOwnController yields a
            // tile entity, so an emitter without a controller hides any emitter beyond it.
            if (candidateState.func_177230_c() instanceof MoralitySensorEmitterBlock) {
                MoralitySensorEmitterTileEntity te = ((MoralitySensorEmitterBlock) candidateState.func_177230_c())
                        .findOwnController(world, candidate, candidateState);
                if (te != null) {
                    return te;
                }
                return null;
            }

            // A non-field cell is passed over only when the cell beside it in getUpperDirection is
            // a field block on the same AXIS, letting the walk follow the other half's row;
            // anything else means the field is interrupted and the scan fails.
            if (!(candidateState.func_177230_c() instanceof MoralitySensorFieldBlock)) {
                BlockPos paired = candidate.func_177972_a(this.getUpperDirection(fieldState));
                BlockState pairedState = world.func_180495_p(paired);

                if (!(pairedState.func_177230_c() instanceof MoralitySensorFieldBlock)
                        || pairedState.func_177229_b(AXIS) != fieldState.func_177229_b(AXIS)) {
                    return null;
                }

                candidateState = pairedState;
            }

            // A field cell with a different AXIS belongs to a crossing field and stops the scan.
            if (candidateState.func_177229_b(AXIS) != fieldState.func_177229_b(AXIS)) {
                return null;
            }
        }
        return null;
    }

    private MoralitySensorEmitterTileEntity tileAt(World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        return te instanceof MoralitySensorEmitterTileEntity ? (MoralitySensorEmitterTileEntity) te : null;
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos neighborPos, boolean b) {
        if (world.field_72995_K) {
            return;
        }
        // facing is the positive direction of AXIS and its opposite the negative one; AXIS Z gives
        // SOUTH and NORTH.
        Direction facing = Direction.func_211699_a(state.func_177229_b(AXIS), Direction.AxisDirection.POSITIVE);

        BlockState left = world.func_180495_p(pos.func_177972_a(facing));
        BlockState right = world.func_180495_p(pos.func_177972_a(facing.func_176734_d()));

        // The cell stays only while both ends connect to a matching field cell or to an active
        // emitter facing it.
        if (isValidConnection(state, left, facing) && isValidConnection(state, right, facing.func_176734_d())) {
            return;
        }
        // While an emitter is still reachable it handles the break through
        // shutDownSensorFromBrokenField; only a cell with no emitter in reach removes itself.
        MoralitySensorEmitterTileEntity controller = findController(world, pos, state);
        if (controller != null) {
            controller.shutDownSensorFromBrokenField();
            return;
        }
        removeSelfAndPair(world, pos, state);
        world.func_195593_d(pos.func_177972_a(facing), this);
        world.func_195593_d(pos.func_177972_a(facing.func_176734_d()), this);
    }

    /**
     * The pair is one step along getUpperDirection from a lower half and one step against it from
     * an upper half. It is cleared only if it is still a field block, so an unrelated block there
     * is left alone; both writes pass flag 2.
     */
    private void removeSelfAndPair(World world, BlockPos pos, BlockState state) {
        world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
        Direction up = getUpperDirection(state);
        BlockPos pair = state.func_177229_b(HALF) == DoubleBlockHalf.LOWER ? pos.func_177972_a(up) : pos.func_177972_a(up.func_176734_d());
        if (world.func_180495_p(pair).func_177230_c() instanceof MoralitySensorFieldBlock) {
            world.func_180501_a(pair, Blocks.field_150350_a.func_176223_P(), 2);
        }
    }

    /**
     * A field neighbour must match AXIS, ROTATED and HALF, and direction is not used for it. An
     * emitter must face back at this cell: for the neighbour on the WEST side direction is WEST,
     * so its FACING must be EAST; it must also match ROTATED and HALF and be ACTIVE. Any other
     * block fails.
     */
    public boolean isValidConnection(BlockState state, BlockState neighbor, Direction direction) {
        if (neighbor.func_177230_c() instanceof MoralitySensorFieldBlock) {
            return neighbor.func_177229_b(AXIS) == state.func_177229_b(AXIS)
                    && neighbor.func_177229_b(ROTATED) == state.func_177229_b(ROTATED)
                    && neighbor.func_177229_b(HALF) == state.func_177229_b(HALF);
        }
        if (neighbor.func_177230_c() instanceof MoralitySensorEmitterBlock) {
            return neighbor.func_177229_b(MoralitySensorEmitterBlock.FACING) == direction.func_176734_d()
                    && neighbor.func_177229_b(MoralitySensorEmitterBlock.ROTATED) == state.func_177229_b(ROTATED)
                    && neighbor.func_177229_b(MoralitySensorEmitterBlock.HALF) == state.func_177229_b(HALF)
                    && neighbor.func_177229_b(MoralitySensorEmitterBlock.ACTIVE);
        }
        return false;
    }

    @Override
    public boolean isAntlineActive(BlockState state) {
        return state.func_177229_b(POWERED);
    }

    @Override
    public Direction getHorsedOn(BlockState state) {
        // A state that has MOUNTED_SIDE returns it; otherwise a true ROOF_MOUNTED gives UP and
        // everything else gives DOWN.
        if (state.func_235901_b_(MOUNTED_SIDE)) {
            return state.func_177229_b(MOUNTED_SIDE);
        }
        if (state.func_235901_b_(ROOF_MOUNTED) && state.func_177229_b(ROOF_MOUNTED)) {
            return Direction.UP;
        }
        return Direction.DOWN;
    }

    @Override
    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        // Connects on every side except the mounting axis: mounted DOWN connects NORTH, SOUTH,
        // EAST and WEST but neither UP nor DOWN.
        return direction.func_176740_k() != getHorsedOn(state).func_176740_k();
    }
}
