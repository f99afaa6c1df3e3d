// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.tags;

public interface ITag<T> {
	boolean func_230235_a_(T element);
}
