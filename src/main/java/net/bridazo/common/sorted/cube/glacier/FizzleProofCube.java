package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.Cube;

/**
 * A cube that ordinary fizzlers don't reach: it never runs the cube's fizzler check. The
 * fizzle-proof cube fizzler fizzles it from its own field.
 */
public class FizzleProofCube extends Cube {

    public FizzleProofCube(EntityType<? extends LivingEntity> entityType, World level) {
        super((EntityType) entityType, level);
    }

    @Override
    public boolean shouldCheckForFizzlers() {
        return false;
    }
}
