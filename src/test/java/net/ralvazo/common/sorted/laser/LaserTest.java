/*
 * Checks the laser on the server. An emitter at x 0 facing east lights a catcher at x 6 and the
 * antline beside it, and the emitter's own switch, a powered antline or an unlit indicator turns
 * it off. Cubes, relays, glass, config lists and portals change where the beam goes. Under game
 * rules, the beam hurts, burns, dries sponges and primes TNT. A reloaded emitter keeps its state,
 * and the range is counted across a relay. Tests that change the common config rely on the reset
 * after each test.
 */
package net.ralvazo.common.sorted.laser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.bridazo.common.sorted.antline.AntlineTileEntity;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.cube.glacier.RedirectionCube;
import net.bridazo.common.sorted.portal.PortalEntity;
import net.bridazo.common.sorted.turret.TurretEntity;
import net.bridazo.core.Bridazo;
import net.minecraft.block.Blocks;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.item.TNTEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.config.ModConfig;
import net.ralvazo.Boot;
import net.ralvazo.init.EntityInit;
import net.ralvazo.init.GameRuleInit;
import net.ralvazo.init.ItemInit;
import net.ralvazo.init.SoundInit;

class LaserTest {
	static final BlockPos EMITTER = new BlockPos(0, 1, 0);
	static final BlockPos CATCHER = new BlockPos(6, 1, 0);

	@AfterEach
	void defaultLists() {
		// An empty common file brings the laser lists back to their defaults, so lists written by
		// one test do not reach the next.
		Boot.config(ModConfig.Type.COMMON, "");
	}

	/** A player, an emitter at x 0 facing east and a catcher at x 6 facing it. */
	static ServerPlayerEntity range(ServerWorld world) {
		ServerPlayerEntity player = Boot.player(world, -3.5D, 3.5D, 0.0F);
		mounted(player, ItemInit.LASER_EMITTER.get(), EMITTER, Direction.EAST);
		mounted(player, ItemInit.LASER_CATCHER.get(), CATCHER, Direction.WEST);
		return player;
	}

	/** Places the block at pos against a stone behind it, facing that way. */
	static void mounted(ServerPlayerEntity player, Item item, BlockPos pos, Direction facing) {
		// The supporting stone goes on the side opposite the facing: for an emitter at (0, 1, 0)
		// facing east it is (-1, 1, 0), and using that stone's east face puts the block back at
		// pos.
		BlockPos behind = pos.func_177972_a(facing.func_176734_d());
		player.field_70170_p.func_175656_a(behind, Blocks.field_150348_b.func_176223_P());
		Boot.place(player, item, behind, facing);
	}

	static boolean lit(World world, BlockPos pos) {
		return world.func_180495_p(pos).func_177229_b(LaserCatcherBlock.ENABLED);
	}

	static boolean powered(World world) {
		return world.func_180495_p(EMITTER).func_177229_b(LaserEmitterBlock.POWERED);
	}

	static List<LaserSegment> beam(World world) {
		return ((LaserEmitterTileEntity) world.func_175625_s(EMITTER)).getBeamSegments();
	}

	@Test
	void theBeamLightsTheCatcherAndItsAntlineUntilTheEmitterBreaks() {
		ServerWorld world = Boot.world();
		ServerPlayerEntity player = range(world);
		Boot.place(player, Bridazo.ANTLINE_ITEM.get(), new BlockPos(6, 0, 1), Direction.UP);
		Boot.tick(world, 4);
		assertTrue(lit(world, CATCHER));
		assertTrue(((AntlineTileEntity) world.func_175625_s(new BlockPos(6, 1, 1))).getSideMap().get(Direction.DOWN).isActive());

		// The catcher is checked without ticking, so breaking the emitter must switch it off at
		// once.
		world.func_175655_b(EMITTER, false);
		assertFalse(lit(world, CATCHER));
	}

