// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.network.datasync;

public interface IDataSerializer<T> {
	default DataParameter<T> func_187161_a(int id) {
		return new DataParameter<>(id, this);
	}
}
