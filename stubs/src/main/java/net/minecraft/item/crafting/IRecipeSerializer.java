// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.item.crafting;

import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipeSerializer<T> extends IForgeRegistryEntry<IRecipeSerializer<?>> {
}
