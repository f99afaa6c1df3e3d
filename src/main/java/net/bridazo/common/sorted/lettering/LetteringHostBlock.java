/*
 * A horizontal block that turns toward the player who placed it and always carries a
 * LetteringTileEntity holding its text. The renderer reads the facing stored here to turn the text
 * onto the front face.
 */
package net.bridazo.common.sorted.lettering;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.world.IBlockReader;

/**
 * A block whose face, turned to the player who placed it, shows a line of glyphs.
 */
public class LetteringHostBlock extends HorizontalBlock {
    public LetteringHostBlock(AbstractBlock.Properties properties) {
        super(properties);
        // The default facing is north until placement sets it.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Same rule as the glyph block: a player looking east places a host facing west, toward
        // them.
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        // Every state has a tile entity, so an Edit aimed at a host always finds one to change.
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new LetteringTileEntity();
    }
}
