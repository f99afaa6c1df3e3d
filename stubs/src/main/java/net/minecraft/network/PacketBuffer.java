// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import net.minecraft.util.math.BlockPos;

/** Bytes written in order and read back in the same order. */
public class PacketBuffer {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private ByteBuffer reading;

	public PacketBuffer writeBoolean(boolean value) {
		written.write(value ? 1 : 0);
		return this;
	}

	public boolean readBoolean() {
		return reader().get() != 0;
	}

	public PacketBuffer writeChar(int value) {
		written.write(value >> 8);
		written.write(value);
		return this;
	}

	public char readChar() {
		return reader().getChar();
	}

	public PacketBuffer func_179255_a(BlockPos pos) {
		for (int coordinate : new int[] {pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()}) {
			written.write(ByteBuffer.allocate(4).putInt(coordinate).array(), 0, 4);
		}
		return this;
	}

	public BlockPos func_179259_c() {
		return new BlockPos(reader().getInt(), reader().getInt(), reader().getInt());
	}

	private ByteBuffer reader() {
		if (reading == null) {
			reading = ByteBuffer.wrap(written.toByteArray());
		}
		return reading;
	}
}
