package net.bridazo.common.sorted.cube.glacier;

import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.Cube;

/**
 * A burning cube that fizzles as soon as it touches water.
 */
public class FireCube extends Cube {

    public FireCube(EntityType<? extends LivingEntity> entityType, World level) {
        super((EntityType) entityType, level);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!this.field_70170_p.field_72995_K && !this.isFizzling() && isTouchingWater()) {
            this.onTouchingFizzler();
        }
    }

    /**
     * Water-tagged fluid or the water block in any cell the box, grown by 0.03, reaches.
     */
    private boolean isTouchingWater() {
        return BlockPos.func_239581_a_(this.func_174813_aQ().func_186662_g(0.03D)).anyMatch(pos ->
                this.field_70170_p.func_204610_c(pos).func_206884_a(FluidTags.field_206959_a)
                        || this.field_70170_p.func_180495_p(pos).func_177230_c() == Blocks.field_150355_j);
    }
}
