// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.fizzler;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.shapes.VoxelShape;

/** A block whose field dissolves the cubes inside it. */
public interface Fizzler {
	VoxelShape getFieldShape(BlockState state);
}
