package net.bridazo.common.sorted.fizzleproofcubefizzler;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.bridazo.common.sorted.fizzler.FizzlerEmitterBlock;

/**
 * Emitter of the fizzle-proof cube fizzler. A facing pair builds its field, which runs through the
 * emitters too while active.
 */
public class FizzleProofCubeFizzlerEmitterBlock extends FizzlerEmitterBlock {

    public FizzleProofCubeFizzlerEmitterBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (!world.field_72995_K && isInsideField(entity.func_174813_aQ(), pos, state)) {
            FizzleProofCubeFizzlerFieldBlock.fizzleIfFizzleProof(entity);
        }
    }
}
