/*
 * Draws a laser relay tile entity each frame. It reads the relay's facing and enabled flag from
 * the block state and checks whether a non-air block sits behind it. It loads those values, plus
 * the spin angle for this partial tick, into one shared model. It then moves and turns the matrix
 * stack so the model sits on the mounted face, and draws it. The static helpers run translate
 * first and rotate second, and the mirror scale comes last so it acts in the rotated frame.
 */
package net.ralvazo.client.render.laser;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.ralvazo.client.GlacierGreenModeClient;
import net.ralvazo.common.sorted.laser.LaserRelayBlock;
import net.ralvazo.common.sorted.laser.LaserRelayTileEntity;
import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.World;

public class LaserRelayRenderer extends TileEntityRenderer<LaserRelayTileEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("glacier", "textures/entity/laser_relay_boxuv.png");
    private static final double SUPPORT_EMBED = 0.43125D;
    private static final double BOTTOM_SUPPORT_FLUSH_ADJUST = 0.015625D;
    private static final double CENTER = 0.5D;

    /**
     * One model instance serves every relay, so its mount, active and spin state is overwritten
     * before each draw, and nothing left from a previous relay may be relied on.
     */
    private final LaserRelayModel model = new LaserRelayModel();

    public LaserRelayRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(LaserRelayTileEntity tile, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int overlay) {
        BlockState state = tile.func_195044_w();
        // FACING and ENABLED are read from this state below, and reading a property a block lacks
        // throws, so a tile whose block is no longer a relay draws nothing.
        if (!(state.func_177230_c() instanceof LaserRelayBlock)) return;

        Direction facing = state.func_177229_b(LaserRelayBlock.FACING);
        boolean active = state.func_177229_b(LaserRelayBlock.ENABLED);
        boolean mountedAgainstBlock = isMountedAgainstBlock(tile, facing);
        model.setMountedAgainstBlock(mountedAgainstBlock);
        model.setRelayActiveModel(active);
        model.setupRelayAnimation(tile.getClientRelaySpinAngle(partialTicks));

        // Pushed here and popped after drawing, so this relay's translate, rotate and scale don't
        // carry into the next render.
        matrixStack.func_227860_a_();

        translateToFacingOrigin(matrixStack, facing);
        rotateToFacing(matrixStack, facing);

        // Mirrors X and Y; because it comes after the facing rotation, it flips the axes of the
        // rotated frame, not of the world.
        matrixStack.func_227862_a_(-1F, -1F, 1F);

        model.func_225598_a_(
                matrixStack,
                GlacierGreenModeClient.greenBuffer(buffer).getBuffer(RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(TEXTURE))),
                packedLight,
                overlay,
                GlacierGreenModeClient.red(1F),
                GlacierGreenModeClient.green(1F),
                GlacierGreenModeClient.blue(1F),
                1F
        );

        matrixStack.func_227865_b_();
    }

    /**
     * Looks at the neighbour opposite the facing, e.g. the block below for UP, and counts anything
     * but air as a support; with no world yet it reports unmounted.
     */
    private static boolean isMountedAgainstBlock(LaserRelayTileEntity tile, Direction facing) {
        World world = tile.func_145831_w();
        if (world == null) return false;

        BlockPos supportPos = tile.func_174877_v().func_177972_a(facing.func_176734_d());
        return !world.func_175623_d(supportPos);
    }

    // Offsets place the model just outside the block face it is mounted on
    private static void translateToFacingOrigin(MatrixStack matrixStack, Direction facing) {
        switch (facing) {
            case DOWN:
                // DOWN sits 0.584375 below the block, 0.015625 further out than the 0.56875 used
                // on the other five faces.
                matrixStack.func_227861_a_(0.5D, -0.584375D, 0.5D);
                break;
            case SOUTH:
                matrixStack.func_227861_a_(0.5D, 0.5D, 1.56875D);
                break;
            case NORTH:
                matrixStack.func_227861_a_(0.5D, 0.5D, -0.56875D);
                break;
            case EAST:
                matrixStack.func_227861_a_(1.56875D, 0.5D, 0.5D);
                break;
            case WEST:
                matrixStack.func_227861_a_(-0.56875D, 0.5D, 0.5D);
                break;
            case UP:
            default:
                // UP and any unlisted value share this case: 1 + 0.56875 puts the origin just
                // above the top face.
                matrixStack.func_227861_a_(0.5D, 1.56875D, 0.5D);
                break;
        }
    }

    private static void rotateToFacing(MatrixStack matrixStack, Direction facing) {
        // Turns the model's up axis toward the facing: 180 degrees about X for DOWN, plus or minus
        // 90 about X for SOUTH and NORTH, plus or minus 90 about Z for EAST and WEST, and no turn
        // for UP.
        switch (facing) {
            case DOWN:
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(180.0F));
                break;
            case SOUTH:
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0F));
                break;
            case NORTH:
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
                break;
            case EAST:
                matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90.0F));
                break;
            case WEST:
                matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F));
                break;
            case UP:
            default:
                break;
        }
    }
}
