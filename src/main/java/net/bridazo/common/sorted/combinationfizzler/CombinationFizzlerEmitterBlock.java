/*
 * The emitter block of a combination fizzler pair carries the field's MODE property, so each
 * emitter cell applies the pair's current mode to entities that overlap its field area, as a field
 * cell does. Its tile entity updates MODE; this block only stores it and acts on it. A crouching
 * use only reports the mode, and every other use is handled by the plain fizzler emitter.
 */
package net.bridazo.common.sorted.combinationfizzler;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.bridazo.common.sorted.fizzler.FizzlerEmitterBlock;

/**
 * Emitter of the combination fizzler. Dual input indicators beside the pair set its MODE with their
 * mode-switch group and switch its field with their power-control group.
 */
public class CombinationFizzlerEmitterBlock extends FizzlerEmitterBlock {
    /**
     * The same property object as the field block's, which is itself the dual input indicator's,
     * so one mode value can be copied between emitter, field and indicator states.
     */
    public static final EnumProperty<CombinationFizzlerMode> MODE = CombinationFizzlerFieldBlock.MODE;

    public CombinationFizzlerEmitterBlock(AbstractBlock.Properties properties) {
        super(properties);
        // Starts in COPY_CUBE_RESET, the mode the tile entity also picks when no mode-switch group
        // is active.
        this.func_180632_j(this.func_176223_P().func_206870_a(MODE, CombinationFizzlerMode.COPY_CUBE_RESET));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // The parent's properties, including FACING that the tile entity reads, must stay
        // registered; without MODE added here, reading MODE from the state would throw.
        super.func_206840_a(builder);
        builder.func_206894_a(MODE);
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Returns null whenever hasTileEntity declines, so no ticking logic exists for such a
        // state.
        return this.hasTileEntity(state) ? new CombinationFizzlerEmitterTileEntity() : null;
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        // Effects run on the server only, and only when the entity's bounding box is inside the
        // field area that isInsideField checks.
        if (!world.field_72995_K && this.isInsideField(entity.func_174813_aQ(), pos, state)) {
            CombinationFizzlerFieldBlock.actOn(state.func_177229_b(MODE), entity);
        }
    }

    /**
     * A crouching player's use shows the mode on the action bar, whatever is in hand.
     */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Anything but crouching falls through to the fizzler emitter's normal use.
        if (!player.func_225608_bj_()) {
            return super.func_225533_a_(state, world, pos, player, hand, hit);
        }
        if (!world.field_72995_K) {
            // The true flag puts the text on the action bar, for example "Combination Fizzler:
            // fizzle_proof_cube".
            player.func_146105_b(new StringTextComponent("Combination Fizzler: " + state.func_177229_b(MODE).func_176610_l()), true);
        }
        // A side-dependent success, so the use counts as handled on both client and server.
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }
}
