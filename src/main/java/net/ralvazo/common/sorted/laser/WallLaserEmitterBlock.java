package net.ralvazo.common.sorted.laser;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

/**
 * An emitter mounted on the wall behind it: only a plate against that wall is solid, and its
 * beam starts inside its own cell.
 */
public class WallLaserEmitterBlock extends LaserEmitterBlock {

    public WallLaserEmitterBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return LaserCatcherBlock.mountPlate(state.func_177229_b(FACING), 3.0D);
    }
}
