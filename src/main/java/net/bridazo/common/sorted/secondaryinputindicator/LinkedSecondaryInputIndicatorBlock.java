/*
 * Extends SecondaryInputIndicatorBlock so that its activations and removals also reach
 * LinkageIndicatorHelper. The inherited activation handling runs first, then the helper rebuilds
 * from this position. When func_196243_a sees the state replaced by one of a different
 * func_177230_c, this position leaves the helper before the superclass cleanup. The tooltip shows
 * a control-key hint or, when Screen.func_231172_r_ is true, four detail lines.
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

public class LinkedSecondaryInputIndicatorBlock extends SecondaryInputIndicatorBlock {

    public LinkedSecondaryInputIndicatorBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public void onAntlineActivation(boolean active, BlockState state, World world, BlockPos pos) {
        // The superclass runs before the rebuild, so the helper sees the state it has set at pos.
        super.onAntlineActivation(active, state, world, pos);
        LinkageIndicatorHelper.rebuildFromIndicator(world, pos);
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean moving) {
        // The same func_177230_c on both states leaves the helper entry in place; any other
        // replacement removes it before super.func_196243_a.
        if(state.func_177230_c() != newState.func_177230_c()) {
            LinkageIndicatorHelper.removeIndicator(world, pos);
        }

        super.func_196243_a(state, world, pos, newState, moving);
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader reader, List<ITextComponent> tooltip, ITooltipFlag flag) {
        // Returns right after the hint, so detail lines appear only while func_231172_r_ holds.
        if(!Screen.func_231172_r_()) {
            tooltip.add(new TranslationTextComponent("tooltip.glacier.hold_control", "CTRL"));
            return;
        }

        tooltip.add(new TranslationTextComponent("tooltip.glacier.linked_secondary_input_indicator_1"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.linked_secondary_input_indicator_2"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.linked_secondary_input_indicator_3"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.linked_secondary_input_indicator_4"));
    }
}
