// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.network.datasync;

import net.minecraft.util.Direction;

public class DataSerializers {
	public static final IDataSerializer<Integer> field_187192_b = new IDataSerializer<Integer>() { };
	public static final IDataSerializer<Float> field_187193_c = new IDataSerializer<Float>() { };
	public static final IDataSerializer<String> field_187194_d = new IDataSerializer<String>() { };
	public static final IDataSerializer<Boolean> field_187198_h = new IDataSerializer<Boolean>() { };
	public static final IDataSerializer<Direction> field_187202_l = new IDataSerializer<Direction>() { };
}
