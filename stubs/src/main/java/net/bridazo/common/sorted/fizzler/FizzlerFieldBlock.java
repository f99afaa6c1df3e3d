// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.fizzler;

import net.bridazo.common.blocks.DoubleBlock;
import net.bridazo.common.entities.TestElementEntity;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.core.math.Mat4;
import net.bridazo.core.math.Vec3;
import net.bridazo.core.math.VoxelShapeGroup;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * One cell of the field between two emitters. It stays while both of its ends along AXIS go on
 * to the field or to an active emitter that faces it.
 */
public class FizzlerFieldBlock extends DoubleBlock {
	public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.field_208148_A;
	public static final BooleanProperty ROTATED = BooleanProperty.func_177716_a("rotated");

	public FizzlerFieldBlock(AbstractBlock.Properties properties) {
		super(properties);
		func_180632_j(field_176227_L.func_177621_b().func_206870_a(AXIS, Direction.Axis.X).func_206870_a(ROTATED, false).func_206870_a(HALF, DoubleBlockHalf.LOWER));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(AXIS, ROTATED, HALF);
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		return VoxelShapes.func_197880_a();
	}

	@Override
	public Direction getUpperDirection(BlockState state) {
		return upperDirection(state.func_177229_b(AXIS), state.func_177229_b(ROTATED));
	}

	/** Where the upper half of a field on this axis lies. */
	public static Direction upperDirection(Direction.Axis axis, boolean rotated) {
		if (axis == Direction.Axis.Y) {
			return rotated ? Direction.EAST : Direction.SOUTH;
		}
		return axis == Direction.Axis.X ? (rotated ? Direction.SOUTH : Direction.UP) : (rotated ? Direction.EAST : Direction.UP);
	}

	/** The field's 2-pixel slab across the cell, turned to the axis. */
	public static VoxelShape slab(Direction.Axis axis, boolean rotated) {
		Mat4 matrix = Mat4.identity().translate(new Vec3(0.5D));
		if (axis == Direction.Axis.X) {
			matrix.rotateDeg(Vector3f.field_229181_d_, 90.0F);
		}
		if (axis == Direction.Axis.Y) {
			matrix.rotateDeg(Vector3f.field_229179_b_, 90.0F);
		}
		if (rotated) {
			matrix.rotateDeg(Vector3f.field_229183_f_, 90.0F);
		}
		matrix.translate(new Vec3(-0.5D));
		return new VoxelShapeGroup.Builder().add(7, 0, 0, 9, 16, 16).build().transform(matrix).getShape();
	}

	public boolean isInsideField(AxisAlignedBB box, BlockPos pos, BlockState state) {
		return slab(state.func_177229_b(AXIS), state.func_177229_b(ROTATED)).func_197752_a().func_186670_a(pos).func_72326_a(box);
	}

	@Override
	public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
		Direction positive = Direction.func_211699_a(state.func_177229_b(AXIS), Direction.AxisDirection.POSITIVE);
		if (!connects(state, world.func_180495_p(pos.func_177972_a(positive)), positive)
				|| !connects(state, world.func_180495_p(pos.func_177972_a(positive.func_176734_d())), positive.func_176734_d())) {
			world.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
		}
	}

	private boolean connects(BlockState state, BlockState neighbor, Direction direction) {
		if (neighbor.func_177230_c() == this) {
			return neighbor.func_177229_b(AXIS) == state.func_177229_b(AXIS) && neighbor.func_177229_b(ROTATED) == state.func_177229_b(ROTATED)
					&& neighbor.func_177229_b(HALF) == state.func_177229_b(HALF);
		}
		return neighbor.func_177230_c() instanceof FizzlerEmitterBlock && ((FizzlerEmitterBlock) neighbor.func_177230_c()).fieldBlock() == this
				&& neighbor.func_177229_b(FizzlerEmitterBlock.FACING) == direction.func_176734_d()
				&& neighbor.func_177229_b(FizzlerEmitterBlock.ROTATED) == state.func_177229_b(ROTATED)
				&& neighbor.func_177229_b(HALF) == state.func_177229_b(HALF) && neighbor.func_177229_b(FizzlerEmitterBlock.ACTIVE);
	}

	/** The base mod's own fizzler field: cubes meet it in their fizzler check, other test elements here. */
	public static class Fizzling extends FizzlerFieldBlock implements Fizzler {
		public Fizzling(AbstractBlock.Properties properties) {
			super(properties);
		}

		@Override
		public VoxelShape getFieldShape(BlockState state) {
			return slab(state.func_177229_b(AXIS), state.func_177229_b(ROTATED));
		}

		@Override
		public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
			if (!world.field_72995_K && entity instanceof TestElementEntity && !(entity instanceof Cube)
					&& isInsideField(entity.func_174813_aQ(), pos, state)) {
				((TestElementEntity) entity).onTouchingFizzler();
			}
		}
	}
}
