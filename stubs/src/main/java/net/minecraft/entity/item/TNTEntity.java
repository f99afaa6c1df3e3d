// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.entity.item;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

/** Primed TNT; the stand-in has no explosions. */
public class TNTEntity extends Entity {
	public TNTEntity(EntityType<? extends TNTEntity> type, World world) {
		super(type, world);
	}

	public TNTEntity(World world, double x, double y, double z, @Nullable LivingEntity igniter) {
		this(EntityType.field_200796_j, world);
		func_70107_b(x, y, z);
	}
}
