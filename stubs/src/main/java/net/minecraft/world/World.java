// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityPredicate;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.vector.Vector3d;

/**
 * One world: block states by position (air where unset), tile entities, entities, game rules and
 * a seeded random. Sounds and particles are kept in lists that runs and tests can read.
 */
public abstract class World implements IBlockDisplayReader, IWorldReader {
	public final boolean field_72995_K;
	/**
	 * Seeded with zero, so runs repeat; the game's world random is unseeded.
	 */
	public final Random field_73012_v = new Random(0L);
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, TileEntity> tileEntities = new LinkedHashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final GameRules gameRules = new GameRules();
	private long gameTime;
	/** Every sound played, in order. */
	public final List<PlayedSound> sounds = new ArrayList<>();
	/** Every particle added, in order. */
	public final List<AddedParticle> particles = new ArrayList<>();

	protected World(boolean isRemote) {
		this.field_72995_K = isRemote;
	}

	@Override
	public BlockState func_180495_p(BlockPos pos) {
		BlockState state = blocks.get(pos);
		// Unset cells read as air at any height; the game gives void air outside the build height.
		return state != null ? state : Blocks.field_150350_a.func_176223_P();
	}

	public boolean func_175623_d(BlockPos pos) {
		return func_180495_p(pos).isAir(this, pos);
	}

	public boolean func_175656_a(BlockPos pos, BlockState state) {
		return func_180501_a(pos, state, 3);
	}

