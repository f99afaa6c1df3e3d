// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public abstract class RayTraceResult {
	protected final Vector3d field_216376_a;

	protected RayTraceResult(Vector3d hitVec) {
		field_216376_a = hitVec;
	}

	public abstract Type func_216346_c();

	public Vector3d func_216347_e() {
		return field_216376_a;
	}

	public enum Type {
		MISS, BLOCK
	}
}
