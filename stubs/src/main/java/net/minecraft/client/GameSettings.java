// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client;

/** The client's options. */
public class GameSettings {
}
