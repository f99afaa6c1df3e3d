// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.tags;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

public interface ITagCollection<T> {
	@Nullable
	ITag<T> func_199910_a(ResourceLocation id);
}
