/*
 * Keeps a beam count and a last-touched game time on the server, and drives the block's ENABLED
 * property from them. addLaser and touchLaser switch it on, and removeLaser switches it off when
 * the count reaches zero. The server tick switches it off after more than BEAM_TIMEOUT_TICKS
 * without a touch. The client tick never reads the count: it reads ENABLED back from the block
 * state to advance the spin angle and the looping sound.
 */
package net.ralvazo.common.sorted.laser;

import net.ralvazo.client.sound.LaserNodeSoundClient;
import net.ralvazo.init.SoundInit;
import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

/**
 * A catcher or relay: it counts the beams arriving and is ENABLED while there is one. Emitters
 * touch it every trace; one not touched for a while has gone. On the client it spins and loops
 * its sound while enabled.
 */
public abstract class LaserNodeTileEntity extends TileEntity implements ITickableTileEntity {
    /**
     * With a touch at game time 100, the node stays lit through time 106. It is switched off on
     * the first server tick at 107 or later, since 107 − 100 = 7 > 6.
     */
    private static final int BEAM_TIMEOUT_TICKS = 6;
    /**
     * Forty ticks make one full turn: 40 × 9 = 360 degrees.
     */
    private static final float SPIN_DEGREES_PER_TICK = 9.0F;

    /**
     * Never negative, because removeLaser clamps it at 0.
     */
    private int lasers;
    /**
     * Not written to NBT, so after a load it starts at 0. The timeout check then clears a saved
     * count on a server tick unless an emitter touches the node first.
     */
    private long lastTouched;
    private float spin;
    private float prevSpin;

    protected LaserNodeTileEntity(TileEntityType<?> type) {
        super(type);
    }

    public void addLaser() {
        this.lasers++;
        touchLaser();
    }

    /**
     * Extra calls past zero are harmless. The node goes dark only when the last beam is removed:
     * with 2 beams, one removal leaves it lit. This does not update lastTouched.
     */
    public void removeLaser() {
        this.lasers = Math.max(0, this.lasers - 1);
        if (this.lasers == 0) {
            setEnabled(false);
        }
    }

    /**
     * Raising the count to at least 1 means a touch alone, without addLaser, keeps the node lit
     * and lets the timeout check see it.
     */
    public void touchLaser() {
        this.lasers = Math.max(this.lasers, 1);
        this.lastTouched = this.field_145850_b.func_82737_E();
        setEnabled(true);
    }

    @Override
    public void func_73660_a() {
        World world = this.field_145850_b;
        if (world == null) {
            return;
        }
        // The client side only animates, and the server side only runs the timeout check.
        if (world.field_72995_K) {
            boolean enabled = isEnabled();
            this.prevSpin = this.spin;
            // While disabled the angle stays where it was instead of going back to zero. prevSpin
            // then equals spin, so the interpolated angle holds still.
            this.spin = enabled ? MathHelper.func_76142_g(this.spin + SPIN_DEGREES_PER_TICK) : this.spin;
            LaserNodeSoundClient.tick(this, enabled);
        } else if (this.lasers > 0 && world.func_82737_E() - this.lastTouched > BEAM_TIMEOUT_TICKS) {
            this.lasers = 0;
            setEnabled(false);
        }
    }

    /**
     * With a delta of 9 and partialTicks 0.5, the result is prevSpin + 4.5.
     */
    protected float getClientSpinAngle(float partialTicks) {
        float delta = MathHelper.func_76142_g(this.spin - this.prevSpin);
        return this.prevSpin + delta * partialTicks;
    }

    private boolean isEnabled() {
        BlockState state = func_195044_w();
        // The property check lets a block without ENABLED count as disabled instead of the read
        // failing.
        return state != null && state.func_235901_b_(BlockStateProperties.field_208180_n) && state.func_177229_b(BlockStateProperties.field_208180_n);
    }

    private void setEnabled(boolean enabled) {
        BlockState state = func_195044_w();
        // Clients never write state, and a block without ENABLED is left alone. If the value
        // already matches, the method returns early, so a touch on every trace does not replay the
        // sound or rewrite the block.
        if (this.field_145850_b.field_72995_K || !state.func_235901_b_(BlockStateProperties.field_208180_n) || isEnabled() == enabled) {
            return;
        }
        this.field_145850_b.func_180501_a(this.field_174879_c, state.func_206870_a(BlockStateProperties.field_208180_n, enabled), 3);
        this.field_145850_b.func_184133_a(null, this.field_174879_c, (enabled ? SoundInit.LASER_NODE_ACTIVATE : SoundInit.LASER_NODE_DEACTIVATE).get(),
                SoundCategory.BLOCKS, 1.0F, 1.0F);
        func_70296_d();
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        // LaserNodeSoundClient is called only on the client, here and in the tick.
        if (this.field_145850_b != null && this.field_145850_b.field_72995_K) {
            LaserNodeSoundClient.stop(this);
        }
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT tag) {
        // Only the count is saved; lastTouched is not.
        tag.func_74768_a("Lasers", this.lasers);
        return super.func_189515_b(tag);
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT tag) {
        super.func_230337_a_(state, tag);
        this.lasers = tag.func_74762_e("Lasers");
    }
}
