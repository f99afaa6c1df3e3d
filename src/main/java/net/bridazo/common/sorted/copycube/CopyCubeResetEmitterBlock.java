/*
 * Fizzler-emitter variant that, on the server, calls resetCopiedState on each CopyCubeBase entity
 * whose bounding box isInsideField accepts for this block. It also creates its tile entity and
 * builds an item tooltip that shows its description only while Control is held.
 */
package net.bridazo.common.sorted.copycube;

import java.util.List;

import javax.annotation.Nullable;

import net.ralvazo.init.TileEntityTypeInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.glacier.CopyCubeBase;
import net.bridazo.common.sorted.fizzler.FizzlerEmitterBlock;

public class CopyCubeResetEmitterBlock extends FizzlerEmitterBlock {

    public CopyCubeResetEmitterBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    /**
     * Runs when an entity is inside this block. The client-side check limits the reset to the
     * server, and isInsideField narrows the block collision to the field region given the state,
     * so only copy cubes that pass it are reset.
     */
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (!world.field_72995_K && entity instanceof CopyCubeBase && this.isInsideField(entity.func_174813_aQ(), pos, state)) {
            ((CopyCubeBase) entity).resetCopiedState();
        }
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Creates the tile entity from the registered COPY_CUBE_RESET_EMITTER type only for states
        // where hasTileEntity is true; any other state gets null.
        return this.hasTileEntity(state) ? TileEntityTypeInit.COPY_CUBE_RESET_EMITTER.get().func_200968_a() : null;
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader reader, List<ITextComponent> tooltip, ITooltipFlag flag) {
        // Without Control held, only the hold-control prompt is shown, with "CTRL" as its format
        // argument; holding it shows the seven description lines in this fixed order instead.
        if(!Screen.func_231172_r_()) {
            tooltip.add(new TranslationTextComponent("tooltip.glacier.hold_control", "CTRL"));
        }
        else {
            tooltip.add(new TranslationTextComponent("tooltip.glacier.copy_cube_reset_emitter_1"));
            tooltip.add(new TranslationTextComponent("tooltip.glacier.copy_cube_reset_emitter_2"));
            tooltip.add(new TranslationTextComponent("tooltip.glacier.copy_cube_reset_emitter_3"));
            tooltip.add(new TranslationTextComponent("tooltip.glacier.copy_cube_reset_emitter_4"));
            tooltip.add(new TranslationTextComponent("tooltip.glacier.copy_cube_reset_emitter_5"));
            tooltip.add(new TranslationTextComponent("tooltip.glacier.copy_cube_reset_emitter_extra_1"));
            tooltip.add(new TranslationTextComponent("tooltip.glacier.copy_cube_reset_emitter_extra_2"));
        }
    }

}
