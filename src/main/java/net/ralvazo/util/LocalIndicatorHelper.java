package net.ralvazo.util;

import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.bridazo.common.sorted.antline.indicator.IndicatorActivated;
import net.bridazo.common.sorted.antline.indicator.IndicatorInfo;

public final class LocalIndicatorHelper {
    private LocalIndicatorHelper() {
    }

    /**
     * The indicators beside an emitter and beside its partner, distance steps along facing, taken
     * together: there are indicators if either has some, and all of them must be lit.
     */
    public static IndicatorInfo checkLocalEmitterPair(World world, BlockPos pos, BlockState state, Direction facing, int distance, IndicatorActivated emitter) {
        BlockPos partnerPos = pos.func_177967_a(facing, distance);
        IndicatorInfo own = emitter.checkIndicators(state, world, pos);
        IndicatorInfo partner = emitter.checkIndicators(world.func_180495_p(partnerPos), world, partnerPos);

        IndicatorInfo pair = new IndicatorInfo();
        pair.hasIndicators = own.hasIndicators || partner.hasIndicators;
        pair.allIndicatorsActivated = own.allIndicatorsActivated && partner.allIndicatorsActivated;
        return pair;
    }
}
