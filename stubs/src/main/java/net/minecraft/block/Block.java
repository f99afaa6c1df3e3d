// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.block;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Block extends ForgeRegistryEntry<Block> {
}
