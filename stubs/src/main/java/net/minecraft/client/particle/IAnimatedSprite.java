// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.particle;

/** The sprites of one particle type; there are no textures here, so it holds none. */
public interface IAnimatedSprite {
}
