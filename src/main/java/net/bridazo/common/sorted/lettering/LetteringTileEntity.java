/*
 * Holds a host's text as a String that grows or shrinks by one character per edit. Each change
 * marks the tile entity for saving and sends a block update, so clients get the new text through
 * the update packet. The update tag is the full save tag, so loading a chunk and taking an update
 * packet both read the text in the same way.
 */
package net.bridazo.common.sorted.lettering;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.TileEntity;
import net.ralvazo.init.TileEntityTypeInit;

/**
 * The lettering host's line of glyphs, saved with the block and sent to clients on each change.
 */
public class LetteringTileEntity extends TileEntity {
    /**
     * Starts empty; the renderer draws nothing while the text is empty.
     */
    private String text = "";

    public LetteringTileEntity() {
        super(TileEntityTypeInit.LETTERING.get());
    }

    public String getText() {
        return text;
    }

    /**
     * Removes the last glyph, or appends the given one.
     */
    public void edit(boolean removeLast, char glyph) {
        // A removal on empty text does nothing at all, with no save and no update sent.
        if (removeLast && text.isEmpty()) {
            return;
        }
        // The glyph is only read when appending. For example, "AB" becomes "A" on a removal and
        // "ABC" on an append of 'C'.
        text = removeLast ? text.substring(0, text.length() - 1) : text + glyph;
        func_70296_d();
        BlockState state = func_195044_w();
        // The old and new states are the same, so nothing changes in the world. The call only
        // triggers the update packet to watching clients, with flag 3.
        this.field_145850_b.func_184138_a(this.field_174879_c, state, state, 3);
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT tag) {
        // Stored under the key "Text", the same key the read below uses.
        tag.func_74778_a("Text", text);
        return super.func_189515_b(tag);
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT tag) {
        super.func_230337_a_(state, tag);
        // A tag without "Text" gives an empty string, so the text is never null.
        text = tag.func_74779_i("Text");
    }

    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // The packet carries the full update tag, so the client takes the whole text, not a
        // difference.
        return new SUpdateTileEntityPacket(this.field_174879_c, 0, func_189517_E_());
    }

    @Override
    public CompoundNBT func_189517_E_() {
        return func_189515_b(new CompoundNBT());
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket packet) {
        // The client loads the packet's tag exactly as a saved tag, through the same read method.
        func_230337_a_(func_195044_w(), packet.func_148857_g());
    }
}
