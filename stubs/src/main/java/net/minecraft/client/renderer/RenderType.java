// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

/** A named way of drawing, with its texture; one instance per name and texture. */
public class RenderType {
	private static final Map<String, RenderType> TYPES = new HashMap<>();
	/**
	 * Each type here is only a name and a texture, while Minecraft's RenderType also carries the
	 * render state it sets up before drawing, such as blending, culling and depth testing.
	 */
	private final String name;
	@Nullable
	private final ResourceLocation texture;

	private RenderType(String name, @Nullable ResourceLocation texture) {
		this.name = name;
		this.texture = texture;
	}

	private static RenderType of(String name, @Nullable ResourceLocation texture) {
		return TYPES.computeIfAbsent(name + "|" + texture, key -> new RenderType(name, texture));
	}

	public static RenderType func_228639_c_() {
		return of("solid", null);
	}

	public static RenderType func_228643_e_() {
		return of("cutout", null);
	}

	public static RenderType func_228645_f_() {
		return of("translucent", null);
	}

	public static RenderType func_228657_l_() {
		return of("lightning", null);
	}

	public static RenderType func_228638_b_(ResourceLocation texture) {
		return of("entity_cutout", texture);
	}

	public static RenderType func_228640_c_(ResourceLocation texture) {
		return of("entity_cutout_no_cull", texture);
	}

	public static RenderType func_228644_e_(ResourceLocation texture) {
		return of("entity_translucent", texture);
	}

	public static RenderType func_228654_j_(ResourceLocation texture) {
		return of("outline", texture);
	}

	@Nullable
	public ResourceLocation texture() {
		return texture;
	}

	@Override
	public String toString() {
		return name + (texture == null ? "" : "[" + texture + "]");
	}
}
