// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.state;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.IStringSerializable;

public class EnumProperty<T extends Enum<T> & IStringSerializable> extends Property<T> {
	private final List<T> allowed;

	protected EnumProperty(String name, Class<T> valueClass, Collection<T> allowed) {
		super(name, valueClass);
		// Minecraft throws when two allowed values share a name; this stub does not check.
		this.allowed = Collections.unmodifiableList(new java.util.ArrayList<>(allowed));
	}

	public static <T extends Enum<T> & IStringSerializable> EnumProperty<T> func_177709_a(String name, Class<T> valueClass) {
		return new EnumProperty<>(name, valueClass, Arrays.asList(valueClass.getEnumConstants()));
	}

	@Override
	public Collection<T> func_177700_c() {
		return allowed;
	}

	@Override
	public String func_177702_a(T value) {
		return value.func_176610_l();
	}
}
