package net.bridazo.common.sorted.copycube;

import net.ralvazo.init.TileEntityTypeInit;
import net.bridazo.common.sorted.fizzler.FizzlerEmitterTileEntity;

/**
 * Builds the copy cube reset field between a facing pair of reset emitters, as a fizzler emitter
 * builds its field.
 */
public class CopyCubeResetEmitterTileEntity extends FizzlerEmitterTileEntity {

    public CopyCubeResetEmitterTileEntity() {
        super(TileEntityTypeInit.COPY_CUBE_RESET_EMITTER.get());
    }
}
