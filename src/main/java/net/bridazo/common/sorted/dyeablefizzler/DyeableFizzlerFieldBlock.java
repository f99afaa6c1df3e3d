/*
 * Forms each segment of a coloured fizzler field strung between two emitters. It has an empty
 * outline shape and a separate field shape: a thin slab turned by AXIS and ROTATED. When an entity
 * collides on the server, the block first checks that both neighbours along its axis connect and
 * that the entity reaches the padded cell. Dyed cubes and copies of dyed cubes are then fizzled by
 * colour and the mode of an emitter found by scanning along the axis; other test elements are
 * fizzled unless fizzle-proof. A neighbour change turns the block into air when either side stops
 * connecting, so a broken or deactivated line clears segment by segment.
 */
package net.bridazo.common.sorted.dyeablefizzler;

import net.ralvazo.util.DyedFizzlerUtil;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.item.DyeColor;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.bridazo.common.blocks.DoubleBlock;
import net.bridazo.common.entities.TestElementEntity;
import net.bridazo.common.sorted.cube.glacier.CopyCubeBase;
import net.bridazo.common.sorted.cube.glacier.DyeableCube;
import net.bridazo.common.sorted.fizzler.Fizzler;
import net.bridazo.core.math.Mat4;
import net.bridazo.core.math.Vec3;
import net.bridazo.core.math.VoxelShapeGroup;

@SuppressWarnings("deprecation")
public class DyeableFizzlerFieldBlock extends DoubleBlock implements Fizzler {
    /**
     * The axis the field runs along, set from the emitter's facing axis.
     */
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.field_208148_A;
    /**
     * Chooses between the two slab orientations around the axis and, with AXIS, decides
     * getUpperDirection.
     */
    public static final BooleanProperty ROTATED = BooleanProperty.func_177716_a("rotated");
    private final String colorName;