	/**
	 * Flag 1 tells the six neighbours, flag 2 sends the change to clients. A new block replaces the
	 * old one's tile entity as the old block's onReplaced decides.
	 */
	public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
		pos = pos.func_185334_h();
		BlockState old = func_180495_p(pos);
		if (old == state) {
			return false;
		}
		if (state.func_196958_f()) {
			blocks.remove(pos);
		} else {
			blocks.put(pos, state);
		}
		Block oldBlock = old.func_177230_c();
		Block newBlock = state.func_177230_c();
		// Here on either side and only for a new block; the game calls onReplaced and onBlockAdded
		// only on a server, also for a new state of the same block.
		if (oldBlock != newBlock) {
			old.func_177230_c().func_196243_a(old, this, pos, state, (flags & 64) != 0);
		}
		if (!state.hasTileEntity()) {
			func_175713_t(pos);
		} else if (func_175625_s(pos) == null) {
			TileEntity tile = newBlock.createTileEntity(state, this);
			if (tile != null) {
				func_175690_a(pos, tile);
			}
		}
		if (oldBlock != newBlock && func_180495_p(pos) == state) {
			newBlock.func_220082_b(state, this, pos, old, (flags & 64) != 0);
		}
		if ((flags & 2) != 0) {
			func_184138_a(pos, old, state, flags);
		}
		if ((flags & 1) != 0) {
			func_195593_d(pos, newBlock);
		}
		return true;
	}

	public boolean func_217377_a(BlockPos pos, boolean isMoving) {
		// Leaves plain air here; the game leaves the block of the fluid state at pos, so a
		// waterlogged block turns into water.
		return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3 | (isMoving ? 64 : 0));
	}

	public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
		// dropBlock is ignored and no break effect plays; the game can spawn drops and plays one.
		return !func_175623_d(pos) && func_217377_a(pos, false);
	}

	/** Tells the six neighbours of pos that the block there changed. */
	public void func_195593_d(BlockPos pos, Block block) {
		// No Forge neighbour-notify event is posted first, so nothing can cancel it; the game
		// posts one.
		for (Direction direction : Direction.values()) {
			func_190524_a(pos.func_177972_a(direction), block, pos);
		}
	}

	public void func_190524_a(BlockPos pos, Block block, BlockPos fromPos) {
		// Runs on either side here; the game's world skips this on the client.
		BlockState state = func_180495_p(pos);
		state.func_177230_c().func_220069_a(state, this, pos, block, fromPos, false);
	}

	/** Sends a block change to clients. */
	public void func_184138_a(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	@Override
	@Nullable
	public TileEntity func_175625_s(BlockPos pos) {
		TileEntity tile = tileEntities.get(pos);
		return tile == null || tile.func_145837_r() ? null : tile;
	}

	public void func_175690_a(BlockPos pos, @Nullable TileEntity tile) {
		func_175713_t(pos);
		if (tile != null) {
			tile.func_226984_a_(this, pos);
			tile.func_145829_t();
			tileEntities.put(pos.func_185334_h(), tile);
			tile.onLoad();
		}
	}

	public void func_175713_t(BlockPos pos) {
		TileEntity tile = tileEntities.remove(pos);
		if (tile != null) {
			tile.func_145843_s();
		}
	}

	public List<TileEntity> tileEntities() {
		return new ArrayList<>(tileEntities.values());
	}

	// Redstone

	public int func_175651_c(BlockPos pos, Direction facing) {
		// Only the block's weak power here; the game also takes the strong power through a block
		// that conducts it.
		return func_180495_p(pos).func_185911_a(this, pos, facing);
	}

	public boolean func_175640_z(BlockPos pos) {
		return func_175687_A(pos) > 0;
	}

	public int func_175687_A(BlockPos pos) {
		int power = 0;
		for (Direction direction : Direction.values()) {
			power = Math.max(power, func_175651_c(pos.func_177972_a(direction), direction));
		}
		return power;
	}

	// Entities

	public boolean func_217376_c(Entity entity) {
		// Always adds and returns true; the game's server world refuses a removed entity or a
		// duplicate UUID and fires Forge's join event, which can cancel it.
		entity.field_70170_p = this;
		entities.add(entity);
		return true;
	}

	public List<Entity> entities() {
		return new ArrayList<>(entities);
	}

	public List<Entity> func_175674_a(@Nullable Entity except, AxisAlignedBB box, @Nullable Predicate<? super Entity> filter) {
		return entities.stream().filter(e -> e != except && !e.field_70128_L && e.func_174813_aQ().func_72326_a(box) && (filter == null || filter.test(e)))
				.collect(Collectors.toList());
	}

	public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, @Nullable Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities) {
			if (type.isInstance(entity) && !entity.field_70128_L && entity.func_174813_aQ().func_72326_a(box)) {
				T cast = type.cast(entity);
				if (filter == null || filter.test(cast)) {
					found.add(cast);
				}
			}
		}
		return found;
	}

	public <T extends Entity> List<T> func_217357_a(Class<? extends T> type, AxisAlignedBB box) {
		return func_175647_a(type, box, null);
	}

	public <T extends LivingEntity> List<T> func_217374_a(Class<? extends T> type, EntityPredicate predicate, @Nullable LivingEntity attacker, AxisAlignedBB box) {
		return func_175647_a(type, box, entity -> predicate.func_221015_a(attacker, entity));
	}

	public List<PlayerEntity> func_217369_A() {
		return func_175647_a(PlayerEntity.class, new AxisAlignedBB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), null);
	}

	@Nullable
	public PlayerEntity func_217362_a(Entity entity, double distance) {
		return func_217369_A().stream().filter(p -> distance < 0.0D || p.func_70068_e(entity) < distance * distance)
				.min(Comparator.comparingDouble(p -> p.func_70068_e(entity))).orElse(null);
	}

	/** The collision boxes of the blocks inside the area, in world coordinates. */
	public List<AxisAlignedBB> getCollisionBoxes(@Nullable Entity entity, AxisAlignedBB area) {
		List<AxisAlignedBB> boxes = new ArrayList<>();
		ISelectionContext context = entity == null ? ISelectionContext.func_216377_a() : ISelectionContext.func_216374_a(entity);
		for (BlockPos pos : BlockPos.func_191531_b(MathHelper.func_76128_c(area.field_72340_a), MathHelper.func_76128_c(area.field_72338_b),
				MathHelper.func_76128_c(area.field_72339_c), MathHelper.func_76128_c(area.field_72336_d), MathHelper.func_76128_c(area.field_72337_e),
				MathHelper.func_76128_c(area.field_72334_f))) {
			for (AxisAlignedBB box : func_180495_p(pos).func_215685_b(this, pos, context).func_197756_d()) {
				boxes.add(box.func_186670_a(pos));
			}
		}
		return boxes;
	}

	// Ray traces

	/** Steps through the cells on the segment and returns the first hit on a block's shape. */
	public BlockRayTraceResult func_217299_a(RayTraceContext context) {
		Vector3d start = context.func_222253_b();
		Vector3d end = context.func_222250_a();
		double[] from = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
		double[] delta = {end.field_72450_a - from[0], end.field_72448_b - from[1], end.field_72449_c - from[2]};
		int[] cell = new int[3];
		int[] step = new int[3];
		double[] next = new double[3];
		double[] each = new double[3];
		for (int axis = 0; axis < 3; axis++) {
			cell[axis] = MathHelper.func_76128_c(from[axis]);
			step[axis] = delta[axis] > 0 ? 1 : delta[axis] < 0 ? -1 : 0;
			each[axis] = step[axis] == 0 ? Double.POSITIVE_INFINITY : 1.0D / Math.abs(delta[axis]);
			next[axis] = step[axis] == 0 ? Double.POSITIVE_INFINITY
					: (step[axis] > 0 ? cell[axis] + 1 - from[axis] : from[axis] - cell[axis]) * each[axis];
		}
		for (int i = 0; i < 4096; i++) {
			BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
			BlockState state = func_180495_p(pos);
			// Only the block shape is traced; fluid shapes are never tested, whatever fluid mode
			// the context asks for.
			BlockRayTraceResult hit = context.func_222251_a(state, this, pos).func_212433_a(start, end, pos);
			if (hit != null) {
				return hit;
			}
			int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
			if (next[axis] > 1.0D) {
				break;
			}
			cell[axis] += step[axis];
			next[axis] += each[axis];
		}
		return BlockRayTraceResult.func_216352_a(end, Direction.func_210769_a(-delta[0], -delta[1], -delta[2]), new BlockPos(end));
	}

	// Sounds, particles, rules, time

	public void func_184133_a(@Nullable PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
		func_184148_a(player, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, sound, category, volume, pitch);
	}

	public void func_184148_a(@Nullable PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
		sounds.add(new PlayedSound(sound, category, x, y, z, volume, pitch));
	}

	public void func_195594_a(IParticleData particle, double x, double y, double z, double dx, double dy, double dz) {
		particles.add(new AddedParticle(particle, x, y, z, dx, dy, dz));
	}

	public GameRules func_82736_K() {
		return gameRules;
	}

	public long func_82737_E() {
		return gameTime;
	}

	/**
	 * One game tick: ticking tile entities, then every entity that rides nothing, each followed by
	 * its passengers.
	 */
	public void tick() {
		gameTime++;
		// Tile entities tick before entities here; the game's server world ticks entities first.
		for (TileEntity tile : tileEntities()) {
			if (!tile.func_145837_r() && tile instanceof ITickableTileEntity && tileEntities.get(tile.func_174877_v()) == tile) {
				((ITickableTileEntity) tile).func_73660_a();
			}
		}
		for (Entity entity : entities()) {
			if (!entity.field_70128_L && !entity.func_184218_aH()) {
				tickEntity(entity, null);
			}
		}
		for (Entity entity : entities()) {
			if (entity.field_70128_L) {
				entity.func_184210_p();
				entity.func_184226_ay();
				entities.remove(entity);
			}
		}
	}

	private void tickEntity(Entity entity, @Nullable Entity mount) {
		if (mount != null && (entity.field_70128_L || entity.func_184187_bx() != mount)) {
			entity.func_184210_p();
			return;
		}
		entity.field_70142_S = entity.field_70169_q = entity.func_226277_ct_();
		entity.field_70137_T = entity.field_70167_r = entity.func_226278_cu_();
		entity.field_70136_U = entity.field_70166_s = entity.func_226281_cx_();
		entity.field_70126_B = entity.field_70177_z;
		entity.field_70127_C = entity.field_70125_A;
		entity.field_70173_aa++;
		if (mount == null) {
			entity.func_70071_h_();
		} else {
			entity.func_70098_U();
		}
		for (Entity passenger : new ArrayList<>(entity.func_184188_bt())) {
			tickEntity(passenger, entity);
		}
	}

	public static final class PlayedSound {
		public final SoundEvent sound;
		public final SoundCategory category;
		public final double x;
		public final double y;
		public final double z;
		public final float volume;
		public final float pitch;

		PlayedSound(SoundEvent sound, SoundCategory category, double x, double y, double z, float volume, float pitch) {
			this.sound = sound;
			this.category = category;
			this.x = x;
			this.y = y;
			this.z = z;
			this.volume = volume;
			this.pitch = pitch;
		}
	}

	public static final class AddedParticle {
		public final IParticleData data;
		public final double x;
		public final double y;
		public final double z;
		public final double dx;
		public final double dy;
		public final double dz;

		AddedParticle(IParticleData data, double x, double y, double z, double dx, double dy, double dz) {
			this.data = data;
			this.x = x;
			this.y = y;
			this.z = z;
			this.dx = dx;
			this.dy = dy;
			this.dz = dz;
		}
	}
}