	@Test
	void aWallCatcherLightsTheAntlineOnItsWall() {
		ServerWorld world = Boot.world();
		ServerPlayerEntity player = Boot.player(world, -3.5D, 3.5D, 0.0F);
		mounted(player, ItemInit.WALL_LASER_EMITTER.get(), EMITTER, Direction.EAST);
		mounted(player, ItemInit.WALL_LASER_CATCHER.get(), CATCHER, Direction.WEST);
		// Mounted on the stone at (7, 1, 1), the antline lies on the wall to its east, which is
		// the side that has to light.
		mounted(player, Bridazo.ANTLINE_ITEM.get(), new BlockPos(6, 1, 1), Direction.WEST);
		Boot.tick(world, 4);
		assertTrue(lit(world, CATCHER));
		assertTrue(((AntlineTileEntity) world.func_175625_s(new BlockPos(6, 1, 1))).getSideMap().get(Direction.EAST).isActive());
	}

	@Test
	void theManualSwitchAPoweredAntlineAndAnUnlitIndicatorTurnTheEmitterOff() {
		ServerWorld world = Boot.world();
		ServerPlayerEntity player = range(world);
		Boot.tick(world, 4);
		// Each use of the emitter toggles its switch: the first turns it off, the second turns it
		// back on.
		Boot.use(player, EMITTER, Direction.UP);
		assertFalse(powered(world));
		// Sounds are cleared so the activate sound found below comes from the second use.
		world.sounds.clear();
		Boot.use(player, EMITTER, Direction.UP);
		assertTrue(powered(world));
		assertTrue(world.sounds.stream().anyMatch(sound -> sound.sound == SoundInit.LASER_EMITTER_ACTIVATE.get()));

		Boot.place(player, Bridazo.ANTLINE_ITEM.get(), new BlockPos(0, 0, 1), Direction.UP);
		// Powers the antline at (0, 1, 1) beside the emitter from its far side; replacing that
		// block again below lets the emitter come back on.
		world.func_175656_a(new BlockPos(0, 1, 2), Blocks.field_150451_bX.func_176223_P());
		Boot.tick(world, 4);
		assertFalse(powered(world));
		world.func_175656_a(new BlockPos(0, 1, 2), Blocks.field_150350_a.func_176223_P());
		Boot.tick(world, 4);
		assertTrue(powered(world));

		// The indicator at (0, 1, -1) is never powered, and an unlit indicator beside the emitter
		// keeps it off.
		Boot.place(player, Bridazo.ANTLINE_INDICATOR_ITEM.get(), new BlockPos(0, 0, -1), Direction.UP);
		Boot.tick(world, 4);
		assertFalse(powered(world));
		Boot.tick(world, 10);
		assertFalse(lit(world, CATCHER));
	}

	@Test
	void aRedirectionCubeTurnsTheBeamARelayPassesItOnAndAPlainCubeStopsIt() {
		ServerWorld world = Boot.world();
		ServerPlayerEntity player = range(world);
		// A second catcher five cells south of x 3 on the beam, facing north back at it.
		BlockPos side = new BlockPos(3, 1, 5);
		mounted(player, ItemInit.LASER_CATCHER.get(), side, Direction.NORTH);
		// The redirection cube at x 3.5 sits in the beam and sends it to the side catcher, so the
		// catcher at x 6 goes dark.
		RedirectionCube redirection = Boot.spawn(world, EntityInit.REDIRECTION_CUBE.get(), 3.5D, 1.0D, 0.5D);
		Boot.tick(world, 4);
		assertTrue(lit(world, side));
		assertFalse(lit(world, CATCHER));

		redirection.func_70106_y();
		Boot.place(player, ItemInit.LASER_RELAY.get(), new BlockPos(2, 0, 0), Direction.UP);
		Boot.tick(world, 10);
		assertFalse(lit(world, side));
		assertTrue(lit(world, CATCHER));
		assertTrue(world.func_180495_p(new BlockPos(2, 1, 0)).func_177229_b(LaserRelayBlock.ENABLED));

		// A plain cube between the relay and the catcher blocks the beam, yet the relay before it
		// stays enabled.
		Cube plain = Boot.spawn(world, net.bridazo.core.init.EntityInit.STORAGE_CUBE.get(), 4.5D, 1.0D, 0.5D);
		Boot.tick(world, 10);
		assertFalse(lit(world, CATCHER));
		assertTrue(world.func_180495_p(new BlockPos(2, 1, 0)).func_177229_b(LaserRelayBlock.ENABLED));
	}

