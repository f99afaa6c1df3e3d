// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.entity.ai.attributes;

public class Attributes {
	public static final Attribute field_233818_a_ = new Attribute(20.0D);
	public static final Attribute field_233820_c_ = new Attribute(0.0D);
	public static final Attribute field_233821_d_ = new Attribute(0.7D);
}
