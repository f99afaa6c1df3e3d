package net.ralvazo.event;

import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.bridazo.common.sorted.combinationfizzler.CombinationFizzlerEmitterBlock;

/**
 * Event handler built only from static methods, so it is registered by class and never
 * instantiated.
 */
public final class CombinationFizzlerCrouchInteractEventHandler {
	private CombinationFizzlerCrouchInteractEventHandler() { }

	/**
	 * Vanilla skips a block's use when a crouching player holds an item; a combination fizzler
	 * emitter still gets it.
	 */
	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		if (event.getPlayer().func_225608_bj_() && !event.getItemStack().func_190926_b()
				&& event.getWorld().func_180495_p(event.getPos()).func_177230_c() instanceof CombinationFizzlerEmitterBlock) {
			event.setUseBlock(Event.Result.ALLOW);
		}
	}
}