	@Test
	void glassPassesReflectingAndSolidListsTurnOrStopAndPortalsCarryTheBeam() {
		ServerWorld world = Boot.world();
		range(world);
		world.func_175656_a(new BlockPos(3, 1, 0), Blocks.field_150359_w.func_176223_P());
		Boot.tick(world, 4);
		assertTrue(lit(world, CATCHER));

		// With glass on the solid whitelist, the beam stops on the glass's west face, so the first
		// segment ends at x 3.
		Boot.config(ModConfig.Type.COMMON, "[laser]\nsolidWhitelist = [\"minecraft:glass\"]");
		Boot.tick(world, 10);
		assertFalse(lit(world, CATCHER));
		assertEquals(3.0D, beam(world).get(0).getEnd().field_72450_a, 1.0E-6D);

		// Adding glass to the reflecting list as well turns the beam back, so the second segment
		// runs toward smaller x.
		Boot.config(ModConfig.Type.COMMON, "[laser]\nreflectingWhitelist = [\"minecraft:glass\"]\nsolidWhitelist = [\"minecraft:glass\"]");
		Boot.tick(world, 2);
		assertTrue(beam(world).get(1).getEnd().field_72450_a < beam(world).get(1).getStart().field_72450_a);

		world.func_175656_a(new BlockPos(3, 1, 0), Blocks.field_150350_a.func_176223_P());
		BlockPos far = new BlockPos(3, 1, 7);
		// A new player does the placing, since the player from range was not kept; the far catcher
		// faces north from z 7.
		mounted(Boot.player(world, -3.5D, -3.5D, 0.0F), ItemInit.LASER_CATCHER.get(), far, Direction.NORTH);
		PortalEntity in = net.bridazo.core.init.EntityInit.PORTAL.get().func_200721_a(world);
		PortalEntity out = net.bridazo.core.init.EntityInit.PORTAL.get().func_200721_a(world);
		in.open(new Vector3d(3.0D, 2.0D, 0.5D), Direction.WEST, Direction.UP, null);
		// The east-going beam enters the west-facing portal at x 3 and comes out of the linked
		// south-facing one at z 4, which lines it up with the far catcher.
		out.open(new Vector3d(3.5D, 2.0D, 4.0D), Direction.SOUTH, Direction.UP, in);
		world.func_217376_c(in);
		world.func_217376_c(out);
		Boot.tick(world, 10);
		assertTrue(lit(world, far));
		assertFalse(lit(world, CATCHER));
	}

