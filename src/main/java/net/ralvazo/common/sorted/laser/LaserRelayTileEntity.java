/*
 * A laser node tile entity bound to the LASER_RELAY tile entity type, which exposes the inherited
 * client spin angle under a relay-specific name.
 */
package net.ralvazo.common.sorted.laser;

import net.ralvazo.init.TileEntityTypeInit;

public class LaserRelayTileEntity extends LaserNodeTileEntity {

    public LaserRelayTileEntity() {
        super(TileEntityTypeInit.LASER_RELAY.get());
    }

    public float getClientRelaySpinAngle(float partialTicks) {
        return getClientSpinAngle(partialTicks);
    }
}
