// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.fluid;

public class Fluid {
	private final FluidState defaultState = new FluidState(this);

	public final FluidState func_207188_f() {
		return defaultState;
	}
}
