// Stand-in for Forge, which no reachable registry serves: only the members this project calls.
package net.minecraftforge.fml.client.registry;

import java.util.Arrays;
import java.util.function.Function;

import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;

import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

public class ClientRegistry {
	public static synchronized <T extends TileEntity> void bindTileEntityRenderer(TileEntityType<T> type,
			Function<? super TileEntityRendererDispatcher, ? extends TileEntityRenderer<? super T>> factory) {
		TileEntityRendererDispatcher.field_147556_a.setSpecialRendererInternal(type, factory.apply(TileEntityRendererDispatcher.field_147556_a));
	}

	public static synchronized void registerKeyBinding(KeyBinding key) {
		GameSettings options = Minecraft.func_71410_x().field_71474_y;
		options.field_74324_K = Arrays.copyOf(options.field_74324_K, options.field_74324_K.length + 1);
		options.field_74324_K[options.field_74324_K.length - 1] = key;
	}
}
