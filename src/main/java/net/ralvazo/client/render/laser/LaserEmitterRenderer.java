/*
 * Draws a laser emitter tile in two stages. For certain block states it first draws an extra
 * model: the lowered full emitter turned sideways, or a wall emitter model posed by FACING and
 * ROTATION. Then, when the tile reports beam segments, it draws every segment as four stacked
 * translucent layers. Each layer is two crossed, double-sided quads built around the segment axis,
 * widest and faintest outside and narrowest and brightest at the core. Alphas drop when the
 * fabulous graphics check passes, and colours switch from red to green when GlacierGreenModeClient
 * reports it is enabled.
 */
package net.ralvazo.client.render.laser;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Locale;

import net.ralvazo.client.GlacierGreenModeClient;
import net.ralvazo.common.sorted.laser.LaserEmitterBlock;
import net.ralvazo.common.sorted.laser.LaserEmitterTileEntity;
import net.ralvazo.common.sorted.laser.LaserSegment;
import net.ralvazo.common.sorted.laser.WallLaserEmitterBlock;
import net.ralvazo.init.BlockInit;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.ClippingHelper;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;

public class LaserEmitterRenderer extends TileEntityRenderer<LaserEmitterTileEntity> {
    /**
     * Squared-length cutoff (a length of 0.001 blocks). Segments this short are skipped, and cross
     * products this short count as degenerate.
     */
    private static final double MIN_SEGMENT_LENGTH_SQ = 1.0E-6D;
    private static final ResourceLocation WALL_EMITTER_TEXTURE =
            new ResourceLocation("glacier", "textures/entity/wall_laser_emitter_boxuv.png");
    private static final ResourceLocation WALL_EMITTER_LOWERED_TEXTURE =
            new ResourceLocation("glacier", "textures/entity/lowered_wall_laser_emitter_boxuv.png");

    /**
     * Half-block drop used when a lowered wall emitter on a horizontal facing has SOUTH rotation.
     */
    private static final double PROTRUDING_FLOOR_CEILING_SINK = 0.5D;

    private static final float BEAM_COLOR_R = 1.0F;
    private static final float BEAM_COLOR_G = 0.0F;
    private static final float BEAM_COLOR_B = 0.0F;
    /**
     * Alpha of the widest, outermost beam layer; the fabulous value replaces it when
     * isFabulousGraphicsMode returns true.
     */
    private static final float BEAM_CORE_ALPHA = 0.64F;
    private static final float BEAM_FABULOUS_CORE_ALPHA = 0.26F;

    /**
     * These model instances are shared by every tile this renderer draws, so each render call sets
     * their pose and animation right before drawing with them.
     */
    private final WallLaserEmitterModel wallInactiveModel = new WallLaserEmitterModel(true);
    private final WallLaserEmitterModel wallActiveModel = new WallLaserEmitterModel(true);
    private final WallLaserEmitterLoweredModel wallLoweredModel = new WallLaserEmitterLoweredModel();

    public LaserEmitterRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Returns true for every tile; shouldRender below likewise never rejects a tile, and
     * getViewDistance gives a fixed 528.
     */
    @Override
    public boolean func_188185_a(LaserEmitterTileEntity tile) {
        return true;
    }

    public int getViewDistance() {
        return 528;
    }

    public boolean shouldRender(LaserEmitterTileEntity tile, ClippingHelper camera, double camX, double camY, double camZ) {
        return true;
    }

