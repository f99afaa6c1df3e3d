/*
 * Passes this indicator's activations and removals on to LinkageIndicatorHelper, on top of the
 * inherited antline indicator behaviour. Each antline activation runs the superclass handling
 * first and then asks the helper to rebuild from this position. When func_196243_a sees the state
 * replaced by one with a different func_177230_c, the helper drops this position before the
 * superclass handling runs. The item tooltip shows a hold-control hint unless
 * Screen.func_231172_r_ is true, in which case it shows four detail lines.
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
import net.bridazo.common.sorted.antline.indicator.AntlineIndicatorBlock;

public class LinkageIndicatorBlock extends AntlineIndicatorBlock {

    public LinkageIndicatorBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    /**
     * Returns the inherited result unchanged; there is no extra check here.
     */
    @Override
    public boolean isActive(BlockState state) {
        return super.isActive(state);
    }

    @Override
    public void onAntlineActivation(boolean active, BlockState state, World world, BlockPos pos) {
        // The superclass handling runs first, so any state it changes at pos is already in place
        // when the helper rebuilds from this indicator.
        super.onAntlineActivation(active, state, world, pos);
        LinkageIndicatorHelper.rebuildFromIndicator(world, pos);
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean moving) {
        // Only a change to a different func_177230_c removes the position from the helper; a new
        // state with the same func_177230_c leaves the helper untouched.
        if(state.func_177230_c() != newState.func_177230_c()) {
            LinkageIndicatorHelper.removeIndicator(world, pos);
        }

        super.func_196243_a(state, world, pos, newState, moving);
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader reader, List<ITextComponent> tooltip, ITooltipFlag flag) {
        // When func_231172_r_ is false, only the hint with "CTRL" as its argument is added and the
        // method returns early, so the detail lines never show together with the hint.
        if(!Screen.func_231172_r_()) {
            tooltip.add(new TranslationTextComponent("tooltip.glacier.hold_control", "CTRL"));
            return;
        }

        tooltip.add(new TranslationTextComponent("tooltip.glacier.linkage_indicator_1"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.linkage_indicator_2"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.linkage_indicator_3"));
        tooltip.add(new TranslationTextComponent("tooltip.glacier.linkage_indicator_4"));
    }
}
