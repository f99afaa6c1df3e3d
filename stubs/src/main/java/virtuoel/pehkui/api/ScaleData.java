// Stand-in for Pehkui, which no reachable registry serves: only the members this project calls.
package virtuoel.pehkui.api;

import java.lang.ref.WeakReference;

import net.minecraft.entity.Entity;

/** One entity's scale. A new target is reached over the tick delay, counted in the entity's ticks. */
public class ScaleData {
	private final WeakReference<Entity> entity;
	private float initialScale = 1.0F;
	private float targetScale = 1.0F;
	private int tickDelay = 20;
	private int startAge;

	ScaleData(Entity entity) {
		this.entity = new WeakReference<>(entity);
	}

	public float getScale() {
		Entity owner = entity.get();
		int elapsed = owner == null ? tickDelay : owner.field_70173_aa - startAge;
		float progress = tickDelay <= 0 ? 1.0F : Math.max(0.0F, Math.min(1.0F, elapsed / (float) tickDelay));
		return initialScale + (targetScale - initialScale) * progress;
	}

	public void setScale(float scale) {
		initialScale = scale;
		targetScale = scale;
	}

	public void setTargetScale(float scale) {
		Entity owner = entity.get();
		initialScale = getScale();
		targetScale = scale;
		startAge = owner == null ? 0 : owner.field_70173_aa;
	}

	public void setScaleTickDelay(int ticks) {
		tickDelay = ticks;
	}
}
