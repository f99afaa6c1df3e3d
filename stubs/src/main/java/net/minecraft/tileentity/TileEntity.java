// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.tileentity;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class TileEntity {
	private final TileEntityType<?> type;
	@Nullable
	protected World field_145850_b;
	protected BlockPos field_174879_c = BlockPos.field_177992_a;
	protected boolean field_145846_f;
	private BlockState cachedState;

	public TileEntity(TileEntityType<?> type) {
		this.type = type;
	}

	public TileEntityType<?> func_200662_C() {
		return type;
	}

	@Nullable
	public World func_145831_w() {
		return field_145850_b;
	}

	public boolean func_145830_o() {
		return field_145850_b != null;
	}

	public void func_226984_a_(World world, BlockPos pos) {
		field_145850_b = world;
		field_174879_c = pos.func_185334_h();
	}

	public BlockPos func_174877_v() {
		return field_174879_c;
	}

	/** The state of its cell, or the one it was read with while it has no world. */
	public BlockState func_195044_w() {
		return field_145850_b != null ? field_145850_b.func_180495_p(field_174879_c) : cachedState;
	}

	public void func_70296_d() {
	}

	public CompoundNBT func_189515_b(CompoundNBT tag) {
		return writeInternal(tag);
	}

	/** The id and the position, all that Minecraft's update tag holds by default. */
	private CompoundNBT writeInternal(CompoundNBT tag) {
		ResourceLocation id = ForgeRegistries.TILE_ENTITIES.getKey(type);
		if (id == null) {
			throw new IllegalStateException(getClass() + " is missing a mapping!");
		}
		tag.func_74778_a("id", id.toString());
		tag.func_74768_a("x", field_174879_c.func_177958_n());
		tag.func_74768_a("y", field_174879_c.func_177956_o());
		tag.func_74768_a("z", field_174879_c.func_177952_p());
		return tag;
	}

	public void func_230337_a_(BlockState state, CompoundNBT tag) {
		field_174879_c = new BlockPos(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z"));
		cachedState = state;
	}

	@Nullable
	public SUpdateTileEntityPacket func_189518_D_() {
		return null;
	}

	public CompoundNBT func_189517_E_() {
		return writeInternal(new CompoundNBT());
	}

	/** Forge: the client side of the update packet. */
	public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket packet) {
	}

	/** Forge: the client side of the chunk's update tag. */
	public void handleUpdateTag(BlockState state, CompoundNBT tag) {
		func_230337_a_(state, tag);
	}

	public void onLoad() {
	}

	public boolean func_145837_r() {
		return field_145846_f;
	}

	public void func_145843_s() {
		field_145846_f = true;
	}

	public void func_145829_t() {
		field_145846_f = false;
	}

	public AxisAlignedBB getRenderBoundingBox() {
		return new AxisAlignedBB(field_174879_c.func_177982_a(-1, 0, -1), field_174879_c.func_177982_a(1, 1, 1));
	}
}
