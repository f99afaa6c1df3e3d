// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.antline.indicator;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Something switched by the antline indicators at its indicator positions. */
public interface IndicatorActivated {
	List<BlockPos> getIndicatorPositions(BlockState state, World world, BlockPos pos);

	default IndicatorInfo checkIndicators(BlockState state, World world, BlockPos pos) {
		IndicatorInfo info = new IndicatorInfo();
		for (BlockPos indicatorPos : getIndicatorPositions(state, world, pos)) {
			BlockState indicator = world.func_180495_p(indicatorPos);
			if (indicator.func_177230_c() instanceof AntlineIndicatorBlock) {
				info.hasIndicators = true;
				info.allIndicatorsActivated &= ((AntlineIndicatorBlock) indicator.func_177230_c()).isActive(indicator);
			}
		}
		return info;
	}
}
