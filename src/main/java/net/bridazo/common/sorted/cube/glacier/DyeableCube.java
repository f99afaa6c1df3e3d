package net.bridazo.common.sorted.cube.glacier;

import javax.annotation.Nullable;

import net.ralvazo.util.DyedFizzlerUtil;
import net.minecraft.entity.EntityType;
import net.minecraft.item.DyeColor;
import net.minecraft.world.World;
import net.bridazo.common.sorted.cube.Cube;

/**
 * A storage cube dyed one of the 16 colours. The colour comes from its entity type, one per dye.
 */
public class DyeableCube extends Cube {

    public DyeableCube(EntityType<? extends DyeableCube> entityType, World level) {
        super(entityType, level);
    }

    @Nullable
    public DyeColor getDyedCubeColor() {
        return DyedFizzlerUtil.getColorForCubeEntityType(this.func_200600_R());
    }
}
