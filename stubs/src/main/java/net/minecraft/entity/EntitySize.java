// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.entity;

import net.minecraft.util.math.AxisAlignedBB;

public class EntitySize {
	public final float field_220315_a;
	public final float field_220316_b;
	public final boolean field_220317_c;

	public EntitySize(float width, float height, boolean fixed) {
		field_220315_a = width;
		field_220316_b = height;
		field_220317_c = fixed;
	}

	public static EntitySize func_220314_b(float width, float height) {
		return new EntitySize(width, height, false);
	}

	/** The box of this size standing at the point. */
	public AxisAlignedBB func_242285_a(double x, double y, double z) {
		float half = field_220315_a / 2.0F;
		return new AxisAlignedBB(x - half, y, z - half, x + half, y + field_220316_b, z + half);
	}
}
