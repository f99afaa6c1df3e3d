// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.item;

import net.minecraft.util.math.BlockPos;

/** Placing a block: into the clicked cell if it is replaceable, else the one in front of the face. */
public class BlockItemUseContext extends ItemUseContext {
	private final BlockPos offsetPos;
	private final boolean replaceClicked;

	public BlockItemUseContext(ItemUseContext context) {
		super(context.func_195991_k(), context.func_195999_j(), context.func_221531_n(), context.func_195996_i(), context.hit());
		this.offsetPos = context.func_195995_a().func_177972_a(context.func_196000_l());
		this.replaceClicked = context.func_195991_k().func_180495_p(context.func_195995_a()).func_185904_a().func_76222_j();
	}

	@Override
	public BlockPos func_195995_a() {
		return replaceClicked ? super.func_195995_a() : offsetPos;
	}

	public boolean func_196011_b() {
		return func_195991_k().func_180495_p(func_195995_a()).func_185904_a().func_76222_j();
	}
}
