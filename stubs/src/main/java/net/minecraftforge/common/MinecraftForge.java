// Stand-in for Forge, which no reachable registry serves: only the members this project calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
	/** The game bus: world, entity and player events. */
	public static final IEventBus EVENT_BUS = new EventBus();
}
