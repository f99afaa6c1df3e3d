/*
 * Bridges to the optional Pehkui mod through reflection, so this code runs whether or not that mod
 * is present. isLoaded checks the mod list once and then runs initReflection, which fills the
 * static Method and Object fields. getScale and setScale call isLoaded first, so those fields are
 * only used after a successful lookup. Any failure during a later call sets loadedCache to false,
 * which turns every later call into a fallback return or a no-op.
 */
package net.ralvazo.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.ModList;

public final class PehkuiCompat {
	/**
	 * Null means not yet checked. After the first isLoaded call it holds true or false, and the
	 * catch blocks can only move it to false.
	 */
	private static Boolean loadedCache = null;
	private static Object baseScaleType = null;
	private static Method getScaleDataMethod = null;
	private static Method getScaleMethod = null;
	private static Method setScaleMethod = null;
	private static Method setTargetScaleMethod = null;
	private static Method setScaleTickDelayMethod = null;

	private PehkuiCompat() { }

	public static boolean isLoaded() {
		if (loadedCache == null) {
			// The && skips initReflection entirely when "pehkui" is absent from the mod list.
			loadedCache = ModList.get().isLoaded("pehkui") && initReflection();
		}

		return loadedCache;
	}

	public static float getScale(Entity entity, float fallback) {
		if (!isLoaded() || entity == null) {
			return fallback;
		}

		try {
			Object scaleData = getScaleData(entity);
			Object scale = getScaleMethod.invoke(scaleData);
			// A result that is not a Number, such as null, gives the fallback; a Float of 1.5
			// gives 1.5f.
			if (scale instanceof Number) {
				return ((Number) scale).floatValue();
			}

			return fallback;
		} catch (Throwable ignored) {
			loadedCache = false;
			return fallback;
		}
	}

	public static void setScale(Entity entity, float scale, int tickDelay) {
		if (!isLoaded() || entity == null) {
			return;
		}

		try {
			Object scaleData = getScaleData(entity);

			// The delay is set before the scale so it is in place when the scale call runs. When
			// this method was not found, tickDelay is ignored.
			if (setScaleTickDelayMethod != null) {
				setScaleTickDelayMethod.invoke(scaleData, tickDelay);
			}

			// setTargetScale is preferred when it was found, and setScale is used otherwise.
			if (setTargetScaleMethod != null) {
				setTargetScaleMethod.invoke(scaleData, scale);
			} else {
				setScaleMethod.invoke(scaleData, scale);
			}
		} catch (Throwable ignored) {
			loadedCache = false;
		}
	}

	private static Object getScaleData(Entity entity) throws Exception {
		return getScaleDataMethod.invoke(baseScaleType, entity);
	}

	private static boolean initReflection() {
		try {
			Class<?> scaleTypesClass = Class.forName("virtuoel.pehkui.api.ScaleTypes");
			Field baseField = scaleTypesClass.getField("BASE");
			baseScaleType = baseField.get(null);

			getScaleDataMethod = baseScaleType.getClass().getMethod("getScaleData", Entity.class);

			Class<?> scaleDataClass = Class.forName("virtuoel.pehkui.api.ScaleData");
			getScaleMethod = scaleDataClass.getMethod("getScale");
			setScaleMethod = scaleDataClass.getMethod("setScale", float.class);

			// These two lookups are optional: a missing method leaves its field null, and setScale
			// skips it or substitutes for it. Any other failure makes the whole method return
			// false.
			try {
				setTargetScaleMethod = scaleDataClass.getMethod("setTargetScale", float.class);
			} catch (NoSuchMethodException ignored) {
				setTargetScaleMethod = null;
			}

			try {
				setScaleTickDelayMethod = scaleDataClass.getMethod("setScaleTickDelay", int.class);
			} catch (NoSuchMethodException ignored) {
				setScaleTickDelayMethod = null;
			}

			return true;
		} catch (Throwable ignored) {
			return false;
		}
	}
}
