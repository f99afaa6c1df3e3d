// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.core.util;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

public class ModUtil {
	private static final Random RANDOM = new Random();

	/** Between 0.7 and 1.3. */
	public static float randomSoundPitch() {
		return 0.7F + RANDOM.nextFloat() * 0.6F;
	}

	/** Between 0.9 and 1.1. */
	public static float randomSlightSoundPitch() {
		return 0.9F + RANDOM.nextFloat() * 0.2F;
	}

	/** Where the entity was at the start of this tick. */
	public static Vector3d getOldPos(Entity entity) {
		return new Vector3d(entity.field_70169_q, entity.field_70167_r, entity.field_70166_s);
	}
}
