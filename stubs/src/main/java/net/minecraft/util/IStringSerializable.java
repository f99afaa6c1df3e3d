// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util;

public interface IStringSerializable {
	/** The name used in block states and data. */
	String func_176610_l();
}