    public DyeableFizzlerFieldBlock(String colorName, AbstractBlock.Properties properties) {
        super(properties);
        this.colorName = colorName;
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(AXIS, Direction.Axis.X).func_206870_a(ROTATED, false).func_206870_a(HALF, DoubleBlockHalf.LOWER));
    }

    public String getColorName() {
        return this.colorName;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(AXIS, ROTATED, HALF);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader level, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197880_a();
    }

    @Override
    public VoxelShape getFieldShape(BlockState state) {
        // A two-unit-thick slab centred on x within a 0 to 16 box, full on the other two axes,
        // before rotation.
        VoxelShapeGroup group = new VoxelShapeGroup.Builder().add(7, 0, 0,9, 16, 16).build();
        Direction.Axis axis = state.func_177229_b(AXIS);
        boolean rotated = state.func_177229_b(ROTATED);
        Mat4 matrix = Mat4.identity();
        // Translating to the centre, rotating, then translating back turns the slab about the
        // block's centre rather than its corner.
        matrix.translate(new Vec3(0.5));
        if (axis == Direction.Axis.X) {
            matrix.rotateDeg(Vector3f.field_229181_d_, 90.0F);
        }

        if (axis == Direction.Axis.Y) {
            matrix.rotateDeg(Vector3f.field_229179_b_, 90.0F);
        }

        if (rotated) {
            matrix.rotateDeg(Vector3f.field_229183_f_, 90.0F);
        }

        matrix.translate(new Vec3(-0.5));
        return group.transform(matrix).getShape();
    }

    @Override
    public Direction getUpperDirection(BlockState state) {
        Direction.Axis axis = state.func_177229_b(AXIS);
        boolean rotated = state.func_177229_b(ROTATED);
        if (axis == Direction.Axis.Y) {
            return rotated ? Direction.EAST : Direction.SOUTH;
        } else {
            return axis == Direction.Axis.X ? (rotated ? Direction.SOUTH : Direction.UP) : (rotated ? Direction.EAST : Direction.UP);
        }
    }

    public boolean isInsideField(AxisAlignedBB box, BlockPos pos, BlockState state) {
        // Offsets the field shape's bounding box to this position and tests it against the given
        // box.
        return getFieldShape(state).func_197752_a().func_186670_a(pos).func_72326_a(box);
    }

    public boolean isActive(BlockState state) {
        return true;
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (world.field_72995_K) {
            return;
        }

        // A segment whose chain is broken or whose emitter is off never fizzles anything.
        if (!hasActiveConnection(world, pos, state)) {
            return;
        }

        AxisAlignedBB fizzlerBB = new AxisAlignedBB(pos);
        // Grows the cell by 0.35 on every face, so an entity counts as touching from 0.35 outside
        // the block.
        double hitPadding = 0.35D;
        if (!fizzlerBB.func_186662_g(hitPadding).func_72326_a(entity.func_174813_aQ())) {
            return;
        }

        if (entity instanceof DyeableCube) {
            DyeableCube cube = (DyeableCube) entity;
            // The cube's fate depends on the emitter's mode, so without a reachable emitter
            // nothing happens.
            DyeableFizzlerEmitterTileEntity controller = findController(world, pos, state);
            if (controller == null) {
                return;
            }
            DyeColor cubeColor = cube.getDyedCubeColor();
            DyeColor fizzlerColor = DyedFizzlerUtil.getColorForBlock(state.func_177230_c());
            boolean fizzleSameColor = controller.fizzlesMatchingColor();
            // An undyed cube or a block with no mapped colour is left alone.
            if (cubeColor == null || fizzlerColor == null) {
                return;
            }

            // In matching mode a red cube in a red field fizzles; in other mode a blue cube in a
            // red field fizzles and a red one passes.
            boolean shouldFizzle = fizzleSameColor
                    ? cubeColor == fizzlerColor
                    : cubeColor != fizzlerColor;

            if (shouldFizzle) {
                cube.onTouchingFizzler();
            }
            return;
        }

        // A copy cube that carries a dyed-cube profile follows the same colour rule, using its
        // copied colour.
        if (entity instanceof CopyCubeBase && ((CopyCubeBase) entity).isCopiedDyedCubeProfile()) {
            CopyCubeBase cube = (CopyCubeBase) entity;
            DyeableFizzlerEmitterTileEntity controller = findController(world, pos, state);
            if (controller == null) {
                return;
            }
            DyeColor cubeColor = cube.getCopiedDyedCubeColor();
            DyeColor fizzlerColor = DyedFizzlerUtil.getColorForBlock(state.func_177230_c());
            boolean fizzleSameColor = controller.fizzlesMatchingColor();
            if (cubeColor == null || fizzlerColor == null) {
                return;
            }
            boolean shouldFizzle = fizzleSameColor
                    ? cubeColor == fizzlerColor
                    : cubeColor != fizzlerColor;
            if (shouldFizzle) {
                cube.onTouchingFizzler();
            }
            return;
        }

        // Any other test element fizzles unless it counts as fizzle-proof.
        if (entity instanceof TestElementEntity && !isFizzleProofCube(entity)) {
            ((TestElementEntity) entity).onTouchingFizzler();
        }
    }

    /**
     * Looks along the positive axis first and falls back to the negative one; returns null when
     * neither scan finds an emitter tile.
     */
    private DyeableFizzlerEmitterTileEntity findController(World world, BlockPos pos, BlockState state) {
        Direction facing = Direction.func_211699_a(state.func_177229_b(AXIS), Direction.AxisDirection.POSITIVE);
        DyeableFizzlerEmitterTileEntity positive = scanForController(world, pos, facing);
        if (positive != null) {
            return positive;
        }
        return scanForController(world, pos, facing.func_176734_d());
    }

    /**
     * Walks up to MAX_DISTANCE steps. At an emitter block it takes the tile entity from that spot
     * or the one above or below along the emitter's up direction, since either half may hold it,
     * and keeps going if none holds one. Field blocks and blocks passing the func_76222_j material
     * check are passed over; anything else ends the scan with null. Colour is not compared.
     */
    private DyeableFizzlerEmitterTileEntity scanForController(World world, BlockPos start, Direction direction) {
        for (int distance = 1; distance <= DyeableFizzlerEmitterTileEntity.MAX_DISTANCE; distance++) {
            BlockPos check = start.func_177967_a(direction, distance);
            BlockState checkState = world.func_180495_p(check);
            if (checkState.func_177230_c() instanceof DyeableFizzlerEmitterBlock) {
                TileEntity direct = world.func_175625_s(check);
                if (direct instanceof DyeableFizzlerEmitterTileEntity) {
                    return (DyeableFizzlerEmitterTileEntity) direct;
                }

                Direction upDirection = ((DyeableFizzlerEmitterBlock) checkState.func_177230_c()).getUpperDirection(checkState);
                TileEntity upper = world.func_175625_s(check.func_177972_a(upDirection));
                if (upper instanceof DyeableFizzlerEmitterTileEntity) {
                    return (DyeableFizzlerEmitterTileEntity) upper;
                }

                TileEntity lower = world.func_175625_s(check.func_177972_a(upDirection.func_176734_d()));
                if (lower instanceof DyeableFizzlerEmitterTileEntity) {
                    return (DyeableFizzlerEmitterTileEntity) lower;
                }
                continue;
            }

            if (checkState.func_177230_c() instanceof DyeableFizzlerFieldBlock || checkState.func_185904_a().func_76222_j()) {
                continue;
            }

            return null;
        }
        return null;
    }

    /**
     * Fizzle-proof means a copy cube with a fizzle-proof profile, or any entity type whose
     * registry path contains fizzle_proof_cube.
     */
    private boolean isFizzleProofCube(Entity entity) {
        if (entity instanceof CopyCubeBase && ((CopyCubeBase) entity).isCopiedFizzleProofProfile()) {
            return true;
        }
        ResourceLocation id = entity.func_200600_R().getRegistryName();
        return id != null && id.func_110623_a().contains("fizzle_proof_cube");
    }

    private boolean hasActiveConnection(World world, BlockPos pos, BlockState state) {
        Direction facing = Direction.func_211699_a(state.func_177229_b(AXIS), Direction.AxisDirection.POSITIVE);
        BlockState leftBlock = world.func_180495_p(pos.func_177972_a(facing));
        BlockState rightBlock = world.func_180495_p(pos.func_177972_a(facing.func_176734_d()));
        // Both neighbours along the axis must connect, one toward each end of the field.
        return isValidConnection(state, leftBlock, facing) && isValidConnection(state, rightBlock, facing.func_176734_d());
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos neighborPos, boolean isMoving) {
        Direction facing = Direction.func_211699_a(state.func_177229_b(AXIS), Direction.AxisDirection.POSITIVE);
        BlockState leftBlock = world.func_180495_p(pos.func_177972_a(facing));
        BlockState rightBlock = world.func_180495_p(pos.func_177972_a(facing.func_176734_d()));
        if (!isValidConnection(state, leftBlock, facing) || !isValidConnection(state, rightBlock, facing.func_176734_d())) {
            world.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
        }
    }

    /**
     * A field neighbour must share colour name, AXIS, ROTATED and HALF. An emitter neighbour must
     * share colour, face back toward this block, match ROTATED and HALF, and be ACTIVE. Anything
     * else fails.
     */
    public boolean isValidConnection(BlockState state, BlockState neighbor, Direction direction) {
        if (neighbor.func_177230_c() instanceof DyeableFizzlerFieldBlock) {
            DyeableFizzlerFieldBlock other = (DyeableFizzlerFieldBlock) neighbor.func_177230_c();
            return other.getColorName().equals(this.colorName)
                    && neighbor.func_177229_b(AXIS) == state.func_177229_b(AXIS)
                    && neighbor.func_177229_b(ROTATED) == state.func_177229_b(ROTATED)
                    && neighbor.func_177229_b(HALF) == state.func_177229_b(HALF);
        }

        if (neighbor.func_177230_c() instanceof DyeableFizzlerEmitterBlock) {
            DyeableFizzlerEmitterBlock other = (DyeableFizzlerEmitterBlock) neighbor.func_177230_c();
            return other.getColorName().equals(this.colorName)
                    && neighbor.func_177229_b(DyeableFizzlerEmitterBlock.FACING) == direction.func_176734_d()
                    && neighbor.func_177229_b(DyeableFizzlerEmitterBlock.ROTATED) == state.func_177229_b(ROTATED)
                    && neighbor.func_177229_b(DyeableFizzlerEmitterBlock.HALF) == state.func_177229_b(HALF)
                    && neighbor.func_177229_b(DyeableFizzlerEmitterBlock.ACTIVE);
        }

        return false;
    }
}
