/*
 * Renders a gravity-changing cube whose base texture depends on its gravity direction and on its
 * yaw snapped to a quarter turn. Each render call stores those two values in fields, then runs the
 * parent render. During that render, getTextureLocation and the attached
 * GravityChangingCubeGlowLayer read the values back. Afterwards the fields are reset to down and
 * 0. Because the state lives on the renderer instance, the stored values describe only the cube
 * inside the current render call.
 */
package net.bridazo.common.sorted.cube.glacier;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.cube.CubeRenderer;

public class GravityChangingCubeRenderer extends CubeRenderer {

	private static final ResourceLocation TEXTURE_DOWN = new ResourceLocation("glacier",
			"textures/entity/cube/gravity_changing_cube_down.png");
	private static final ResourceLocation TEXTURE_UP = new ResourceLocation("glacier",
			"textures/entity/cube/gravity_changing_cube_up.png");
	private static final ResourceLocation[][] WALL_TEXTURES = new ResourceLocation[][] {
			{
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_north_yaw_0.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_north_yaw_1.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_north_yaw_2.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_north_yaw_3.png")
			},
			{
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_south_yaw_0.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_south_yaw_1.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_south_yaw_2.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_south_yaw_3.png")
			},
			{
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_east_yaw_0.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_east_yaw_1.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_east_yaw_2.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_east_yaw_3.png")
			},
			{
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_west_yaw_0.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_west_yaw_1.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_west_yaw_2.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_wall_west_yaw_3.png")
			}
	};
	/**
	 * At 1 the scale step leaves the model size unchanged.
	 */
	private static final float SCALE = 1.0F;

	// Per-render state, read by the texture lookup and the glow layer during super.render
	private Direction currentWorldGravityDirection = Direction.DOWN;
	private int currentYawIndex = 0;

	public GravityChangingCubeRenderer(EntityRendererManager manager) {
		super(manager);
		// The layer is given this instance so it can read the direction and yaw index stored
		// during render.
		this.func_177094_a(new GravityChangingCubeGlowLayer(this));
	}

	@Override
	public void render(Cube entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn,
			IRenderTypeBuffer bufferIn, int packedLightIn) {
		bufferIn = GlacierGreenModeClient.greenBuffer(bufferIn);
		// Entities that are not a GravityChangingCube, and a null gravity direction, both render
		// as down gravity.
		Direction worldGravityDirection = Direction.DOWN;
		if (entityIn instanceof GravityChangingCube) {
			worldGravityDirection = ((GravityChangingCube) entityIn).getGravityDirection();
		}
		this.currentWorldGravityDirection = worldGravityDirection == null ? Direction.DOWN : worldGravityDirection;
		// Example: entityYaw 135 gives 1.5, which Math.round makes 2, so index 2. entityYaw -90
		// gives -1, which positiveMod turns into 3.
		this.currentYawIndex = getYawIndex(entityYaw);

		matrixStackIn.func_227860_a_();
		matrixStackIn.func_227862_a_(SCALE, SCALE, SCALE);
		GlacierGreenModeClient.applyRenderSystemTint();
		super.render(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
		GlacierGreenModeClient.resetRenderSystemTint();
		matrixStackIn.func_227865_b_();

		// Reset after the draw so any lookup made outside render sees down and 0, not the last
		// cube's values.
		this.currentWorldGravityDirection = Direction.DOWN;
		this.currentYawIndex = 0;
	}

	@Override
	public ResourceLocation getTextureLocation(Cube entity) {
		// The entity argument plays no part in the choice; the fields set in render decide it.
		return GlacierGreenModeClient.greenTexture(getBaseTexture(this.currentWorldGravityDirection, this.currentYawIndex));
	}

	public Direction getCurrentWorldGravityDirection() {
		return this.currentWorldGravityDirection == null ? Direction.DOWN : this.currentWorldGravityDirection;
	}

	public int getCurrentYawIndex() {
		return this.currentYawIndex;
	}

	/**
	 * Public and static, so it needs no render in progress. A null direction and DOWN share the
	 * down texture, and UP has its own, each ignoring the yaw index.
	 */
	public static ResourceLocation getBaseTexture(Direction worldGravityDirection, int yawIndex) {
		if (worldGravityDirection == null) {
			return TEXTURE_DOWN;
		}
		if (worldGravityDirection == Direction.UP) {
			return TEXTURE_UP;
		}
		if (worldGravityDirection == Direction.DOWN) {
			return TEXTURE_DOWN;
		}
		// Example: WEST with yaw index 6 gives row 3 and column 2, the west yaw_2 texture.
		int row = getWallRow(worldGravityDirection);
		int column = positiveMod(yawIndex, 4);
		return WALL_TEXTURES[row][column];
	}

	/**
	 * Same mapping as the glow layer's copy; the rows here and in all three wall tables must stay
	 * in the same order.
	 */
	private static int getWallRow(Direction worldGravityDirection) {
		switch (worldGravityDirection) {
			case NORTH:
				return 0;
			case SOUTH:
				return 1;
			case EAST:
				return 2;
			case WEST:
				return 3;
			default:
				return 0;
		}
	}

	// Snaps the yaw to the nearest quarter turn, 0..3
	private static int getYawIndex(float entityYaw) {
		// Math.round rounds halves up, so 45 degrees gives index 1 and -45 gives 0.
		return positiveMod(Math.round(entityYaw / 90.0F), 4);
	}

	/**
	 * Same helper as in the glow layer: -1 % 4 is -1 in Java, so 4 is added to give 3.
	 */
	private static int positiveMod(int value, int mod) {
		int result = value % mod;
		return result < 0 ? result + mod : result;
	}
}
