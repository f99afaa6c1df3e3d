/*
 * Adds a glow pass over a gravity-changing cube's model. The glow texture is picked from the
 * gravity direction and quarter-turn yaw that the owning GravityChangingCubeRenderer records
 * before it calls its parent render. Up and down gravity each have one texture. The four
 * horizontal directions each have four, one per yaw step, held in 4x4 tables. The cube's active
 * flag switches between the plain set and the active set. The layer reads that state from the
 * renderer, not from the entity, so its choice is valid only while that renderer's render call is
 * in progress.
 */
package net.bridazo.common.sorted.cube.glacier;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.cube.CubeModel;

public class GravityChangingCubeGlowLayer extends LayerRenderer<Cube, CubeModel<Cube>> {

	private static final ResourceLocation GLOW_DOWN = new ResourceLocation("glacier",
			"textures/entity/cube/gravity_changing_cube_glow_down.png");
	private static final ResourceLocation GLOW_UP = new ResourceLocation("glacier",
			"textures/entity/cube/gravity_changing_cube_glow_up.png");
	private static final ResourceLocation ACTIVE_GLOW_DOWN = new ResourceLocation("glacier",
			"textures/entity/cube/gravity_changing_cube_active_glow_down.png");
	private static final ResourceLocation ACTIVE_GLOW_UP = new ResourceLocation("glacier",
			"textures/entity/cube/gravity_changing_cube_active_glow_up.png");
	/**
	 * Rows are indexed by getWallRow (north 0, south 1, east 2, west 3) and columns by yaw index
	 * 0..3. The file names follow the same order, so reordering either the rows or that switch
	 * breaks the match.
	 */
	private static final ResourceLocation[][] WALL_GLOW_TEXTURES = new ResourceLocation[][] {
			{
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_north_yaw_0.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_north_yaw_1.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_north_yaw_2.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_north_yaw_3.png")
			},
			{
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_south_yaw_0.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_south_yaw_1.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_south_yaw_2.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_south_yaw_3.png")
			},
			{
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_east_yaw_0.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_east_yaw_1.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_east_yaw_2.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_east_yaw_3.png")
			},
			{
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_west_yaw_0.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_west_yaw_1.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_west_yaw_2.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_glow_wall_west_yaw_3.png")
			}
	};
	/**
	 * Same layout as WALL_GLOW_TEXTURES, used when the cube reports itself active.
	 */
	private static final ResourceLocation[][] WALL_ACTIVE_GLOW_TEXTURES = new ResourceLocation[][] {
			{
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_north_yaw_0.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_north_yaw_1.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_north_yaw_2.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_north_yaw_3.png")
			},
			{
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_south_yaw_0.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_south_yaw_1.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_south_yaw_2.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_south_yaw_3.png")
			},
			{
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_east_yaw_0.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_east_yaw_1.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_east_yaw_2.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_east_yaw_3.png")
			},
			{
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_west_yaw_0.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_west_yaw_1.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_west_yaw_2.png"),
					new ResourceLocation("glacier",
							"textures/entity/cube/gravity_changing_cube_active_glow_wall_west_yaw_3.png")
			}
	};

	/**
	 * Held with its concrete type so the gravity direction and yaw index it stores can be read
	 * through its getters.
	 */
	private final GravityChangingCubeRenderer renderer;

	public GravityChangingCubeGlowLayer(GravityChangingCubeRenderer renderer) {
		super(renderer);
		this.renderer = renderer;
	}

	@Override
	public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, Cube cube, float limbSwing,
			float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		bufferIn = GlacierGreenModeClient.greenBuffer(bufferIn);
		// Other Cube types get no glow from this layer; the buffer has been wrapped, but nothing
		// is drawn.
		if (!(cube instanceof GravityChangingCube)) {
			return;
		}

		// Orientation is captured by the renderer for the cube currently being drawn
		Direction worldGravityDirection = this.renderer.getCurrentWorldGravityDirection();
		int yawIndex = this.renderer.getCurrentYawIndex();
		boolean active = cube.isActive();
		// Example: east gravity, yaw index 1 and an active cube pick
		// WALL_ACTIVE_GLOW_TEXTURES[2][1], the east yaw_1 active texture. Up and down gravity
		// ignore the yaw index.
		ResourceLocation texture = active ? getActiveGlowTexture(worldGravityDirection, yawIndex)
				: getGlowTexture(worldGravityDirection, yawIndex);
		// The glow texture goes through greenTexture before the render type is built, the same way
		// the renderers choose their base textures.
		RenderType renderType = RenderType.func_228644_e_(GlacierGreenModeClient.greenTexture(texture));
		// The parent model is then drawn again into this buffer with red, green, blue and alpha
		// multipliers all at 1.0, so the glow texture's own colours are kept.
		IVertexBuilder builder = bufferIn.getBuffer(renderType);
		// Glow keeps at least light level 9 for both block and sky light
		this.func_215332_c().func_225598_a_(matrixStackIn, builder,
				LightTexture.func_228451_a_(Math.max(LightTexture.func_228450_a_(packedLightIn), 9),
						Math.max(LightTexture.func_228454_b_(packedLightIn), 9)),
				OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * A null direction falls back to the down texture. The renderer's getter already maps null to
	 * DOWN, so this only covers a null passed in some other way.
	 */
	private static ResourceLocation getGlowTexture(Direction worldGravityDirection, int yawIndex) {
		if (worldGravityDirection == null) {
			return GLOW_DOWN;
		}
		if (worldGravityDirection == Direction.UP) {
			return GLOW_UP;
		}
		if (worldGravityDirection == Direction.DOWN) {
			return GLOW_DOWN;
		}
		// Any other direction is horizontal. positiveMod keeps the column in 0..3 for any yaw
		// index, e.g. -1 gives 3 and 5 gives 1.
		return WALL_GLOW_TEXTURES[getWallRow(worldGravityDirection)][positiveMod(yawIndex, 4)];
	}

	/**
	 * Mirrors getGlowTexture but uses the active textures; the two must change together when
	 * textures are added.
	 */
	private static ResourceLocation getActiveGlowTexture(Direction worldGravityDirection, int yawIndex) {
		if (worldGravityDirection == null) {
			return ACTIVE_GLOW_DOWN;
		}
		if (worldGravityDirection == Direction.UP) {
			return ACTIVE_GLOW_UP;
		}
		if (worldGravityDirection == Direction.DOWN) {
			return ACTIVE_GLOW_DOWN;
		}
		return WALL_ACTIVE_GLOW_TEXTURES[getWallRow(worldGravityDirection)][positiveMod(yawIndex, 4)];
	}

	/**
	 * Only horizontal directions reach this method; the default would send any other value to row
	 * 0, the north textures.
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

	/**
	 * Java's % keeps the sign of the dividend (-5 % 4 is -1), so a negative remainder is shifted
	 * up by mod: -5 gives 3. This relies on mod being positive.
	 */
	private static int positiveMod(int value, int mod) {
		int result = value % mod;
		return result < 0 ? result + mod : result;
	}
}
