/*
 * Renders the laser catcher block entity from its block state. FACING decides position and
 * rotation, ENABLED chooses the active or inactive model, and a WallLaserCatcherBlock switches to
 * the wall model and texture. The matrix is translated, then rotated from the model's north-facing
 * default, then mirrored. The chosen model gets the tile's spin angle for partialTicks before it
 * draws through the green-mode buffer and texture. Four model instances are built once and only
 * selected per frame.
 */
package net.ralvazo.client.render.laser;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.ralvazo.client.GlacierGreenModeClient;
import net.ralvazo.common.sorted.laser.LaserCatcherBlock;
import net.ralvazo.common.sorted.laser.LaserCatcherTileEntity;
import net.ralvazo.common.sorted.laser.WallLaserCatcherBlock;
import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;

public class LaserCatcherRenderer extends TileEntityRenderer<LaserCatcherTileEntity> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("glacier", "textures/entity/laser_boxuv_full.png");
    private static final ResourceLocation WALL_TEXTURE =
            new ResourceLocation("glacier", "textures/entity/wall_laser_catcher_boxuv.png");
    /**
     * This Y offset is used for UP and DOWN facings instead of the 1.5 used for horizontal
     * facings, so vertically facing catchers are drawn one block lower.
     */
    private static final double PROTRUDING_FLOOR_CEILING_SINK = 0.5D;

    /**
     * The constructor flag matches ENABLED: the true instances serve active catchers and the false
     * ones inactive catchers.
     */
    private final LaserCatcherModel inactiveModel = new LaserCatcherModel(false);
    private final LaserCatcherModel activeModel = new LaserCatcherModel(true);
    private final WallLaserCatcherModel wallInactiveModel = new WallLaserCatcherModel(false);
    private final WallLaserCatcherModel wallActiveModel = new WallLaserCatcherModel(true);

    public LaserCatcherRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(
            LaserCatcherTileEntity tile,
            float partialTicks,
            MatrixStack matrixStack,
            IRenderTypeBuffer buffer,
            int packedLight,
            int overlay
    ) {
        BlockState state = tile.func_195044_w();
        // Returns before reading FACING and ENABLED when the state belongs to some other block. A
        // WallLaserCatcherBlock is drawn only if it also passes this check.
        if (!(state.func_177230_c() instanceof LaserCatcherBlock)) {
            return;
        }

        Direction facing = state.func_177229_b(LaserCatcherBlock.FACING);
        boolean active = state.func_177229_b(LaserCatcherBlock.ENABLED);
        boolean wall = state.func_177230_c() instanceof WallLaserCatcherBlock;

        // Translation runs before rotation, so the model turns about the offset point. The push is
        // paired with the pop at the end, so nothing leaks to the next tile.
        matrixStack.func_227860_a_();
        translateCatcherModelToFacing(matrixStack, facing, wall);
        rotateNorthModelToFacing(matrixStack, facing);

        // Mirrors the first two axes after rotation, matching the item renderer.
        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);

        if (wall) {
            WallLaserCatcherModel model = active ? wallActiveModel : wallInactiveModel;
            // Every catcher in the same state shares one model, so the spin angle is set
            // immediately before each render rather than stored per tile.
            model.setupCatcherAnimation(tile.getClientCatcherSpinAngle(partialTicks));
            IVertexBuilder consumer = GlacierGreenModeClient.greenBuffer(buffer).getBuffer(
                    RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(WALL_TEXTURE))
            );

            // The multipliers are 1.0 each normally and 0.08, 1.0, 0.08 in green mode, with alpha
            // 1.0.
            model.func_225598_a_(
                    matrixStack,
                    consumer,
                    packedLight,
                    overlay,
                    GlacierGreenModeClient.red(1.0F),
                    GlacierGreenModeClient.green(1.0F),
                    GlacierGreenModeClient.blue(1.0F),
                    1.0F
            );
        } else {
            // Follows the same steps as the wall branch, using the floor model and TEXTURE.
            LaserCatcherModel model = active ? activeModel : inactiveModel;
            model.setupCatcherAnimation(tile.getClientCatcherSpinAngle(partialTicks));
            IVertexBuilder consumer = GlacierGreenModeClient.greenBuffer(buffer).getBuffer(
                    RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(TEXTURE))
            );

            model.func_225598_a_(
                    matrixStack,
                    consumer,
                    packedLight,
                    overlay,
                    GlacierGreenModeClient.red(1.0F),
                    GlacierGreenModeClient.green(1.0F),
                    GlacierGreenModeClient.blue(1.0F),
                    1.0F
            );
        }

        matrixStack.func_227865_b_();
    }

    /**
     * Wall catchers use the separate switch below, whose offsets match this one's; changing only
     * one switch makes wall and floor catchers sit differently.
     */
    private static void translateCatcherModelToFacing(MatrixStack matrixStack, Direction facing, boolean wall) {
        if (wall) {
            translateWallMountedNorthModelToFacing(matrixStack, facing);
            return;
        }

        // UP gives (0.5, 0.5, 1.5) and DOWN gives (0.5, 0.5, -0.5). Both are lowered by the sink
        // and pushed one block along the third axis in opposite directions, matching the opposite
        // 90 and -90 rotations applied next. Every horizontal facing gives (0.5, 1.5, 0.5).
        switch (facing) {
            case UP:
                matrixStack.func_227861_a_(0.5D, PROTRUDING_FLOOR_CEILING_SINK, 1.5D);
                break;
            case DOWN:
                matrixStack.func_227861_a_(0.5D, PROTRUDING_FLOOR_CEILING_SINK, -0.5D);
                break;
            default:
                matrixStack.func_227861_a_(0.5D, 1.5D, 0.5D);
                break;
        }
    }

    private static void translateWallMountedNorthModelToFacing(MatrixStack matrixStack, Direction facing) {
        switch (facing) {
            case UP:
                matrixStack.func_227861_a_(0.5D, PROTRUDING_FLOOR_CEILING_SINK, 1.5D);
                break;
            case DOWN:
                matrixStack.func_227861_a_(0.5D, PROTRUDING_FLOOR_CEILING_SINK, -0.5D);
                break;
            default:
                matrixStack.func_227861_a_(0.5D, 1.5D, 0.5D);
                break;
        }
    }

    /**
     * NORTH falls to the default and gets no rotation, so the model is drawn as authored for that
     * facing. SOUTH turns 180, EAST -90 and WEST 90 using field_229181_d_; UP and DOWN turn 90 and
     * -90 using field_229179_b_.
     */
    private static void rotateNorthModelToFacing(MatrixStack matrixStack, Direction facing) {
        switch (facing) {
            case UP:
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0F));
                break;
            case DOWN:
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
                break;
            case SOUTH:
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
                break;
            case EAST:
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90.0F));
                break;
            case WEST:
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90.0F));
                break;
            default:
                break;
        }
    }
}
