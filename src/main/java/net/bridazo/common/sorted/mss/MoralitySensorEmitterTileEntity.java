package net.bridazo.common.sorted.mss;

import java.util.ArrayList;
import java.util.List;

import net.ralvazo.init.SoundInit;
import net.ralvazo.init.TileEntityTypeInit;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.bridazo.common.sorted.fizzler.FizzlerEmitterTileEntity;

/**
 * The sensor's controller. It builds its field as a fizzler emitter does. A player reported inside
 * powers the whole field, with a bell, until a tick passes without a report.
 */
public class MoralitySensorEmitterTileEntity extends FizzlerEmitterTileEntity {
    private long lastPlayerTick;
    private boolean powered;

    public MoralitySensorEmitterTileEntity() {
        super(TileEntityTypeInit.MORALITY_SENSOR_EMITTER.get());
    }

    public void onPlayerInside(PlayerEntity player) {
        this.lastPlayerTick = this.field_145850_b.func_82737_E();
        if (!this.powered) {
            setPowered(true);
            this.field_145850_b.func_184133_a(null, this.field_174879_c, SoundInit.MORALITY_SENSOR_BELL.get(), SoundCategory.BLOCKS, 1.0F, 1.0F);
        }
    }

    @Override
    public void func_73660_a() {
        super.func_73660_a();
        // Reports come during the entity ticks, after this one, so one tick without a report is
        // allowed.
        if (this.powered && this.field_145850_b.func_82737_E() - this.lastPlayerTick > 1) {
            setPowered(false);
        }
    }

    /**
     * Takes the whole field down and switches both emitters off.
     */
    public void shutDownSensorFromBrokenField() {
        World world = this.field_145850_b;
        this.powered = false;
        for (BlockPos cell : fieldCells()) {
            world.func_180501_a(cell, Blocks.field_150350_a.func_176223_P(), 2);
        }
        BlockState state = func_195044_w();
        if (!(state.func_177230_c() instanceof MoralitySensorEmitterBlock)) {
            return;
        }
        Direction facing = state.func_177229_b(MoralitySensorEmitterBlock.FACING);
        Direction up = ((MoralitySensorEmitterBlock) state.func_177230_c()).getUpperDirection(state);
        for (int i = 0; i <= MAX_DISTANCE; i++) {
            BlockPos pos = this.field_174879_c.func_177967_a(facing, i);
            BlockState emitter = world.func_180495_p(pos);
            if (emitter.func_177230_c() instanceof MoralitySensorEmitterBlock) {
                world.func_180501_a(pos, emitter.func_206870_a(MoralitySensorEmitterBlock.ACTIVE, false), 2);
                world.func_180501_a(pos.func_177972_a(up), world.func_180495_p(pos.func_177972_a(up)).func_206870_a(MoralitySensorEmitterBlock.ACTIVE, false), 2);
                if (i > 0) {
                    break;
                }
            }
        }
    }

    /**
     * Powers or unpowers every cell, mounted on the side opposite the field's upper direction, so
     * that antlines there read it.
     */
    private void setPowered(boolean powered) {
        this.powered = powered;
        for (BlockPos cell : fieldCells()) {
            BlockState state = this.field_145850_b.func_180495_p(cell);
            Direction mounted = ((MoralitySensorFieldBlock) state.func_177230_c()).getUpperDirection(state).func_176734_d();
            this.field_145850_b.func_180501_a(cell, state.func_206870_a(MoralitySensorFieldBlock.POWERED, powered)
                    .func_206870_a(MoralitySensorFieldBlock.MOUNTED_SIDE, mounted)
                    .func_206870_a(MoralitySensorFieldBlock.ROOF_MOUNTED, mounted == Direction.UP), 3);
        }
    }

    /**
     * Both halves of each field cell between this emitter and the next one, gaps passed over.
     */
    private List<BlockPos> fieldCells() {
        List<BlockPos> cells = new ArrayList<>();
        BlockState state = func_195044_w();
        if (!(state.func_177230_c() instanceof MoralitySensorEmitterBlock)) {
            return cells;
        }
        Direction facing = state.func_177229_b(MoralitySensorEmitterBlock.FACING);
        Direction up = ((MoralitySensorEmitterBlock) state.func_177230_c()).getUpperDirection(state);
        for (int i = 1; i < MAX_DISTANCE; i++) {
            BlockPos lower = this.field_174879_c.func_177967_a(facing, i);
            if (this.field_145850_b.func_180495_p(lower).func_177230_c() instanceof MoralitySensorEmitterBlock) {
                break;
            }
            for (BlockPos cell : new BlockPos[] {lower, lower.func_177972_a(up)}) {
                if (this.field_145850_b.func_180495_p(cell).func_177230_c() instanceof MoralitySensorFieldBlock) {
                    cells.add(cell);
                }
            }
        }
        return cells;
    }
}
