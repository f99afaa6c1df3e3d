package net.ralvazo.common.sorted.laser;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

/**
 * A catcher mounted flat on the wall behind it.
 */
public class WallLaserCatcherBlock extends LaserCatcherBlock {

    public WallLaserCatcherBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return mountPlate(state.func_177229_b(FACING), 4.0D);
    }

    /**
     * The wall behind it, so the antlines on that wall carry its power.
     */
    @Override
    public Direction getHorsedOn(BlockState state) {
        return state.func_177229_b(FACING).func_176734_d();
    }
}
