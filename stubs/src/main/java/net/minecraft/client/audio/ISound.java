// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.audio;

/** A sound the sound handler can play. */
public interface ISound {
}
