// Stand-in for Forge, which no reachable registry serves: only the members this project calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Fired on each mod bus on a physical client, before client setup: the time to register particle factories. */
public class ParticleFactoryRegisterEvent extends Event {
}
