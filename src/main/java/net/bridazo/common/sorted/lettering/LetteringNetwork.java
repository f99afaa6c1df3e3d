/*
 * Defines one client-to-server channel with a single message, Edit, carrying a position, a remove
 * flag and a character. register must run before any Edit is sent, because CHANNEL stays null
 * until then.
 */
package net.bridazo.common.sorted.lettering;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class LetteringNetwork {
    /**
     * Both the client check and the server check use equals on this string, so a peer that reports
     * any other version is refused.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel CHANNEL;

    public static void register() {
        CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("glacier", "lettering"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals);
        // Edit is message 0 on this channel; encode and decode must keep the same field order.
        CHANNEL.registerMessage(0, Edit.class, Edit::encode, Edit::decode, Edit::handle);
    }

    /**
     * Client to server: edit the lettering host at pos, removing its last glyph or appending one.
     */
    public static class Edit {
        private final BlockPos pos;
        private final boolean removeLast;
        private final char glyph;

        public Edit(BlockPos pos, boolean removeLast, char glyph) {
            this.pos = pos;
            this.removeLast = removeLast;
            this.glyph = glyph;
        }

        private void encode(PacketBuffer buffer) {
            // The fields are written in the order position, flag, character.
            buffer.func_179255_a(pos).writeBoolean(removeLast).writeChar(glyph);
        }

        private static Edit decode(PacketBuffer buffer) {
            // Java evaluates the arguments left to right, so the reads match the order in which
            // encode wrote the fields.
            return new Edit(buffer.func_179259_c(), buffer.readBoolean(), buffer.readChar());
        }

        /**
         * Applied on the server thread, in the sender's world; a position without a lettering host
         * is left alone.
         */
        private void handle(Supplier<NetworkEvent.Context> context) {
            // The handler runs off the main thread, so the world is only touched inside the queued
            // work on the server thread.
            context.get().enqueueWork(() -> {
                ServerPlayerEntity sender = context.get().getSender();
                // With no sender there is no world to look in, and the edit is dropped.
                TileEntity tile = sender == null ? null : sender.field_70170_p.func_175625_s(pos);
                if (tile instanceof LetteringTileEntity) {
                    ((LetteringTileEntity) tile).edit(removeLast, glyph);
                }
            });
            // The packet is marked handled at once, before the queued work has run.
            context.get().setPacketHandled(true);
        }
    }
}
