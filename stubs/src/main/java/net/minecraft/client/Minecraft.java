// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The client, without a window: colours, textures, renderers, particles, sounds and the client world. */
public class Minecraft {
	private static Minecraft instance;
	private final BlockColors blockColors = new BlockColors();
	private final ItemColors itemColors = new ItemColors();
	private final EntityRendererManager renderManager = new EntityRendererManager();
	private final TextureManager textureManager = new TextureManager();
	private final BlockRendererDispatcher blockRenderer = new BlockRendererDispatcher();
	private final SoundHandler soundHandler = new SoundHandler();
	public final ParticleManager field_71452_i = new ParticleManager();
	public final GameSettings field_71474_y = new GameSettings();
	public ClientWorld field_71441_e;
	public ClientPlayerEntity field_71439_g;
	/** What the crosshair points at. */
	public RayTraceResult field_71476_x;

	public static synchronized Minecraft func_71410_x() {
		if (instance == null) {
			instance = new Minecraft();
		}
		return instance;
	}

	public BlockColors func_184125_al() {
		return blockColors;
	}

	/** Forge: the item colours. */
	public ItemColors getItemColors() {
		return itemColors;
	}

	public EntityRendererManager func_175598_ae() {
		return renderManager;
	}

	public TextureManager func_110434_K() {
		return textureManager;
	}

	public BlockRendererDispatcher func_175602_ab() {
		return blockRenderer;
	}

	public SoundHandler func_147118_V() {
		return soundHandler;
	}

	/** One client tick; the Forge bus hears its start and end. */
	public void func_71407_l() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}
}
