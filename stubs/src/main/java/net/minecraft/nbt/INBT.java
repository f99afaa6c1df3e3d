// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.nbt;

public interface INBT {
	/** The tag type id: 1 byte, 3 int, 5 float, 6 double, 8 string, 9 list, 10 compound. */
	byte func_74732_a();

	INBT func_74737_b();
}
