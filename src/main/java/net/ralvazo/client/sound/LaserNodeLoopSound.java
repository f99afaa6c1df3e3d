package net.ralvazo.client.sound;

import java.lang.ref.WeakReference;

import net.ralvazo.common.sorted.laser.LaserCatcherBlock;
import net.ralvazo.common.sorted.laser.LaserCatcherTileEntity;
import net.ralvazo.common.sorted.laser.LaserRelayBlock;
import net.ralvazo.common.sorted.laser.LaserRelayTileEntity;
import net.minecraft.block.BlockState;
import net.minecraft.client.audio.TickableSound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Looping block sound tied to a laser catcher or relay. It ends itself once that node is gone or
 * switched off. It holds the node weakly, so a node dropped with its chunk or world is not kept.
 */
@OnlyIn(Dist.CLIENT)
public class LaserNodeLoopSound extends TickableSound {

    private final WeakReference<TileEntity> tileEntity;

    public LaserNodeLoopSound(TileEntity tileEntity, SoundEvent soundEvent) {
        super(soundEvent, SoundCategory.BLOCKS);
        this.tileEntity = new WeakReference<>(tileEntity);
        // Loops with no gap between repeats, at half volume and normal pitch.
        this.field_147659_g = true;
        this.field_147665_h = 0;
        this.field_147662_b = 0.5F;
        this.field_147663_c = 1.0F;
        // Set now so the first playback already comes from the block centre.
        updatePosition(tileEntity);
    }

    @Override
    public void func_73660_a() {
        TileEntity tileEntity = this.tileEntity.get();
        // Checked every tick. A collected tile, a removed tile, or one with no level ends the sound.
        if (tileEntity == null || tileEntity.func_145837_r() || tileEntity.func_145831_w() == null || !isNodeEnabled(tileEntity)) {
            func_239509_o_();
            return;
        }
        updatePosition(tileEntity);
    }

    private boolean isNodeEnabled(TileEntity tileEntity) {
        BlockState state = tileEntity.func_195044_w();
        // Both the tile type and the block must match. Any other pairing counts as disabled, which
        // stops the sound.
        if (tileEntity instanceof LaserCatcherTileEntity && state.func_177230_c() instanceof LaserCatcherBlock) {
            return state.func_177229_b(LaserCatcherBlock.ENABLED);
        }
        if (tileEntity instanceof LaserRelayTileEntity && state.func_177230_c() instanceof LaserRelayBlock) {
            return state.func_177229_b(LaserRelayBlock.ENABLED);
        }
        return false;
    }

    private void updatePosition(TileEntity tileEntity) {
        BlockPos pos = tileEntity.func_174877_v();
        // Adding 0.5 on each axis puts the source at the block centre.
        this.field_147660_d = pos.func_177958_n() + 0.5D;
        this.field_147661_e = pos.func_177956_o() + 0.5D;
        this.field_147658_f = pos.func_177952_p() + 0.5D;
    }
}
