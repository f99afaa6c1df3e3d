// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.triggers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;

/** An advancement criterion met from code; it keeps the players it was met for. */
public class CodeBoundTrigger {
	private final ResourceLocation id;
	public final List<ServerPlayerEntity> triggered = new ArrayList<>();

	public CodeBoundTrigger(ResourceLocation id) {
		this.id = id;
	}

	public void trigger(ServerPlayerEntity player) {
		triggered.add(player);
	}
}
