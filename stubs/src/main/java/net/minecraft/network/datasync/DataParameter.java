// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.network.datasync;

public class DataParameter<T> {
	private final int id;
	private final IDataSerializer<T> serializer;

	public DataParameter(int id, IDataSerializer<T> serializer) {
		this.id = id;
		this.serializer = serializer;
	}

	public int func_187155_a() {
		return id;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof DataParameter && ((DataParameter<?>) other).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
