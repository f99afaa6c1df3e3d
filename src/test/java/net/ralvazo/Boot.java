package net.ralvazo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.main.Main;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

/** Boots the mods once per test JVM, and plays a player in a fresh world. */
public final class Boot {
	private static boolean booted;
	private static Path gameDir;

	private Boot() {
	}

	public static void mods() {
		mods(true);
	}

	/** The start on a physical client, with the base mod, glacier and (or not) Pehkui. */
	public static synchronized void mods(boolean pehkui) {
		if (booted) {
			return;
		}
		booted = true;
		try {
			gameDir = Files.createTempDirectory("game");
			Main.main(pehkui ? new String[] {"bridazo", "glacier", "pehkui", "--gameDir", gameDir.toString()}
					: new String[] {"bridazo", "glacier", "--gameDir", gameDir.toString()});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Turns green mode on or off, through the client config file. */
	public static void greenMode(boolean on) {
		config(ModConfig.Type.CLIENT, "makeEverythingGreen = " + on);
	}

	/** Writes the config file of the type with these lines and reloads it. */
	public static void config(ModConfig.Type type, String toml) {
		try {
			Files.write(gameDir.resolve("config/glacier-" + type.name().toLowerCase() + ".toml"), (toml + "\n").getBytes(StandardCharsets.UTF_8));
			ConfigTracker.INSTANCE.loadConfigs(type, gameDir.resolve("config"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** A world with a stone floor at y 0, from -16 to 16 on x and z. */
	public static ServerWorld world() {
		mods();
		ServerWorld world = new ServerWorld();
		for (BlockPos pos : BlockPos.func_191531_b(-16, 0, -16, 16, 0, 16)) {
			world.func_180501_a(pos, Blocks.field_150348_b.func_176223_P(), 2);
		}
		return world;
	}

	public static ServerPlayerEntity player(ServerWorld world, double x, double z, float yaw) {
		ServerPlayerEntity player = new ServerPlayerEntity(world, new GameProfile(UUID.randomUUID(), "Tester"));
		player.func_70012_b(x, 1.0D, z, yaw, 0.0F);
		world.func_217376_c(player);
		return player;
	}

	public static <T extends Entity> T spawn(World world, EntityType<T> type, double x, double y, double z) {
		T entity = type.func_200721_a(world);
		entity.func_70012_b(x, y, z, 0.0F, 0.0F);
		world.func_217376_c(entity);
		return entity;
	}

	public static void hold(ServerPlayerEntity player, IItemProvider item, int count) {
		player.func_184611_a(Hand.MAIN_HAND, new ItemStack(item, count));
	}

	/** The player right-clicks the face of the block at pos with what is in the main hand. */
	public static ActionResultType use(ServerPlayerEntity player, BlockPos pos, Direction face) {
		Vector3d hit = Vector3d.func_237489_a_(pos).func_178787_e(Vector3d.func_237491_b_(face.func_176730_m()).func_186678_a(0.5D));
		return player.field_71134_c.func_219441_a(player, player.field_70170_p, player.func_184614_ca(), Hand.MAIN_HAND,
				new BlockRayTraceResult(hit, face, pos, false));
	}

	/** Places one of the item against the face of the block at pos, as the player. */
	public static void place(ServerPlayerEntity player, IItemProvider item, BlockPos pos, Direction face) {
		hold(player, item, 1);
		use(player, pos, face);
	}

	/** Two emitters of the item facing each other from x 1 and x 5 on row z, three cells apart. */
	public static void pair(ServerPlayerEntity player, IItemProvider emitter, int z) {
		for (int x : new int[] {0, 6}) {
			player.field_70170_p.func_175656_a(new BlockPos(x, 1, z), Blocks.field_150348_b.func_176223_P());
			player.field_70170_p.func_175656_a(new BlockPos(x, 2, z), Blocks.field_150348_b.func_176223_P());
		}
		place(player, emitter, new BlockPos(0, 1, z), Direction.EAST);
		place(player, emitter, new BlockPos(6, 1, z), Direction.WEST);
	}

	/** Whether both rows of the pair's field on row z are the field block. */
	public static boolean fieldUp(World world, Block field, int z) {
		for (int x = 2; x <= 4; x++) {
			if (world.func_180495_p(new BlockPos(x, 1, z)).func_177230_c() != field || world.func_180495_p(new BlockPos(x, 2, z)).func_177230_c() != field) {
				return false;
			}
		}
		return true;
	}

	public static void tick(World world, int ticks) {
		for (int i = 0; i < ticks; i++) {
			world.tick();
		}
	}
}
