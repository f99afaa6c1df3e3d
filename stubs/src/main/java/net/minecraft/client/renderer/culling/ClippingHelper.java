// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.renderer.culling;

/** The camera's view volume. */
public class ClippingHelper {
}
