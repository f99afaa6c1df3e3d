/*
 * Fizzles fizzle-proof cubes whose box lies inside this field, on the server only, and lets every
 * other entity pass; the emitter block calls the same static check so its active field behaves
 * alike.
 */
package net.bridazo.common.sorted.fizzleproofcubefizzler;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.cube.glacier.CopyCubeBase;
import net.bridazo.common.sorted.fizzler.FizzlerFieldBlock;

/**
 * Field of the fizzle-proof cube fizzler: it fizzles fizzle-proof cubes inside it, and lets every
 * other entity through.
 */
public class FizzleProofCubeFizzlerFieldBlock extends FizzlerFieldBlock {

    public FizzleProofCubeFizzlerFieldBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (!world.field_72995_K && isInsideField(entity.func_174813_aQ(), pos, state)) {
            fizzleIfFizzleProof(entity);
        }
    }

    public static void fizzleIfFizzleProof(Entity entity) {
        ResourceLocation id = entity.func_200600_R().getRegistryName();
        // A copy cube is judged by the profile it copied, not by its own type; any other entity
        // counts when its registry path contains the substring, and an entity type with no
        // registry name never counts.
        boolean fizzleProof = entity instanceof CopyCubeBase ? ((CopyCubeBase) entity).isCopiedFizzleProofProfile()
                : id != null && id.func_110623_a().contains("fizzle_proof_cube");
        // An entity that isn't a Cube is never fizzled, even if its path matches.
        if (fizzleProof && entity instanceof Cube) {
            ((Cube) entity).onTouchingFizzler();
        }
    }
}
