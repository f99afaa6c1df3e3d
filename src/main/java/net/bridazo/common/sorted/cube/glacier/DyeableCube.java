package net.bridazo.common.sorted.cube.glacier;

import javax.annotation.Nullable;

import net.ralvazo.util.DyedFizzlerUtil;
import net.minecraft.block.BlockState;
import net.minecraft.entity.EntityType;
import net.minecraft.item.DyeColor;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.dyeablefizzler.DyeableFizzlerFieldBlock;

/**
 * A storage cube dyed one of the 16 colours. The colour comes from its entity type, one per dye.
 */
public class DyeableCube extends Cube {

    public DyeableCube(EntityType<? extends DyeableCube> entityType, World level) {
        super(entityType, level);
    }

    @Nullable
    public DyeColor getDyedCubeColor() {
        return DyedFizzlerUtil.getColorForCubeEntityType(this.func_200600_R());
    }

    /**
     * Coloured fizzlers apply their colour rule themselves, so the cube's own check skips them.
     */
    @Override
    protected boolean isInsideFizzler(BlockPos pos, BlockState state, AxisAlignedBB box) {
        return !(state.func_177230_c() instanceof DyeableFizzlerFieldBlock) && super.isInsideFizzler(pos, state, box);
    }
}
