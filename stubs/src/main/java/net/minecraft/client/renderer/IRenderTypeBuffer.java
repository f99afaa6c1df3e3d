// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.IVertexBuilder;

public interface IRenderTypeBuffer {
	IVertexBuilder getBuffer(RenderType type);

	/** Records the vertices drawn with each render type. */
	class Impl implements IRenderTypeBuffer {
		public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();
		public final Map<RenderType, Integer> finished = new LinkedHashMap<>();

		@Override
		public IVertexBuilder getBuffer(RenderType type) {
			return buffers.computeIfAbsent(type, t -> new BufferBuilder());
		}

		public void func_228462_a_(RenderType type) {
			finished.merge(type, 1, Integer::sum);
		}
	}
}
