// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.tags;

import java.util.List;

public interface ITag<T> {
	boolean func_230235_a_(T element);

	List<T> func_230236_b_();
}
