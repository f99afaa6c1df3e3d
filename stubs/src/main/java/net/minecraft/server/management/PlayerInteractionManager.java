// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.server.management;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractionManager {
	/**
	 * A right-click on a block: Forge's event, then the block's own use unless the player sneaks
	 * with an item in hand that does not let the block through, then the held item's use on the block.
	 */
	public ActionResultType func_219441_a(ServerPlayerEntity player, World world, ItemStack stack, Hand hand, BlockRayTraceResult hit) {
		PlayerInteractEvent.RightClickBlock event = ForgeHooks.onRightClickBlock(player, hand, hit.func_216350_a(), hit);
		if (event.isCanceled()) {
			return event.getCancellationResult();
		}
		boolean holding = !player.func_184614_ca().func_190926_b() || !player.func_184592_cb().func_190926_b();
		boolean bypass = player.func_184614_ca().doesSneakBypassUse(world, hit.func_216350_a(), player)
				&& player.func_184592_cb().doesSneakBypassUse(world, hit.func_216350_a(), player);
		boolean skipBlock = player.func_225608_bj_() && holding && !bypass;
		if (event.getUseBlock() == Event.Result.ALLOW || event.getUseBlock() != Event.Result.DENY && !skipBlock) {
			BlockState state = world.func_180495_p(hit.func_216350_a());
			ActionResultType result = state.func_177230_c().func_225533_a_(state, world, hit.func_216350_a(), player, hand, hit);
			if (result.func_226246_a_()) {
				return result;
			}
		}
		if (!stack.func_190926_b() && event.getUseItem() != Event.Result.DENY) {
			return stack.func_196084_a(new ItemUseContext(player, hand, hit));
		}
		return ActionResultType.PASS;
	}
}