    @Override
    public void func_225616_a_(LaserEmitterTileEntity tile, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int light, int overlay) {
        BlockState state = tile.func_195044_w();
        // hasBeam also serves as the active flag for the wall models, so an emitter with no
        // segments draws its inactive pose and then returns before any beam work.
        boolean hasBeam = !tile.getBeamSegments().isEmpty();

        // Independent of the wall checks below; the lowered full emitter only gets its extra model
        // when its ROTATION is EAST or WEST.
        if (state.func_177230_c() == BlockInit.LASER_EMITTER_LOWERED.get()) {
            renderRotatedFullLoweredEmitterSideModel(matrixStack, buffer, light, overlay, state);
        }

        if (state.func_177230_c() instanceof WallLaserEmitterBlock) {
            if (state.func_177230_c() == BlockInit.WALL_LASER_EMITTER_LOWERED.get()) {
                renderLoweredWallEmitterModel(tile, partialTicks, matrixStack, buffer, light, overlay, state, hasBeam);
            } else {
                renderWallEmitterModel(tile, partialTicks, matrixStack, buffer, light, overlay, state, hasBeam);
            }
        }

        if (!hasBeam) {
            return;
        }

        // Every segment is written into one builder for this render type, fetched once through the
        // green-mode buffer wrapper.
        RenderType laserRenderType = RenderType.func_228657_l_();
        IRenderTypeBuffer renderBuffer = GlacierGreenModeClient.greenBuffer(buffer);
        IVertexBuilder builder = renderBuffer.getBuffer(laserRenderType);

        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        // Segments hold world positions, and subtracting the tile's block position makes them
        // relative to the block. For a tile at (10, 64, -3), a start of (10.5, 64.5, -2.5) becomes
        // (0.5, 0.5, 0.5).
        Vector3d origin = Vector3d.func_237491_b_(tile.func_174877_v());

        for (LaserSegment segment : tile.getBeamSegments()) {
            Vector3d start = segment.getStart().func_178788_d(origin);
            Vector3d end = segment.getEnd().func_178788_d(origin);
            boolean fabulous = isFabulousGraphicsMode();

            // Layers run outside-in: half-widths 0.062, 0.04, 0.024 and 0.012, nudges 0, 0.0008,
            // 0.0016 and 0.0024, and rising alpha, with the last layer near white. Only the
            // colours differ between the two branches.
            if (GlacierGreenModeClient.enabled()) {
                drawCenteredBeamLayer(builder, matrix, start, end, 0.0F, 1.0F, 0.0F, 0.062F, 0.0D, fabulous ? BEAM_FABULOUS_CORE_ALPHA : BEAM_CORE_ALPHA);
                drawCenteredBeamLayer(builder, matrix, start, end, 0.0F, 1.0F, 0.0F, 0.04F, 0.0008D, fabulous ? 0.38F : 0.78F);
                drawCenteredBeamLayer(builder, matrix, start, end, 0.05F, 1.0F, 0.05F, 0.024F, 0.0016D, fabulous ? 0.52F : 0.88F);
                drawCenteredBeamLayer(builder, matrix, start, end, 0.92F, 1.0F, 0.92F, 0.012F, 0.0024D, fabulous ? 0.66F : 0.94F);
            } else {
                drawCenteredBeamLayer(builder, matrix, start, end, BEAM_COLOR_R, BEAM_COLOR_G, BEAM_COLOR_B, 0.062F, 0.0D, fabulous ? BEAM_FABULOUS_CORE_ALPHA : BEAM_CORE_ALPHA);
                drawCenteredBeamLayer(builder, matrix, start, end, BEAM_COLOR_R, BEAM_COLOR_G, BEAM_COLOR_B, 0.04F, 0.0008D, fabulous ? 0.38F : 0.78F);
                drawCenteredBeamLayer(builder, matrix, start, end, 1.0F, 0.03F, 0.03F, 0.024F, 0.0016D, fabulous ? 0.52F : 0.88F);
                drawCenteredBeamLayer(builder, matrix, start, end, 1.0F, 0.96F, 0.96F, 0.012F, 0.0024D, fabulous ? 0.66F : 0.94F);
            }
        }

        // When the buffer is an IRenderTypeBuffer.Impl, the laser render type is passed to it once
        // all segments have been written.
        if (buffer instanceof IRenderTypeBuffer.Impl) {
            ((IRenderTypeBuffer.Impl) buffer).func_228462_a_(laserRenderType);
        }
    }

