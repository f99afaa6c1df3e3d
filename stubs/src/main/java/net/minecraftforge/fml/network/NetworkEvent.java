// Stand-in for Forge, which no reachable registry serves: only the members this project calls.
package net.minecraftforge.fml.network;

import javax.annotation.Nullable;

import net.minecraft.entity.player.ServerPlayerEntity;

public class NetworkEvent {
	/** Where a message came from; work is run at once, the stand-in having no separate network thread. */
	public static class Context {
		@Nullable
		private final ServerPlayerEntity sender;

		public Context(@Nullable ServerPlayerEntity sender) {
			this.sender = sender;
		}

		@Nullable
		public ServerPlayerEntity getSender() {
			return sender;
		}

		public void enqueueWork(Runnable work) {
			work.run();
		}

		/** Every message reaching its handler here is handled. */
		public void setPacketHandled(boolean handled) {
		}
	}
}
