// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.entity.player;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;

/** The client's own player. */
public class ClientPlayerEntity extends PlayerEntity {
	/** The player it plays as on the server, which runs in this process as an integrated server does. */
	public final ServerPlayerEntity connection;

	public ClientPlayerEntity(ClientWorld world, ServerPlayerEntity connection) {
		super(world, BlockPos.field_177992_a, 0.0F, connection.func_146103_bH());
		this.connection = connection;
	}
}
