/*
 * Catcher tile entity: it inherits the node's counting, timeout and spin, and supplies only the
 * LASER_CATCHER type and a public spin getter.
 */
package net.ralvazo.common.sorted.laser;

import net.ralvazo.init.TileEntityTypeInit;

public class LaserCatcherTileEntity extends LaserNodeTileEntity {

    public LaserCatcherTileEntity() {
        super(TileEntityTypeInit.LASER_CATCHER.get());
    }

    public float getClientCatcherSpinAngle(float partialTicks) {
        return getClientSpinAngle(partialTicks);
    }
}
