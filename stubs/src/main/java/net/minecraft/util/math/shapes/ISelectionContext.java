// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util.math.shapes;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;

public interface ISelectionContext {
	static ISelectionContext func_216377_a() {
		return () -> null;
	}

	static ISelectionContext func_216374_a(Entity entity) {
		return () -> entity;
	}

	/** The entity the shape is asked for, or null. */
	@Nullable
	Entity getEntity();
}
