// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.antline;

import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;

/** A block that powers the antlines beside it while it is active. */
public interface AntlineActivator {
	boolean isAntlineActive(BlockState state);

	/** The face of its cell that it lies on. */
	Direction getHorsedOn(BlockState state);

	boolean antlineConnectsInDirection(Direction direction, BlockState state);
}
