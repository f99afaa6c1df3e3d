// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListNBT extends ArrayList<INBT> implements INBT {
	@Override
	public byte func_74732_a() {
		return 9;
	}

	public int func_230528_d__() {
		return isEmpty() ? 0 : get(0).func_74732_a();
	}

	public CompoundNBT func_150305_b(int index) {
		INBT element = index >= 0 && index < size() ? get(index) : null;
		return element instanceof CompoundNBT ? (CompoundNBT) element : new CompoundNBT();
	}

	@Override
	public ListNBT func_74737_b() {
		ListNBT copy = new ListNBT();
		forEach(element -> copy.add(element.func_74737_b()));
		return copy;
	}
}
