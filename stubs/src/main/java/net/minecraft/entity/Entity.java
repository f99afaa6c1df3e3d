// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity {
	private static final AtomicInteger NEXT_ID = new AtomicInteger();
	private final EntityType<?> type;
	private int entityId = NEXT_ID.incrementAndGet();
	public World field_70170_p;
	protected final Random field_70146_Z = new Random();
	protected final EntityDataManager field_70180_af;
	/** Ticks lived. */
	public int field_70173_aa;
	public float field_70177_z;
	public float field_70125_A;
	public float field_70126_B;
	public float field_70127_C;
	public double field_70169_q;
	public double field_70167_r;
	public double field_70166_s;
	public double field_70142_S;
	public double field_70137_T;
	public double field_70136_U;
	public float field_70143_R;
	public boolean field_70160_al;
	public boolean field_70123_F;
	public boolean field_70124_G;
	public int field_70172_ad;
	public boolean field_70128_L;
	public boolean field_70145_X;
	private double posX;
	private double posY;
	private double posZ;
	private Vector3d motion = Vector3d.field_186680_a;
	private AxisAlignedBB boundingBox;
	private EntitySize size;
	private boolean onGround;
	private boolean noGravity;
	private boolean sneaking;
	private boolean inWater;
	private int fire;
	private ITextComponent customName;
	private boolean customNameVisible;
	private Entity ridingEntity;
	private final List<Entity> passengers = new ArrayList<>();

	public Entity(EntityType<?> type, World world) {
		this.type = type;
		this.field_70170_p = world;
		this.size = type == null ? EntitySize.func_220314_b(0.6F, 1.8F) : type.func_220334_j();
		this.field_70180_af = new EntityDataManager(this);
		func_70107_b(0.0D, 0.0D, 0.0D);
		func_70088_a();
		this.size = func_213305_a(Pose.STANDING);
		func_70107_b(0.0D, 0.0D, 0.0D);
	}

	/**
	 * Abstract in Minecraft; here it has an empty body, so subclasses need not override it.
	 */
	protected void func_70088_a() {
	}

	public void func_184206_a(DataParameter<?> key) {
	}

	public EntityType<?> func_200600_R() {
		return type;
	}

	public int func_145782_y() {
		return entityId;
	}

	// Position and size

	public double func_226277_ct_() {
		return posX;
	}

	public double func_226278_cu_() {
		return posY;
	}

	public double func_226281_cx_() {
		return posZ;
	}

	public Vector3d func_213303_ch() {
		return new Vector3d(posX, posY, posZ);
	}

	public BlockPos func_233580_cy_() {
		return new BlockPos(posX, posY, posZ);
	}

	public void func_70107_b(double x, double y, double z) {
		posX = x;
		posY = y;
		posZ = z;
		boundingBox = size.func_242285_a(x, y, z);
	}

	/** Moves without interpolation: the previous and last-tick positions jump too. */
	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		func_70107_b(x, y, z);
		field_70169_q = field_70142_S = x;
		field_70167_r = field_70137_T = y;
		field_70166_s = field_70136_U = z;
		field_70177_z = field_70126_B = yaw;
		field_70125_A = field_70127_C = pitch;
	}

	public AxisAlignedBB func_174813_aQ() {
		return boundingBox;
	}

	public void func_174826_a(AxisAlignedBB box) {
		boundingBox = box;
	}

	public EntitySize func_213305_a(Pose pose) {
		return type == null ? size : type.func_220334_j();
	}

	public void func_213323_x_() {
		size = func_213305_a(Pose.STANDING);
		func_70107_b(posX, posY, posZ);
	}

	public float func_213311_cf() {
		return size.field_220315_a;
	}

	public float func_213302_cg() {
		return size.field_220316_b;
	}

	public float func_70047_e() {
		return size.field_220316_b * 0.85F;
	}

	/**
	 * partialTicks is ignored: Minecraft interpolates from the previous tick's position, while
	 * this stub always uses the current one.
	 */
	public Vector3d func_174824_e(float partialTicks) {
		return new Vector3d(posX, posY + func_70047_e(), posZ);
	}

	public Vector3d func_70040_Z() {
		return func_70676_i(1.0F);
	}

	public Vector3d func_70676_i(float partialTicks) {
		float pitch = field_70125_A * ((float) Math.PI / 180F);
		float yaw = -field_70177_z * ((float) Math.PI / 180F);
		float cosYaw = MathHelper.func_76134_b(yaw);
		float sinYaw = MathHelper.func_76126_a(yaw);
		float cosPitch = MathHelper.func_76134_b(pitch);
		return new Vector3d(sinYaw * cosPitch, -MathHelper.func_76126_a(pitch), cosYaw * cosPitch);
	}

	public Direction func_174811_aO() {
		return Direction.func_176733_a(field_70177_z);
	}

	public double func_70092_e(double x, double y, double z) {
		return func_213303_ch().func_186679_c(x, y, z);
	}

	public double func_70068_e(Entity other) {
		return func_70092_e(other.posX, other.posY, other.posZ);
	}

	public float func_70032_d(Entity other) {
		return (float) Math.sqrt(func_70068_e(other));
	}

	// Motion

	public Vector3d func_213322_ci() {
		return motion;
	}

	public void func_213317_d(Vector3d motion) {
		this.motion = motion;
	}

	public void func_213293_j(double x, double y, double z) {
		func_213317_d(new Vector3d(x, y, z));
	}

	public boolean func_189652_ae() {
		return noGravity;
	}

	public void func_189654_d(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean func_233570_aj_() {
		return onGround;
	}

	public boolean func_225608_bj_() {
		return sneaking;
	}

	public void func_226284_e_(boolean sneaking) {
		this.sneaking = sneaking;
	}

	/**
	 * Moves by the vector, stopped by the collision shapes of blocks, then tells every block the
	 * box overlaps that the entity is inside it.
	 */
	public void func_213315_a(MoverType type, Vector3d movement) {
		if (field_70145_X) {
			func_174826_a(boundingBox.func_191194_a(movement));
			resetPositionToBB();
			return;
		}
		// There is no step height and no guard that stops sneaking entities at edges, though
		// Minecraft's move applies both; here the movement is only clipped against block boxes.
		Vector3d moved = collide(field_70170_p, this, boundingBox, movement);
		double dx = moved.field_72450_a;
		double dy = moved.field_72448_b;
		double dz = moved.field_72449_c;
		func_174826_a(boundingBox.func_191194_a(moved));
		resetPositionToBB();
		field_70123_F = dx != movement.field_72450_a || dz != movement.field_72449_c;
		field_70124_G = dy != movement.field_72448_b;
		onGround = field_70124_G && movement.field_72448_b < 0.0D;
		// Landing clears the fall distance without any damage; Minecraft's move first hands that
		// distance to the block landed on, which can hurt the entity.
		if (onGround) {
			field_70143_R = 0.0F;
		} else if (dy < 0.0D) {
			field_70143_R -= (float) dy;
		}
		Vector3d current = func_213322_ci();
		func_213293_j(dx != movement.field_72450_a ? 0.0D : current.field_72450_a, field_70124_G ? 0.0D : current.field_72448_b,
				dz != movement.field_72449_c ? 0.0D : current.field_72449_c);
		func_145775_I();
	}

	/** The part of the movement that the box can make before block shapes stop it: up or down first, then x, then z. */
	public static Vector3d collide(World world, @Nullable Entity entity, AxisAlignedBB box, Vector3d movement) {
		List<AxisAlignedBB> obstacles = world.getCollisionBoxes(entity, box.func_216361_a(movement).func_186662_g(1.0E-7D));
		double dy = movement.field_72448_b;
		for (AxisAlignedBB obstacle : obstacles) {
			dy = clip(obstacle, box, dy, 1);
		}
		box = box.func_72317_d(0.0D, dy, 0.0D);
		// x always goes before z; Minecraft clips whichever horizontal move is larger first.
		double dx = movement.field_72450_a;
		for (AxisAlignedBB obstacle : obstacles) {
			dx = clip(obstacle, box, dx, 0);
		}
		box = box.func_72317_d(dx, 0.0D, 0.0D);
		double dz = movement.field_72449_c;
		for (AxisAlignedBB obstacle : obstacles) {
			dz = clip(obstacle, box, dz, 2);
		}
		return new Vector3d(dx, dy, dz);
	}

	/** How far the box may move along the axis before it meets the obstacle. */
	private static double clip(AxisAlignedBB obstacle, AxisAlignedBB box, double offset, int axis) {
		double[] o = {obstacle.field_72340_a, obstacle.field_72338_b, obstacle.field_72339_c, obstacle.field_72336_d, obstacle.field_72337_e, obstacle.field_72334_f};
		double[] b = {box.field_72340_a, box.field_72338_b, box.field_72339_c, box.field_72336_d, box.field_72337_e, box.field_72334_f};
		for (int other = 0; other < 3; other++) {
			if (other != axis && (o[other + 3] - 1.0E-7D <= b[other] || o[other] + 1.0E-7D >= b[other + 3])) {
				return offset;
			}
		}
		if (offset > 0.0D && o[axis] >= b[axis + 3] - 1.0E-7D) {
			return Math.min(offset, o[axis] - b[axis + 3]);
		}
		if (offset < 0.0D && o[axis + 3] <= b[axis] + 1.0E-7D) {
			return Math.max(offset, o[axis + 3] - b[axis]);
		}
		return offset;
	}

	private void resetPositionToBB() {
		posX = (boundingBox.field_72340_a + boundingBox.field_72336_d) / 2.0D;
		posY = boundingBox.field_72338_b;
		posZ = (boundingBox.field_72339_c + boundingBox.field_72334_f) / 2.0D;
	}

	/** Every block cell that the box overlaps is told the entity is inside. */
	protected void func_145775_I() {
		AxisAlignedBB box = boundingBox.func_186664_h(0.001D);
		for (BlockPos pos : BlockPos.func_191531_b(MathHelper.func_76128_c(box.field_72340_a), MathHelper.func_76128_c(box.field_72338_b),
				MathHelper.func_76128_c(box.field_72339_c), MathHelper.func_76128_c(box.field_72336_d), MathHelper.func_76128_c(box.field_72337_e),
				MathHelper.func_76128_c(box.field_72334_f))) {
			BlockState state = field_70170_p.func_180495_p(pos);
			state.func_177230_c().func_196262_a(state, field_70170_p, pos, this);
			// Minecraft's block-collision pass does not set the water flag, but this stub also
			// marks the entity as in water here.
			if (!field_70128_L && state.func_204520_s().func_206884_a(FluidTags.field_206959_a)) {
				inWater = true;
			}
		}
	}

	// Ticking

	public void func_70071_h_() {
		func_70030_z();
	}

	public void func_70030_z() {
		// This does far less than Minecraft's base tick: lava and the previous yaw and pitch are
		// not handled, and water ends fire but, unlike Minecraft, keeps the fall distance.
		inWater = false;
		for (BlockPos pos : BlockPos.func_191531_b(MathHelper.func_76128_c(boundingBox.field_72340_a), MathHelper.func_76128_c(boundingBox.field_72338_b),
				MathHelper.func_76128_c(boundingBox.field_72339_c), MathHelper.func_76128_c(boundingBox.field_72336_d - 1.0E-7D),
				MathHelper.func_76128_c(boundingBox.field_72337_e - 1.0E-7D), MathHelper.func_76128_c(boundingBox.field_72334_f - 1.0E-7D))) {
			inWater |= field_70170_p.func_204610_c(pos).func_206884_a(FluidTags.field_206959_a);
		}
		if (inWater) {
			func_70066_B();
		}
		if (fire > 0) {
			if (fire % 20 == 0) {
				func_70097_a(DamageSource.field_76370_b, 1.0F);
			}
			fire--;
		}
	}

	public boolean func_70089_S() {
		return !field_70128_L;
	}

	public void func_70106_y() {
		field_70128_L = true;
	}

	public boolean func_175149_v() {
		return false;
	}

	/**
	 * Always false in this stub; Minecraft returns whether the entity's type is immune to fire.
	 */
	public boolean func_190530_aW() {
		return false;
	}

	public boolean func_70097_a(DamageSource source, float amount) {
		return false;
	}

	/**
	 * Fire protection does not shorten the time here, as it does for living entities in Minecraft.
	 */
	public void func_70015_d(int seconds) {
		fire = Math.max(fire, seconds * 20);
	}

	public int func_223314_ad() {
		return fire;
	}

	public boolean func_70027_ad() {
		return fire > 0;
	}

	public void func_70066_B() {
		fire = 0;
	}

	public void func_184185_a(SoundEvent sound, float volume, float pitch) {
		field_70170_p.func_184148_a(null, posX, posY, posZ, sound, func_184176_by(), volume, pitch);
	}

	public net.minecraft.util.SoundCategory func_184176_by() {
		return net.minecraft.util.SoundCategory.NEUTRAL;
	}

	// Interaction

	public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
		return ActionResultType.PASS;
	}

	/** Forge: the stack that pick-block gives. */
	public ItemStack getPickedResult(RayTraceResult target) {
		return ItemStack.field_190927_a;
	}

	// Names

	public boolean func_145818_k_() {
		return customName != null;
	}

	@Nullable
	public ITextComponent func_200201_e() {
		return customName;
	}

	public void func_200203_b(@Nullable ITextComponent name) {
		customName = name;
	}

	public boolean func_174833_aM() {
		return customNameVisible;
	}

	public void func_174805_g(boolean visible) {
		customNameVisible = visible;
	}

	// Riding

	public boolean func_184205_a(Entity mount, boolean force) {
		// Only the entity itself and its current mount are refused; Minecraft also refuses mount
		// loops and, unless forced, entities that cannot ride or be ridden.
		if (mount == ridingEntity || mount == this) {
			return false;
		}
		if (ridingEntity != null) {
			func_184210_p();
		}
		ridingEntity = mount;
		mount.passengers.add(this);
		return true;
	}

	public void func_184210_p() {
		if (ridingEntity != null) {
			ridingEntity.passengers.remove(this);
			ridingEntity = null;
		}
	}

	public void func_184226_ay() {
		for (Entity passenger : new ArrayList<>(passengers)) {
			passenger.func_184210_p();
		}
	}

	public boolean func_184218_aH() {
		return ridingEntity != null;
	}

	@Nullable
	public Entity func_184187_bx() {
		return ridingEntity;
	}

	public List<Entity> func_184188_bt() {
		return Collections.unmodifiableList(passengers);
	}

	/** A passenger's tick: it stays still and its mount places it. */
	public void func_70098_U() {
		func_213317_d(Vector3d.field_186680_a);
		func_70071_h_();
		if (ridingEntity != null) {
			ridingEntity.func_184232_k(this);
		}
	}

	public void func_184232_k(Entity passenger) {
		passenger.func_70107_b(posX, posY + func_70042_X() + passenger.func_70033_W(), posZ);
	}

	public double func_70042_X() {
		return size.field_220316_b * 0.75D;
	}

	public double func_70033_W() {
		return 0.0D;
	}

	// Saving

	public CompoundNBT func_189511_e(CompoundNBT tag) {
		tag.func_74780_a("PosX", posX);
		tag.func_74780_a("PosY", posY);
		tag.func_74780_a("PosZ", posZ);
		tag.func_74776_a("Yaw", field_70177_z);
		tag.func_74776_a("Pitch", field_70125_A);
		tag.func_74780_a("MotionX", motion.field_72450_a);
		tag.func_74780_a("MotionY", motion.field_72448_b);
		tag.func_74780_a("MotionZ", motion.field_72449_c);
		tag.func_74768_a("Fire", fire);
		tag.func_74757_a("NoGravity", noGravity);
		func_213281_b(tag);
		return tag;
	}

	public void func_70020_e(CompoundNBT tag) {
		func_70012_b(tag.func_74769_h("PosX"), tag.func_74769_h("PosY"), tag.func_74769_h("PosZ"), tag.func_74760_g("Yaw"), tag.func_74760_g("Pitch"));
		func_213293_j(tag.func_74769_h("MotionX"), tag.func_74769_h("MotionY"), tag.func_74769_h("MotionZ"));
		fire = tag.func_74762_e("Fire");
		noGravity = tag.func_74767_n("NoGravity");
		func_70037_a(tag);
	}

	protected void func_213281_b(CompoundNBT tag) {
	}

	protected void func_70037_a(CompoundNBT tag) {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + (type == null ? "?" : type.getRegistryName()) + " at " + posX + ", " + posY + ", " + posZ + "]";
	}
}
