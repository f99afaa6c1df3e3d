// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.block;

import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.state.Property;
import net.minecraft.state.StateHolder;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

public class BlockState extends StateHolder<Block, BlockState> {
	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
		super(block, values);
	}

	public Block func_177230_c() {
		return field_235892_c_;
	}

	public Material func_185904_a() {
		return field_235892_c_.func_149688_o(this);
	}

	public boolean func_196958_f() {
		return func_185904_a() == Material.field_151579_a;
	}

	public boolean isAir(IBlockReader world, BlockPos pos) {
		return field_235892_c_.isAir(this, world, pos);
	}

	public boolean hasTileEntity() {
		return field_235892_c_.hasTileEntity(this);
	}

	public VoxelShape func_215700_a(IBlockReader world, BlockPos pos, ISelectionContext context) {
		return field_235892_c_.func_220053_a(this, world, pos, context);
	}

	public VoxelShape func_196954_c(IBlockReader world, BlockPos pos) {
		return func_215700_a(world, pos, ISelectionContext.func_216377_a());
	}

	public VoxelShape func_215685_b(IBlockReader world, BlockPos pos, ISelectionContext context) {
		return field_235892_c_.func_220071_b(this, world, pos, context);
	}

	public VoxelShape func_196952_d(IBlockReader world, BlockPos pos) {
		return func_215685_b(world, pos, ISelectionContext.func_216377_a());
	}

	public int func_185911_a(IBlockReader world, BlockPos pos, Direction side) {
		return field_235892_c_.func_180656_a(this, world, pos, side);
	}

	/**
	 * This stub picks the fluid only by whether the block is the water block, giving water's
	 * default state or the empty fluid, unlike Minecraft, which asks the block for the state's
	 * fluid.
	 */
	public FluidState func_204520_s() {
		return field_235892_c_ == Blocks.field_150355_j ? Fluids.field_204546_a.func_207188_f() : Fluids.field_204541_a.func_207188_f();
	}
}
