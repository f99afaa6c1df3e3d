/*
 * A horizontal block that stores one character and a facing. Its outline is a one-pixel plate
 * looked up by facing from a table built once in a static block.
 */
package net.bridazo.common.sorted.lettering;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

/**
 * One letter or digit: a thin plate at the back of its cell, facing the player who placed it.
 */
public class LetteringGlyphBlock extends HorizontalBlock {
    /**
     * Holds exactly the four horizontal facings, which are the only values the facing property can
     * take, so the lookup below always finds a plate.
     */
    private static final Map<Direction, VoxelShape> PLATES = new EnumMap<>(Direction.class);

    static {
        // Facing north, the plate fills z 15 to 16, the south edge of the cell, so it sits at the
        // back as seen from the north.
        PLATES.put(Direction.NORTH, func_208617_a(0.0D, 0.0D, 15.0D, 16.0D, 16.0D, 16.0D));
        PLATES.put(Direction.SOUTH, func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 1.0D));
        PLATES.put(Direction.WEST, func_208617_a(15.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D));
        // Facing east, the plate fills x 0 to 1, the west edge, again at the back of the cell.
        PLATES.put(Direction.EAST, func_208617_a(0.0D, 0.0D, 0.0D, 1.0D, 16.0D, 16.0D));
    }

    /**
     * Read by the client key handler and sent to the server in an Edit packet when the glyph block
     * is held.
     */
    private final char glyph;

    public LetteringGlyphBlock(char glyph, AbstractBlock.Properties properties) {
        super(properties);
        this.glyph = glyph;
        // New states default to facing north until placement sets the facing.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
    }

    public char getGlyph() {
        return glyph;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The facing is the opposite of the player's look direction. A player looking north gets a
        // south-facing glyph whose plate lies along the north edge, the far side of the cell.
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // The outline comes from the shared PLATES table, so no shape is built per call.
        return PLATES.get(state.func_177229_b(field_185512_D));
    }
}
