// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.gel;

import net.bridazo.core.init.SoundInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.entity.Entity;

public class RepulsionGelBlock extends AbstractGelBlock {
	public RepulsionGelBlock(AbstractBlock.Properties properties) {
		super(properties);
	}

	public static void playBounceSound(Entity entity) {
		entity.func_184185_a(SoundInit.REPULSION_GEL_BOUNCE.get(), 1.0F, 1.0F);
	}
}
