// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

public class BlockTags {
	/** The block tags by id, as loaded data packs define them; no data pack ships here. */
	public static final Map<ResourceLocation, ITag<Block>> TAGS = new HashMap<>();

	public static ITagCollection<Block> func_199896_a() {
		return TAGS::get;
	}
}
