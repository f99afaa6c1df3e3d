package net.bridazo.common.sorted.mss;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.bridazo.common.sorted.fizzler.FizzlerEmitterBlock;

/**
 * Two facing morality sensor emitters build a morality sensor field between them, as a fizzler
 * pair does. The lower half holds the sensor's controller.
 */
public class MoralitySensorEmitterBlock extends FizzlerEmitterBlock {

    public MoralitySensorEmitterBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return this.hasTileEntity(state) ? new MoralitySensorEmitterTileEntity() : null;
    }

    /**
     * The controller in this emitter's lower half, whichever half pos is.
     */
    @Nullable
    public MoralitySensorEmitterTileEntity findOwnController(World world, BlockPos pos, BlockState state) {
        TileEntity te = world.func_175625_s(getMainPosition(state, pos));
        return te instanceof MoralitySensorEmitterTileEntity ? (MoralitySensorEmitterTileEntity) te : null;
    }
}
