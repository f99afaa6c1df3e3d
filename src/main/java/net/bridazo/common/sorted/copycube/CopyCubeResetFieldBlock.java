/*
 * Field-block counterpart of the reset emitter: on the server, each CopyCubeBase entity whose
 * bounding box isInsideField accepts for this block has its copied state reset, while every other
 * entity is left untouched by this override.
 */
package net.bridazo.common.sorted.copycube;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.glacier.CopyCubeBase;
import net.bridazo.common.sorted.fizzler.FizzlerFieldBlock;

public class CopyCubeResetFieldBlock extends FizzlerFieldBlock {

    public CopyCubeResetFieldBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (!world.field_72995_K && entity instanceof CopyCubeBase && this.isInsideField(entity.func_174813_aQ(), pos, state)) {
            ((CopyCubeBase) entity).resetCopiedState();
        }
    }
}
