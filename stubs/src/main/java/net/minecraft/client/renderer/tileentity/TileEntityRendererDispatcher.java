// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;

/** Holds the renderer bound to each tile entity type and draws tile entities with them; the camera sits at the origin. */
public class TileEntityRendererDispatcher {
	public static final TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();
	private final Map<TileEntityType<?>, TileEntityRenderer<?>> renderers = new HashMap<>();

	/** Forge: binds a renderer to a type. */
	public synchronized <T extends TileEntity> void setSpecialRendererInternal(TileEntityType<T> type, TileEntityRenderer<? super T> renderer) {
		renderers.put(type, renderer);
	}

	@Nullable
	@SuppressWarnings("unchecked")
	public <E extends TileEntity> TileEntityRenderer<E> func_147547_b(E tileEntity) {
		return (TileEntityRenderer<E>) renderers.get(tileEntity.func_200662_C());
	}

	public <E extends TileEntity> void func_228850_a_(E tileEntity, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer) {
		TileEntityRenderer<E> renderer = func_147547_b(tileEntity);
		if (renderer == null || !tileEntity.func_145830_o()) {
			return;
		}
		BlockPos pos = tileEntity.func_174877_v();
		matrixStack.func_227860_a_();
		matrixStack.func_227861_a_(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
		renderer.func_225616_a_(tileEntity, partialTicks, matrixStack, buffer, LightTexture.func_228451_a_(15, 15), OverlayTexture.field_229196_a_);
		matrixStack.func_227865_b_();
	}
}
