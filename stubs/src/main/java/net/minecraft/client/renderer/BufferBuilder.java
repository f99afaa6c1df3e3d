// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.IVertexBuilder;

/** Keeps every vertex it is given. */
public class BufferBuilder implements IVertexBuilder {
	public final List<Vertex> vertices = new ArrayList<>();
	private Vertex current = new Vertex();

	@Override
	public IVertexBuilder func_225582_a_(double x, double y, double z) {
		current.x = x;
		current.y = y;
		current.z = z;
		return this;
	}

	@Override
	public IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha) {
		current.color = new int[] {red, green, blue, alpha};
		return this;
	}

	@Override
	public IVertexBuilder func_225583_a_(float u, float v) {
		current.u = u;
		current.v = v;
		return this;
	}

	@Override
	public IVertexBuilder func_225585_a_(int u, int v) {
		current.overlay = u | v << 16;
		return this;
	}

	@Override
	public IVertexBuilder func_225587_b_(int u, int v) {
		current.light = u | v << 16;
		return this;
	}

	/**
	 * Ignores the normal it is given, unlike Minecraft's BufferBuilder, which writes the normal
	 * into the vertex data when its format has one.
	 */
	@Override
	public IVertexBuilder func_225584_a_(float x, float y, float z) {
		return this;
	}

	@Override
	public void func_181675_d() {
		vertices.add(current);
		current = new Vertex();
	}

	public static final class Vertex {
		public double x;
		public double y;
		public double z;
		public int[] color = {255, 255, 255, 255};
		public float u;
		public float v;
		public int overlay;
		public int light;
	}
}
