/*
 * Checks the morality sensor. A pair of emitters builds a field two cells high between them. A
 * player stepping into it powers the field, lights an antline beside it and rings the bell, and
 * leaving turns both off again. A solid block placed in the row takes the field down from the
 * upper row and deactivates the emitter. Each test gets its own world and player from the field
 * initialisers, and the pair is rebuilt before each one.
 */
package net.bridazo.common.sorted.mss;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.bridazo.common.sorted.antline.AntlineTileEntity;
import net.bridazo.core.Bridazo;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.ralvazo.Boot;
import net.ralvazo.init.BlockInit;
import net.ralvazo.init.ItemInit;
import net.ralvazo.init.SoundInit;

class MoralitySensorTest {
	private final ServerWorld world = Boot.world();
	/**
	 * The player starts at z 4.5, outside the row at z 0 that the field fills.
	 */
	private final ServerPlayerEntity player = Boot.player(world, 3.5D, 4.5D, 180.0F);
	private final BlockPos cell = new BlockPos(3, 1, 0);

	/** Emitters at x 1 and x 5 on y 1, facing each other across three field cells. */
	@BeforeEach
	void buildPair() {
		Boot.pair(player, ItemInit.MORALITY_SENSOR_EMITTER.get(), 0);
		// Placed on the top face of the floor block at (3, 0, 1), the antline sits at (3, 1, 1),
		// right beside the field cell at (3, 1, 0).
		Boot.place(player, Bridazo.ANTLINE_ITEM.get(), new BlockPos(3, 0, 1), Direction.DOWN.func_176734_d());
		Boot.tick(world, 1);
	}

	private boolean powered(BlockPos pos) {
		return world.func_180495_p(pos).func_177229_b(MoralitySensorFieldBlock.POWERED);
	}

	private boolean antlineActive() {
		// Reads the floor side of the antline, the side it was placed on.
		return ((AntlineTileEntity) world.func_175625_s(new BlockPos(3, 1, 1))).getSideMap().get(Direction.DOWN).isActive();
	}

	@Test
	void aPlayerInTheFieldPowersItUntilTheyLeave() {
		assertSame(BlockInit.MORALITY_SENSOR_FIELD.get(), world.func_180495_p(cell.func_177984_a()).func_177230_c());
		assertFalse(powered(cell));

		player.func_70012_b(3.5D, 1.0D, 0.5D, 0.0F, 0.0F);
		Boot.tick(world, 2);

		// Power reaches (2, 2, 0) as well, a cell the player does not stand in, so the whole field
		// switches and not only the occupied cell.
		assertTrue(powered(cell) && powered(new BlockPos(2, 2, 0)));
		assertTrue(antlineActive());
		assertTrue(world.sounds.stream().anyMatch(sound -> sound.sound == SoundInit.MORALITY_SENSOR_BELL.get()));

		player.func_70012_b(3.5D, 1.0D, 4.5D, 0.0F, 0.0F);
		Boot.tick(world, 3);

		assertFalse(powered(cell));
		assertFalse(antlineActive());
	}

	@Test
	void aBlockInTheRowShutsTheSensorDown() {
		world.func_175656_a(cell, Blocks.field_150348_b.func_176223_P());
		Boot.tick(world, 2);

		for (int x = 2; x <= 4; x++) {
			assertFalse(world.func_180495_p(new BlockPos(x, 2, 0)).func_177230_c() instanceof MoralitySensorFieldBlock);
		}
		assertFalse(world.func_180495_p(new BlockPos(1, 1, 0)).func_177229_b(MoralitySensorEmitterBlock.ACTIVE));
	}
}
