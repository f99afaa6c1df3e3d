/*
 * A cube entity that, on the server each tick, looks for a living, non-fizzling FireCube touching
 * it and fizzles itself if it finds one.
 */
package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.Cube;

/**
 * A frozen cube that fizzles when it touches a fire cube that is not fizzling itself.
 */
public class IceCube extends Cube {

    public IceCube(EntityType<? extends LivingEntity> entityType, World level) {
        super((EntityType) entityType, level);
    }

    @Override
    public void func_70071_h_() {
        // The base tick runs first, and the contact check follows it.
        super.func_70071_h_();
        // Runs on the server only and skips a cube already fizzling, so onTouchingFizzler fires
        // once. The box grows by 0.03 on every side, so a fire cube that is just touching counts.
        if (!this.field_70170_p.field_72995_K && !this.isFizzling() && !this.field_70170_p.func_175674_a(this,
                this.func_174813_aQ().func_186662_g(0.03D),
                entity -> entity instanceof FireCube && entity.func_70089_S() && !((FireCube) entity).isFizzling()).isEmpty()) {
            this.onTouchingFizzler();
        }
    }
}
