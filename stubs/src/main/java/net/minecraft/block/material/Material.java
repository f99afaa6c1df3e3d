// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.block.material;

/**
 * Keeps only four flags, without the map colour, flammability, solidity or push reaction that
 * Minecraft's materials also carry.
 */
public final class Material {
	public static final Material field_151579_a = new Material(false, false, true, false);
	public static final Material field_151586_h = new Material(true, false, true, false);
	public static final Material field_151594_q = new Material(false, false, false, false);
	public static final Material field_151576_e = new Material(false, true, false, true);
	public static final Material field_151573_f = new Material(false, true, false, true);
	public static final Material field_151592_s = new Material(false, true, false, false);
	public static final Material field_151590_u = new Material(false, true, false, false);
	private final boolean liquid;
	private final boolean blocksMovement;
	private final boolean replaceable;
	private final boolean opaque;

	private Material(boolean liquid, boolean blocksMovement, boolean replaceable, boolean opaque) {
		this.liquid = liquid;
		this.blocksMovement = blocksMovement;
		this.replaceable = replaceable;
		this.opaque = opaque;
	}

	public boolean func_76230_c() {
		return blocksMovement;
	}

	public boolean func_76222_j() {
		return replaceable;
	}
}
