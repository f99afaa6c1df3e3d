package net.ralvazo.client.render.laser;

/**
 * The wall catcher: a plate on the wall with a lens that spins while the catcher is lit.
 */
public class WallLaserCatcherModel extends LaserCatcherModel {
    public WallLaserCatcherModel(boolean active) {
        super(active, 4.0F, 4.0F, 4.0F, 24);
    }
}
