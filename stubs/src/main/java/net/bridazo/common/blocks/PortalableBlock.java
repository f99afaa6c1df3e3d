// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.blocks;

import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;

public interface PortalableBlock {
	boolean isPortalableOnFace(BlockState state, Direction face);
}
