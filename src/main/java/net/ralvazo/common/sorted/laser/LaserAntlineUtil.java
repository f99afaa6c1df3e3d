package net.ralvazo.common.sorted.laser;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class LaserAntlineUtil {
    private LaserAntlineUtil() {
    }

    /**
     * Tells the six neighbours, antlines among them, that the laser block changed.
     */
    public static void updateAntlineNeighbors(World world, BlockPos pos, Block block) {
        world.func_195593_d(pos, block);
    }
}
