/*
 * Sets the relay's placement, state and shape. FACING comes from the clicked face, ENABLED starts
 * false, and the outline is a post 6 sixteenths wide that spans the whole block along FACING's
 * axis. The tile entity comes from the registered LASER_RELAY type. ENABLED is the same property
 * the node tile entity reads and switches.
 */
package net.ralvazo.common.sorted.laser;

import net.ralvazo.init.TileEntityTypeInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

/**
 * A post 6 sixteenths thick standing out of the face it was placed on. A beam that meets it
 * lights it and goes on through from just inside it.
 */
public class LaserRelayBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;
    public static final BooleanProperty ENABLED = BlockStateProperties.field_208180_n;

    public LaserRelayBlock(AbstractBlock.Properties properties) {
        super(properties);
        // UP is only the default state; placement always overrides FACING with the clicked face.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.UP).func_206870_a(ENABLED, false));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, ENABLED);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(FACING, context.func_196000_l());
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction.Axis axis = state.func_177229_b(FACING).func_176740_k();
        return func_208617_a(axis == Direction.Axis.X ? 0 : 5, axis == Direction.Axis.Y ? 0 : 5, axis == Direction.Axis.Z ? 0 : 5,
                axis == Direction.Axis.X ? 16 : 11, axis == Direction.Axis.Y ? 16 : 11, axis == Direction.Axis.Z ? 16 : 11);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return TileEntityTypeInit.LASER_RELAY.get().func_200968_a();
    }
}
