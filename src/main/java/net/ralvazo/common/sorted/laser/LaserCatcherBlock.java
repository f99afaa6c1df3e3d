package net.ralvazo.common.sorted.laser;

import net.ralvazo.init.TileEntityTypeInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.bridazo.common.sorted.antline.AntlineActivator;

/**
 * Takes a beam on its FACING face, the face it was placed on. ENABLED while a beam arrives; then
 * the antlines beside it carry its power.
 */
public class LaserCatcherBlock extends Block implements AntlineActivator {
    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;
    public static final BooleanProperty ENABLED = BlockStateProperties.field_208180_n;

    public LaserCatcherBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(ENABLED, false));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, ENABLED);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(FACING, context.func_196000_l());
    }

    /**
     * The plate, thickness sixteenths deep, against the face behind a block that faces this way.
     */
    static VoxelShape mountPlate(Direction facing, double thickness) {
        Direction back = facing.func_176734_d();
        double[] min = {0, 0, 0};
        double[] max = {16, 16, 16};
        int axis = back.func_176740_k().ordinal();
        if (back.func_176743_c() == Direction.AxisDirection.NEGATIVE) {
            max[axis] = thickness;
        } else {
            min[axis] = 16 - thickness;
        }
        return func_208617_a(min[0], min[1], min[2], max[0], max[1], max[2]);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return TileEntityTypeInit.LASER_CATCHER.get().func_200968_a();
    }

    @Override
    public boolean isAntlineActive(BlockState state) {
        return state.func_177229_b(ENABLED);
    }

    /**
     * A catcher facing up or sideways stands on the floor; one facing down hangs from the ceiling.
     */
    @Override
    public Direction getHorsedOn(BlockState state) {
        return state.func_177229_b(FACING) == Direction.DOWN ? Direction.UP : Direction.DOWN;
    }

    @Override
    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        return direction.func_176740_k() != getHorsedOn(state).func_176740_k();
    }
}
