// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.portal;

/** Something a portal carries through. */
public interface ITeleportable2 {
	/** True on the tick after it came out of a portal. */
	boolean hasJustUsedPortal();
}
