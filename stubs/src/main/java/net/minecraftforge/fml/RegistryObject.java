// Stand-in for Forge, which no reachable registry serves: only the members this project calls.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public final class RegistryObject<T> implements Supplier<T> {
	private final ResourceLocation name;
	private T value;

	public RegistryObject(ResourceLocation name) {
		this.name = name;
	}

	/** Throws until the registry event has filled it. */
	@Override
	public T get() {
		if (value == null) {
			throw new NullPointerException("Registry Object not present: " + name);
		}
		return value;
	}

	public ResourceLocation getId() {
		return name;
	}

	/** Looks its value up by name, once the registry holds it. */
	@SuppressWarnings("unchecked")
	public void updateReference(IForgeRegistry<?> registry) {
		value = (T) registry.getValue(name);
	}
}
