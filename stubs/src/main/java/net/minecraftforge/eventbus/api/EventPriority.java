// Stand-in for Forge, which no reachable registry serves: only the members this project calls.
package net.minecraftforge.eventbus.api;

/** Listeners run in the order they were added within one priority. */
public enum EventPriority {
	NORMAL
}