	@Test
	void theBeamHurtsAndBurnsMobsAndItemsDriesSpongesAndPrimesTnt() {
		ServerWorld world = Boot.world();
		range(world);
		Boot.tick(world, 2);
		ServerPlayerEntity creative = Boot.player(world, 2.5D, 0.5D, 0.0F);
		// The player flagged as creative stands in the beam and must keep full health.
		creative.field_71075_bZ.field_75098_d = true;
		TurretEntity mob = Boot.spawn(world, EntityInit.GRIND_TURRET.get(), 3.5D, 1.0D, 0.5D);
		float full = mob.func_110143_aJ();
		// Three wet sponges and one dry one, both in the beam past the turret; the beam turns the
		// stack of three into the dry item and keeps the count.
		ItemEntity sponge = new ItemEntity(world, 4.2D, 1.0D, 0.5D, new ItemStack(Items.field_221648_al, 3));
		ItemEntity dry = new ItemEntity(world, 4.8D, 1.0D, 0.5D, new ItemStack(Items.field_221646_ak));
		world.func_217376_c(sponge);
		world.func_217376_c(dry);
		// With item burning off, the sponge is still dried, but the dry sponge is not set alight.
		world.func_82736_K().func_223585_a(GameRuleInit.DO_LASER_ITEM_BURNING).func_223570_a(false, null);
		Boot.tick(world, 2);
		assertTrue(mob.func_110143_aJ() < full && mob.func_70027_ad());
		assertEquals(creative.func_110138_aP(), creative.func_110143_aJ());
		assertEquals(Items.field_221646_ak, sponge.func_92059_d().func_77973_b());
		assertEquals(3, sponge.func_92059_d().func_190916_E());
		assertFalse(dry.func_70027_ad());

		world.func_82736_K().func_223585_a(GameRuleInit.DO_LASER_ITEM_BURNING).func_223570_a(true, null);
		world.func_82736_K().func_223585_a(GameRuleInit.DO_LASER_DAMAGE).func_223570_a(false, null);
		// The turret's fire is put out so that no further health loss can come from burning while
		// laser damage is off.
		mob.func_70066_B();
		float health = mob.func_110143_aJ();
		Boot.tick(world, 2);
		assertEquals(health, mob.func_110143_aJ());
		assertTrue(dry.func_70027_ad());
		world.func_82736_K().func_223585_a(GameRuleInit.DO_LASER_DAMAGE).func_223570_a(true, null);

		// Everything in the beam is removed so that it reaches the TNT placed at x 3.
		mob.func_70106_y();
		dry.func_70106_y();
		sponge.func_70106_y();
		creative.func_70106_y();
		world.func_175656_a(new BlockPos(3, 1, 0), Blocks.field_150335_W.func_176223_P());
		Boot.tick(world, 2);
		assertTrue(world.func_175623_d(new BlockPos(3, 1, 0)));
		// The TNT block is gone, one TNT entity sits in its cell, and the vanilla sound is checked
		// next.
		assertEquals(1, world.func_217357_a(TNTEntity.class, new net.minecraft.util.math.AxisAlignedBB(new BlockPos(3, 1, 0))).size());
		assertTrue(world.sounds.stream().anyMatch(sound -> sound.sound == SoundEvents.field_187904_gd));
	}

	@Test
	void aReloadedEmitterKeepsItsSwitchAndStillSwitchesItsOldCatcherOff() {
		ServerWorld world = Boot.world();
		ServerPlayerEntity player = range(world);
		Boot.tick(world, 4);
		// The reload comes after the beam has reached the catcher, so the new tile entity must
		// still switch that catcher off from its saved data alone.
		reload(world);
		Boot.use(player, EMITTER, Direction.UP);
		Boot.tick(world, 1);
		assertFalse(lit(world, CATCHER));

		// A second reload after switching off must keep the switch off through further ticks.
		reload(world);
		Boot.tick(world, 8);
		assertFalse(powered(world));
	}

	/** Saves the emitter and loads it back as a new tile entity, as a chunk reload does. */
	static void reload(World world) {
		// Saves the tile entity into a new compound, then loads that into a fresh emitter with the
		// current block state before putting it in place.
		CompoundNBT saved = world.func_175625_s(EMITTER).func_189515_b(new CompoundNBT());
		LaserEmitterTileEntity loaded = new LaserEmitterTileEntity();
		loaded.func_230337_a_(world.func_180495_p(EMITTER), saved);
		world.func_175690_a(EMITTER, loaded);
	}

	@Test
	void theRangeIsChargedForTheWayThroughGlassIntoARelay() {
		ServerWorld world = Boot.world();
		ServerPlayerEntity player = Boot.player(world, -3.5D, 3.5D, 0.0F);
		mounted(player, ItemInit.LASER_EMITTER.get(), EMITTER, Direction.EAST);
		// A relay mounted on glass right behind a glass pane, its post along the beam.
		world.func_175656_a(new BlockPos(100, 1, 0), Blocks.field_150359_w.func_176223_P());
		world.func_175656_a(new BlockPos(102, 1, 0), Blocks.field_150359_w.func_176223_P());
		// Using the west face of the glass at x 102 puts the relay at x 101, between the two
		// panes.
		Boot.place(player, ItemInit.LASER_RELAY.get(), new BlockPos(102, 1, 0), Direction.WEST);
		Boot.tick(world, 2);
		List<LaserSegment> beam = beam(world);
		// The last segment must end MAX_RANGE past the beam's start at x 1.21875, so the stretch
		// through the glass and the relay counts toward one single range.
		assertEquals(1.21875D + LaserEmitterTileEntity.MAX_RANGE, beam.get(beam.size() - 1).getEnd().field_72450_a, 0.01D);
	}
}
