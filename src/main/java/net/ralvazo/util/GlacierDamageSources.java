package net.ralvazo.util;

import net.minecraft.util.DamageSource;

public final class GlacierDamageSources {
    /**
     * A laser beam burns what it touches.
     */
    public static final DamageSource LASER = new DamageSource("glacier.laser").func_76361_j();

    private GlacierDamageSources() {
    }
}
