/*
 * Creates a deferred register for recipe serializers in the "glacier" namespace; no serializer is
 * added to it in this class.
 */
package net.ralvazo.init;

import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeInit {
	public static final DeferredRegister<IRecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "glacier");
}
