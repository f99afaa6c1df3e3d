// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** Block behaviour that a block's states answer; each method is overridable, as in the game. */
public abstract class AbstractBlock extends ForgeRegistryEntry<Block> {
	protected final Material field_149764_J;
	protected final boolean field_235688_at_;
	protected final AbstractBlock.Properties field_235684_aB_;

	public AbstractBlock(AbstractBlock.Properties properties) {
		this.field_149764_J = properties.material;
		this.field_235688_at_ = properties.blocksMovement;
		this.field_235684_aB_ = properties;
	}

	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		return VoxelShapes.func_197868_b();
	}

	public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		return field_235688_at_ ? state.func_215700_a(world, pos, context) : VoxelShapes.func_197880_a();
	}

	public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
	}

	public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
	}

	/** The tile entity goes with the block, unless the new state keeps one of the same block. */
	public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
		if (state.hasTileEntity() && (state.func_177230_c() != newState.func_177230_c() || !newState.hasTileEntity())) {
			world.func_175713_t(pos);
		}
	}

	public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
	}

	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
		return ActionResultType.PASS;
	}

	public int func_180656_a(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
		return 0;
	}

	public Material func_149688_o(BlockState state) {
		return field_149764_J;
	}

	public static class Properties {
		Material material;
		boolean blocksMovement = true;
		boolean opaque = true;

		private Properties(Material material) {
			this.material = material;
			this.blocksMovement = material.func_76230_c();
		}

		public static Properties func_200945_a(Material material) {
			return new Properties(material);
		}

		public Properties func_200942_a() {
			blocksMovement = false;
			opaque = false;
			return this;
		}

		public Properties func_226896_b_() {
			opaque = false;
			return this;
		}

		/**
		 * The hardness and resistance value is ignored in this stub and the properties come back
		 * unchanged, whereas in Minecraft this call sets both the block's destroy time and its
		 * explosion resistance.
		 */
		public Properties func_200943_b(float hardnessAndResistance) {
			return this;
		}

		/**
		 * This stub returns the properties unchanged, whereas in Minecraft this call makes the
		 * block drop nothing by giving it the empty loot table.
		 */
		public Properties func_222380_e() {
			return this;
		}
	}
}