    private void renderRotatedFullLoweredEmitterSideModel(MatrixStack matrixStack, IRenderTypeBuffer buffer,
            int light, int overlay, BlockState state) {
        // States lacking either property get no extra model; NORTH and SOUTH rotations also draw
        // nothing here.
        if (!state.func_235901_b_(LaserEmitterBlock.ROTATION) || !state.func_235901_b_(LaserEmitterBlock.FACING)) {
            return;
        }

        Direction rotation = state.func_177229_b(LaserEmitterBlock.ROTATION);
        if (rotation != Direction.EAST && rotation != Direction.WEST) {
            return;
        }

        Direction facing = state.func_177229_b(LaserEmitterBlock.FACING);
        // Example: rotation WEST gives 90. With facing NORTH, a negative direction, it becomes
        // -90, applied about the Z axis because NORTH lies on Z.
        float angle = rotation == Direction.EAST ? -90.0F : 90.0F;
        if (facing.func_176743_c() == Direction.AxisDirection.NEGATIVE) {
            angle = -angle;
        }

        // The block model is drawn as if ROTATION were NORTH. The sideways turn comes only from
        // the matrix rotation about the block centre, set up by the two half-block translations
        // around it.
        BlockState renderState = state.func_206870_a(LaserEmitterBlock.ROTATION, Direction.NORTH);
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(0.5D, 0.5D, 0.5D);
        switch (facing.func_176740_k()) {
            case X:
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(angle));
                break;
            case Y:
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(angle));
                break;
            case Z:
            default:
                matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(angle));
                break;
        }
        matrixStack.func_227861_a_(-0.5D, -0.5D, -0.5D);
        Minecraft.func_71410_x().func_175602_ab().func_228791_a_(renderState, matrixStack, buffer, light, overlay);
        matrixStack.func_227865_b_();
    }

    private void renderWallEmitterModel(LaserEmitterTileEntity tile, float partialTicks, MatrixStack matrixStack,
            IRenderTypeBuffer buffer, int light, int overlay, BlockState state, boolean active) {
        Direction facing = state.func_177229_b(LaserEmitterBlock.FACING);
        boolean lowered = state.func_177230_c() == BlockInit.WALL_LASER_EMITTER_LOWERED.get();
        Direction placementRotation = state.func_235901_b_(LaserEmitterBlock.ROTATION)
                ? state.func_177229_b(LaserEmitterBlock.ROTATION)
                : Direction.NORTH;
        // Active and inactive poses use separate model instances, picked by whether the tile has
        // beam segments.
        WallLaserEmitterModel model = active ? wallActiveModel : wallInactiveModel;

        model.setLoweredVisual(lowered, facing, placementRotation);
        // Animation time is the world's game time plus partialTicks, or 0 when the tile has no
        // world.
        model.setupEmitterAnimation(active, tile.func_145831_w() == null ? 0.0F
                : tile.func_145831_w().func_82737_E() + partialTicks);

        // Order matters: move to the placement anchor, turn the north-facing model toward facing,
        // then flip. The stack is restored at the end so later drawing is unaffected.
        matrixStack.func_227860_a_();
        translateWallMountedNorthModelToFacing(matrixStack, facing);
        rotateNorthModelToFacing(matrixStack, facing);
        // Flip the model's X and Y axes.
        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);
        model.func_225598_a_(matrixStack,
                GlacierGreenModeClient.greenBuffer(buffer).getBuffer(RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(WALL_EMITTER_TEXTURE))),
                light, overlay, GlacierGreenModeClient.red(1.0F), GlacierGreenModeClient.green(1.0F), GlacierGreenModeClient.blue(1.0F), 1.0F);
        matrixStack.func_227865_b_();
    }

    private void renderLoweredWallEmitterModel(LaserEmitterTileEntity tile, float partialTicks, MatrixStack matrixStack,
            IRenderTypeBuffer buffer, int light, int overlay, BlockState state, boolean active) {
        Direction facing = state.func_177229_b(LaserEmitterBlock.FACING);
        Direction placementRotation = state.func_235901_b_(LaserEmitterBlock.ROTATION)
                ? state.func_177229_b(LaserEmitterBlock.ROTATION)
                : Direction.NORTH;

        // One lowered model serves both active and inactive states; only the animation flag
        // differs.
        wallLoweredModel.setupEmitterAnimation(active, tile.func_145831_w() == null ? 0.0F
                : tile.func_145831_w().func_82737_E() + partialTicks);

        matrixStack.func_227860_a_();
        // Translate, then turn to facing, then roll by placement rotation; the roll comes last so
        // it acts about the model's own axis rather than a world axis.
        translateLoweredWallEmitterModelToFacing(matrixStack, facing, placementRotation);
        rotateNorthModelToFacing(matrixStack, facing);
        applyLoweredWallEmitterRoll(matrixStack, facing, placementRotation);
        // Flip the model's X and Y axes.
        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);
        wallLoweredModel.func_225598_a_(matrixStack,
                GlacierGreenModeClient.greenBuffer(buffer).getBuffer(RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(WALL_EMITTER_LOWERED_TEXTURE))),
                light, overlay, GlacierGreenModeClient.red(1.0F), GlacierGreenModeClient.green(1.0F), GlacierGreenModeClient.blue(1.0F), 1.0F);
        matrixStack.func_227865_b_();
    }

    private static void translateLoweredWallEmitterModelToFacing(MatrixStack matrixStack, Direction facing,
            Direction placementRotation) {
        // A null rotation is read as NORTH.
        Direction rotation = placementRotation == null ? Direction.NORTH : placementRotation;

        // A horizontal facing with NORTH rotation breaks out here, skips the UP and DOWN tables,
        // and reaches the wall-mounted anchor of (0.5, 1.5, 0.5) at the end.
        if (facing.func_176740_k().func_176722_c()) {
            switch (rotation) {
                case SOUTH:
                    // Sink straight down by half a block.
                    matrixStack.func_227861_a_(0.5D, -PROTRUDING_FLOOR_CEILING_SINK, 0.5D);
                    return;
                case EAST:
                    // EAST and WEST mirror each other. For facing SOUTH, EAST moves X to 1.5 and
                    // WEST to -0.5; for NORTH the two swap, and Y stays 0.5.
                    if (facing == Direction.SOUTH) {
                        matrixStack.func_227861_a_(1.5D, 0.5D, 0.5D);
                    } else if (facing == Direction.EAST) {
                        matrixStack.func_227861_a_(0.5D, 0.5D, -0.5D);
                    } else if (facing == Direction.WEST) {
                        matrixStack.func_227861_a_(0.5D, 0.5D, 1.5D);
                    } else {
                        matrixStack.func_227861_a_(-0.5D, 0.5D, 0.5D);
                    }
                    return;
                case WEST:
                    if (facing == Direction.SOUTH) {
                        matrixStack.func_227861_a_(-0.5D, 0.5D, 0.5D);
                    } else if (facing == Direction.EAST) {
                        matrixStack.func_227861_a_(0.5D, 0.5D, 1.5D);
                    } else if (facing == Direction.WEST) {
                        matrixStack.func_227861_a_(0.5D, 0.5D, -0.5D);
                    } else {
                        matrixStack.func_227861_a_(1.5D, 0.5D, 0.5D);
                    }
                    return;
                case NORTH:
                default:
                    break;
            }
        }

        // Vertical facings pick their anchor from rotation alone. UP with NORTH uses Z 1.5 and
        // DOWN with NORTH uses Z -0.5, the same anchors translateWallMountedNorthModelToFacing
        // gives those facings.
        if (facing == Direction.UP) {
            switch (rotation) {
                case SOUTH:
                    matrixStack.func_227861_a_(0.5D, 0.5D, -0.5D);
                    break;
                case EAST:
                    matrixStack.func_227861_a_(-0.5D, 0.5D, 0.5D);
                    break;
                case WEST:
                    matrixStack.func_227861_a_(1.5D, 0.5D, 0.5D);
                    break;
                case NORTH:
                default:
                    matrixStack.func_227861_a_(0.5D, 0.5D, 1.5D);
                    break;
            }
            return;
        }

        if (facing == Direction.DOWN) {
            switch (rotation) {
                case SOUTH:
                    matrixStack.func_227861_a_(0.5D, 0.5D, 1.5D);
                    break;
                case EAST:
                    matrixStack.func_227861_a_(-0.5D, 0.5D, 0.5D);
                    break;
                case WEST:
                    matrixStack.func_227861_a_(1.5D, 0.5D, 0.5D);
                    break;
                case NORTH:
                default:
                    matrixStack.func_227861_a_(0.5D, 0.5D, -0.5D);
                    break;
            }
            return;
        }

        // Only reached by a horizontal facing whose rotation is NORTH.
        translateWallMountedNorthModelToFacing(matrixStack, facing);
    }

    private static void applyLoweredWallEmitterRoll(MatrixStack matrixStack, Direction facing,
            Direction placementRotation) {
        // The roll is about the model's Z axis, whatever the facing: none for NORTH, 180 for
        // SOUTH, 90 for EAST and 270 for WEST.
        Direction rotation = placementRotation == null ? Direction.NORTH : placementRotation;
        if (facing.func_176740_k().func_176722_c()) {
            switch (rotation) {
                case SOUTH:
                    matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180.0F));
                    return;
                case EAST:
                    matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F));
                    return;
                case WEST:
                    matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(270.0F));
                    return;
                case NORTH:
                default:
                    return;
            }
        }

        switch (rotation) {
            case SOUTH:
                matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180.0F));
                break;
            case EAST:
                matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F));
                break;
            case WEST:
                matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(270.0F));
                break;
            case NORTH:
            default:
                break;
        }
    }

    /**
     * Horizontal facings anchor at Y 1.5 because the later (-1, -1, 1) flip makes model Y grow
     * downward, so a point 1.5 units down from the origin lands on the block floor. UP and DOWN
     * shift along Z instead, before the X-axis turn in rotateNorthModelToFacing.
     */
    private static void translateWallMountedNorthModelToFacing(MatrixStack matrixStack, Direction facing) {
        switch (facing) {
            case UP:
                matrixStack.func_227861_a_(0.5D, 0.5D, 1.5D);
                break;
            case DOWN:
                matrixStack.func_227861_a_(0.5D, 0.5D, -0.5D);
                break;
            case NORTH:
            case SOUTH:
            case WEST:
            case EAST:
            default:
                matrixStack.func_227861_a_(0.5D, 1.5D, 0.5D);
                break;
        }
    }

    /**
     * Horizontal facings turn about Y (SOUTH 180, EAST -90, WEST 90), and UP and DOWN turn about X
     * by 90 and -90. NORTH keeps the model's own orientation.
     */
    private static void rotateNorthModelToFacing(MatrixStack matrixStack, Direction facing) {
        switch (facing) {
            case SOUTH:
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
                break;
            case EAST:
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90.0F));
                break;
            case WEST:
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90.0F));
                break;
            case UP:
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0F));
                break;
            case DOWN:
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
                break;
            case NORTH:
            default:
                break;
        }
    }

    private static boolean isFabulousGraphicsMode() {
        // Look for the static Minecraft.useShaderTransparency() accessor under either name; if it
        // cannot be found, fall back to a text scan of the game options' field values.
        try {
            for (Method method : Minecraft.class.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                // Matches only a static boolean method with either name. The first match decides
                // the result, and any reflection failure falls through to the field scan.
                if (method.getReturnType() == Boolean.TYPE
                        && Modifier.isStatic(modifiers)
                        && (method.getName().equals("useShaderTransparency") || method.getName().equals("func_228018_at_"))) {
                    method.setAccessible(true);
                    // A null or non-Boolean result counts as false.
                    return Boolean.TRUE.equals(method.invoke(null));
                }
            }
        } catch (Throwable ignored) {
        }

        try {
            Object options = Minecraft.func_71410_x().field_71474_y;
            // Returns true as soon as any non-null field value's lowercase text contains
            // "fabulous". An exception ends the scan, and the method then returns false.
            for (Field field : options.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(options);
                if (value != null && value.toString().toLowerCase(Locale.ROOT).contains("fabulous")) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }

        return false;
    }

    private static void drawCenteredBeamLayer(IVertexBuilder builder, Matrix4f matrix, Vector3d start, Vector3d end,
            float r, float g, float b, float halfWidth, double nudge, float alpha) {
        Vector3d direction = end.func_178788_d(start);
        // Zero-length or near-zero segments draw nothing.
        if (direction.func_189985_c() <= MIN_SEGMENT_LENGTH_SQ) {
            return;
        }

        direction = direction.func_72432_b();
        // The reference must not be nearly parallel to the beam, so world up is used unless |y| is
        // at least 0.9, and X otherwise. For a beam along +Z, right = (0,0,1)×(0,1,0) = (-1,0,0)
        // and up = right×direction = (0,1,0).
        Vector3d reference = Math.abs(direction.field_72448_b) < 0.9D ? new Vector3d(0.0D, 1.0D, 0.0D) : new Vector3d(1.0D, 0.0D, 0.0D);
        Vector3d right = direction.func_72431_c(reference);
        if (right.func_189985_c() <= MIN_SEGMENT_LENGTH_SQ) {
            // Backup cross product with Z, used when the first result is still degenerate.
            right = direction.func_72431_c(new Vector3d(0.0D, 0.0D, 1.0D));
        }
        right = right.func_72432_b();
        Vector3d up = right.func_72431_c(direction).func_72432_b();

        // Shifts the layer by nudge along the diagonal between right and up, so layers with
        // different nudges do not lie in exactly the same planes. A nudge of 0 leaves the outer
        // layer centred.
        Vector3d layerNudge = right.func_178787_e(up).func_72432_b().func_186678_a(nudge);
        Vector3d nudgedStart = start.func_178787_e(layerNudge);
        Vector3d nudgedEnd = end.func_178787_e(layerNudge);

        // One quad spans right and one spans up, forming a cross twice halfWidth wide, e.g. 0.124
        // blocks for the outer layer.
        drawCenteredQuad(builder, matrix, nudgedStart, nudgedEnd, right.func_186678_a(halfWidth), r, g, b, alpha);
        drawCenteredQuad(builder, matrix, nudgedStart, nudgedEnd, up.func_186678_a(halfWidth), r, g, b, alpha);
    }

    private static void drawCenteredQuad(IVertexBuilder builder, Matrix4f matrix, Vector3d start, Vector3d end,
            Vector3d offset, float r, float g, float b, float alpha) {
        Vector3d s1 = start.func_178788_d(offset);
        Vector3d s2 = start.func_178787_e(offset);
        Vector3d e2 = end.func_178787_e(offset);
        Vector3d e1 = end.func_178788_d(offset);

        // Corners go s1, s2, e2, e1; the second set repeats them in reverse order so the quad has
        // a face pointing each way.
        vertex(builder, matrix, s1.field_72450_a, s1.field_72448_b, s1.field_72449_c, r, g, b, alpha);
        vertex(builder, matrix, s2.field_72450_a, s2.field_72448_b, s2.field_72449_c, r, g, b, alpha);
        vertex(builder, matrix, e2.field_72450_a, e2.field_72448_b, e2.field_72449_c, r, g, b, alpha);
        vertex(builder, matrix, e1.field_72450_a, e1.field_72448_b, e1.field_72449_c, r, g, b, alpha);

        vertex(builder, matrix, s2.field_72450_a, s2.field_72448_b, s2.field_72449_c, r, g, b, alpha);
        vertex(builder, matrix, s1.field_72450_a, s1.field_72448_b, s1.field_72449_c, r, g, b, alpha);
        vertex(builder, matrix, e1.field_72450_a, e1.field_72448_b, e1.field_72449_c, r, g, b, alpha);
        vertex(builder, matrix, e2.field_72450_a, e2.field_72448_b, e2.field_72449_c, r, g, b, alpha);
    }

    private static void vertex(IVertexBuilder builder, Matrix4f matrix, double x, double y, double z, float r, float g, float b, float alpha) {
        // Coordinates are narrowed from double to float and transformed by matrix; each call ends
        // one vertex.
        builder.func_227888_a_(matrix, (float) x, (float) y, (float) z)
                .func_227885_a_(r, g, b, alpha)
                .func_181675_d();
    }
}
