// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.entity.player;

public class PlayerAbilities {
	public boolean field_75102_a;
	public boolean field_75098_d;
}
