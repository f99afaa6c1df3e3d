// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.item;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> {
}
