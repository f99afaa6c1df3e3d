// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.tags;

import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;

public class FluidTags {
	public static final ITag<Fluid> field_206959_a = new ITag<Fluid>() {
		@Override
		public boolean func_230235_a_(Fluid fluid) {
			return fluid == Fluids.field_204546_a;
		}
	};
}
