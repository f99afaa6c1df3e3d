package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

/**
 * The resize cube, from a quarter of its size up to 1.7 times.
 */
public class ResizeCube extends AbstractResizeCube {

    public ResizeCube(EntityType<? extends LivingEntity> entityType, World level) {
        super(entityType, level);
    }

    @Override
    protected float getMinimumScale() {
        return 0.25F;
    }

    @Override
    protected float getDefaultScale() {
        return 1.0F;
    }

    @Override
    protected float getMaximumScale() {
        return 1.7F;
    }
}
