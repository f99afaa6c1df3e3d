/*
 * Starts, restarts and ends the looping laser-node sound for each tile entity; tick is meant to be
 * called repeatedly with the node's enabled flag.
 */
package net.ralvazo.client.sound;

import java.util.Map;
import java.util.WeakHashMap;

import net.ralvazo.init.SoundInit;
import net.minecraft.client.Minecraft;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LaserNodeSoundClient {

    /**
     * Weak keys let an unloaded tile drop out once it is collected, even if stop was never called
     * for it.
     */
    private static final Map<TileEntity, LaserNodeLoopSound> ACTIVE_NODE_SOUNDS = new WeakHashMap<>();

    public static void tick(TileEntity tileEntity, boolean enabled) {
        if (tileEntity == null) return;
        // A disabled or removed tile ends its loop here rather than just skipping, so switching a
        // node off silences it.
        if (!enabled || tileEntity.func_145837_r()) {
            stop(tileEntity);
            return;
        }
        // At most one loop per tile: a tile whose loop still plays is left alone.
        LaserNodeLoopSound playing = ACTIVE_NODE_SOUNDS.get(tileEntity);
        // A loop the sound manager has finished or dropped falls through and is replaced; put
        // overwrites the old entry.
        if (playing != null && Minecraft.func_71410_x().func_147118_V().func_215294_c(playing)) return;

        LaserNodeLoopSound sound = new LaserNodeLoopSound(tileEntity, SoundInit.LASER_NODE_MUSIC.get());
        ACTIVE_NODE_SOUNDS.put(tileEntity, sound);
        Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
    }

    public static void stop(TileEntity tileEntity) {
        if (tileEntity == null) return;
        LaserNodeLoopSound sound = ACTIVE_NODE_SOUNDS.remove(tileEntity);
        if (sound != null) {
            Minecraft.func_71410_x().func_147118_V().func_147683_b(sound);
        }
    }
}
