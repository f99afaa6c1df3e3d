/*
 * Extends DualInputIndicatorBlock so that its activations and removals also reach
 * LinkageIndicatorHelper. After each antline activation the inherited handling runs and then the
 * helper rebuilds from this position. When func_196243_a replaces the state with one of a
 * different func_177230_c, the helper removes this position first and the superclass handling
 * follows. The item tooltip holds a control-key hint until Screen.func_231172_r_ is true, and then
 * five detail lines.
 */
package net.bridazo.common.sorted.secondaryinputindicator;

import java.util.List;

import javax.annotation.Nullable;

import net.ralvazo.util.LinkageIndicatorHelper;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class LinkedDualInputIndicatorBlock extends DualInputIndicatorBlock {

    public LinkedDualInputIndicatorBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public void onAntlineActivation(boolean active, BlockState state, World world, BlockPos pos) {
        // The inherited dual-input handling completes before the helper rebuilds, so the rebuild
        // works from this block's updated state.
        super.onAntlineActivation(active, state, world, pos);
        LinkageIndicatorHelper.rebuildFromIndicator(world, pos);
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean moving) {
        // A replacement with the same func_177230_c keeps the helper entry. Only a different one
        // removes it, and the removal happens before super.func_196243_a.
        if(state.func_177230_c() != newState.func_177230_c()) {
            LinkageIndicatorHelper.removeIndicator(world, pos);
        }

        super.func_196243_a(state, world, pos, newState, moving);
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader reader, List<ITextComponent> tooltip, ITooltipFlag flag) {
        // The early return means the hint and the five detail lines are mutually exclusive in one
        // tooltip.
        if(!Screen.func_231172_r_()) {
            tooltip.add(new TranslationTextComponent("tooltip.glacier.hold_control", "CTRL"));
            return;
        }

        // Five keys here against four in the plain linkage indicator; each key needs a matching
        // language entry.
        tooltip.add(new TranslationTextComponent("tooltip.glacier.linked_dual_input_indicator_1"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.linked_dual_input_indicator_2"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.linked_dual_input_indicator_3"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.linked_dual_input_indicator_4"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.linked_dual_input_indicator_5"));
    }
}
