package net.bridazo.common.sorted.secondaryinputindicator;

import net.minecraft.block.AbstractBlock;
import net.bridazo.common.sorted.antline.indicator.AntlineIndicatorBlock;

/**
 * Antline indicator that lights while an antline beside it carries power.
 */
public class SecondaryInputIndicatorBlock extends AntlineIndicatorBlock {

    public SecondaryInputIndicatorBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
