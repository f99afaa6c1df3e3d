// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.cube;

import net.bridazo.common.entities.TestElementEntity;
import net.bridazo.common.sorted.fizzler.Fizzler;
import net.bridazo.common.sorted.portal.ITeleportable2;
import net.bridazo.core.util.ModUtil;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * A test cube. A player carries it by right-clicking it: it rides the player, held in front of
 * the eyes. A fizzler starts its fizzle on the server; 20 ticks later the cube is gone.
 */
public class Cube extends LivingEntity implements TestElementEntity, ITeleportable2 {
	private static final DataParameter<Boolean> FIZZLING = EntityDataManager.func_187226_a(Cube.class, DataSerializers.field_187198_h);
	private static final DataParameter<Boolean> ACTIVE = EntityDataManager.func_187226_a(Cube.class, DataSerializers.field_187198_h);
	public static final int FIZZLE_TICKS = 20;
	private int fizzleTicks;

	public Cube(EntityType<? extends Cube> type, World world) {
		super(type, world);
	}

	public static AttributeModifierMap.MutableAttribute createAttributes() {
		return LivingEntity.func_233639_cI_();
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		field_70180_af.func_187214_a(FIZZLING, false);
		field_70180_af.func_187214_a(ACTIVE, false);
	}

	public boolean isFizzling() {
		return field_70180_af.func_187225_a(FIZZLING);
	}

	/** Whether the cube is switched on, as by a button it rests on. */
	public boolean isActive() {
		return field_70180_af.func_187225_a(ACTIVE);
	}

	@Override
	public void onTouchingFizzler() {
		if (!isFizzling()) {
			field_70180_af.func_187227_b(FIZZLING, true);
		}
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (field_70170_p.field_72995_K) {
			return;
		}
		if (isFizzling()) {
			func_213317_d(Vector3d.field_186680_a);
			if (++fizzleTicks >= FIZZLE_TICKS) {
				func_70106_y();
			}
		} else if (shouldCheckForFizzlers()) {
			checkForFizzlers(this);
		}
	}

	/** Nothing here teleports entities, so never. */
	@Override
	public boolean hasJustUsedPortal() {
		return false;
	}

	public boolean shouldCheckForFizzlers() {
		return !isFizzling();
	}

	/** Fizzles when the box swept from the old position to the new one crosses a fizzler's field. */
	public void checkForFizzlers(Entity entity) {
		AxisAlignedBB swept = entity.func_174813_aQ().func_111270_a(boundingBoxAtPos(entity, ModUtil.getOldPos(entity)));
		boolean inside = BlockPos.func_239581_a_(swept).anyMatch(pos -> isInsideFizzler(pos, entity.field_70170_p.func_180495_p(pos), swept));
		if (inside) {
			onTouchingFizzler();
		}
	}

	protected AxisAlignedBB boundingBoxAtPos(Entity entity, Vector3d pos) {
		return entity.func_174813_aQ().func_191194_a(pos.func_178788_d(entity.func_213303_ch()));
	}

	protected boolean isInsideFizzler(BlockPos pos, BlockState state, AxisAlignedBB box) {
		if (!(state.func_177230_c() instanceof Fizzler)) {
			return false;
		}
		VoxelShape field = ((Fizzler) state.func_177230_c()).getFieldShape(state);
		return !field.func_197766_b() && field.func_197752_a().func_186670_a(pos).func_72326_a(box);
	}

	/** Cubes take no damage, only the void's. */
	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		return source == DamageSource.field_76380_i && super.func_70097_a(source, amount);
	}

	/** Picks the cube up, or drops it when it is already carried. */
	@Override
	public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
		if (!field_70170_p.field_72995_K) {
			if (func_184187_bx() == player) {
				func_184210_p();
			} else if (!func_184218_aH()) {
				func_184205_a(player, true);
			}
		}
		return ActionResultType.func_233537_a_(field_70170_p.field_72995_K);
	}

	/** Held 1.5 blocks in front of the carrier's eyes, turned with it. */
	@Override
	public void func_70098_U() {
		super.func_70098_U();
		Entity carrier = func_184187_bx();
		if (carrier != null) {
			Vector3d held = carrier.func_174824_e(1.0F).func_178787_e(carrier.func_70040_Z().func_186678_a(1.5D));
			func_70107_b(held.field_72450_a, held.field_72448_b - func_213302_cg() / 2.0D, held.field_72449_c);
			field_70177_z = carrier.field_70177_z;
		}
	}
}
