/*
 * The field block of the combination fizzler keeps a MODE in its state, starting at
 * COPY_CUBE_RESET. Any entity whose box is inside the field on the server is passed to actOn with
 * that mode. actOn is static, so the emitter block applies the same rule to its own cells.
 */
package net.bridazo.common.sorted.combinationfizzler;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.glacier.CopyCubeBase;
import net.bridazo.common.sorted.fizzler.FizzlerFieldBlock;
import net.bridazo.common.sorted.fizzleproofcubefizzler.FizzleProofCubeFizzlerFieldBlock;
import net.bridazo.common.sorted.secondaryinputindicator.DualInputIndicatorBlock;

/**
 * Field of the combination fizzler. By MODE it resets copy cubes as the copy cube reset field
 * does, or fizzles fizzle-proof cubes as the fizzle-proof cube fizzler does.
 */
public class CombinationFizzlerFieldBlock extends FizzlerFieldBlock {
    /**
     * Reuses the dual input indicator's property, so field, emitter and indicator states share one
     * set of values.
     */
    public static final EnumProperty<CombinationFizzlerMode> MODE = DualInputIndicatorBlock.MODE;

    public CombinationFizzlerFieldBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.func_176223_P().func_206870_a(MODE, CombinationFizzlerMode.COPY_CUBE_RESET));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // The fizzler field's own properties are kept and MODE is added, so the state can hold it.
        super.func_206840_a(builder);
        builder.func_206894_a(MODE);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        // Server only, and only for an entity inside the area that isInsideField checks.
        if (!world.field_72995_K && this.isInsideField(entity.func_174813_aQ(), pos, state)) {
            actOn(state.func_177229_b(MODE), entity);
        }
    }

    /**
     * COPY_CUBE_RESET resets only CopyCubeBase entities and ignores all others. FIZZLE_PROOF_CUBE
     * hands every entity to fizzleIfFizzleProof, which decides whether it fizzles. NONE does
     * nothing.
     */
    public static void actOn(CombinationFizzlerMode mode, Entity entity) {
        if (mode == CombinationFizzlerMode.COPY_CUBE_RESET && entity instanceof CopyCubeBase) {
            ((CopyCubeBase) entity).resetCopiedState();
        } else if (mode == CombinationFizzlerMode.FIZZLE_PROOF_CUBE) {
            FizzleProofCubeFizzlerFieldBlock.fizzleIfFizzleProof(entity);
        }
    }
}
