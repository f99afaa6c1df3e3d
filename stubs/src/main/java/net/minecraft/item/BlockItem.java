// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

/**
 * A block's item that places the block on use; unlike the game, placing skips the validity and
 * entity-collision checks, the sound and the stack's block entity data.
 */
public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
		field_179220_a.put(block, this);
	}

	public Block func_179223_d() {
		return block;
	}

	@Override
	public ActionResultType func_195939_a(ItemUseContext context) {
		return func_195942_a(new BlockItemUseContext(context));
	}

	/** Places the block's state for the context, then tells the block who placed it. */
	public ActionResultType func_195942_a(BlockItemUseContext context) {
		if (!context.func_196011_b()) {
			return ActionResultType.FAIL;
		}
		BlockState state = block.func_196258_a(context);
		World world = context.func_195991_k();
		BlockPos pos = context.func_195995_a();
		if (state == null || !world.func_180501_a(pos, state, 11)) {
			return ActionResultType.FAIL;
		}
		PlayerEntity player = context.func_195999_j();
		ItemStack stack = context.func_195996_i();
		BlockState placed = world.func_180495_p(pos);
		if (placed.func_177230_c() == block) {
			block.func_180633_a(world, pos, placed, player, stack);
		}
		if (player == null || !player.field_71075_bZ.field_75098_d) {
			stack.func_190918_g(1);
		}
		return ActionResultType.func_233537_a_(world.field_72995_K);
	}

	@Override
	public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
		block.func_190948_a(stack, world, tooltip, flag);
	}

	@Override
	public String func_77658_a() {
		return block.func_149739_a();
	}
}
