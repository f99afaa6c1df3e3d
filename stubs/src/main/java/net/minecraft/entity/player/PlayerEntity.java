// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

/**
 * A player placed at the centre of its block, with reduced damage, dropping and entity use.
 */
public abstract class PlayerEntity extends LivingEntity {
	public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
	private final GameProfile gameProfile;
	/** Every status message sent to this player, in order. */
	public final List<ITextComponent> statusMessages = new ArrayList<>();

	public PlayerEntity(World world, BlockPos pos, float yaw, GameProfile profile) {
		super(EntityType.field_200729_aH, world);
		this.gameProfile = profile;
		func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, yaw, 0.0F);
	}

	public GameProfile func_146103_bH() {
		return gameProfile;
	}

	public boolean func_184812_l_() {
		return field_71075_bZ.field_75098_d;
	}

	@Override
	public float func_70047_e() {
		return 1.62F;
	}

	/**
	 * Messages are only recorded and actionBar is ignored; the game shows or sends them.
	 */
	public void func_146105_b(ITextComponent message, boolean actionBar) {
		statusMessages.add(message);
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		return !(field_71075_bZ.field_75102_a && !source.func_76357_e()) && super.func_70097_a(source, amount);
	}

	/** Throws the stack from the eyes in the look direction. */
	@Nullable
	public ItemEntity func_71019_a(ItemStack stack, boolean traceItem) {
		// traceItem is ignored and the throw gets no random spread, unlike the game.
		if (stack.func_190926_b()) {
			return null;
		}
		ItemEntity item = new ItemEntity(field_70170_p, func_226277_ct_(), func_226278_cu_() + func_70047_e() - 0.3D, func_226281_cx_(), stack);
		item.func_174867_a(40);
		item.func_213317_d(func_70040_Z().func_186678_a(0.3D));
		field_70170_p.func_217376_c(item);
		return item;
	}

	/** Right-click on an entity: Forge's event, then the entity's own use, then the held item's. */
	public ActionResultType func_190775_a(Entity target, Hand hand) {
		ActionResultType cancelled = ForgeHooks.onInteractEntity(this, target, hand);
		if (cancelled != null) {
			return cancelled;
		}
		ItemStack stack = func_184586_b(hand);
		ActionResultType result = target.func_184230_a(this, hand);
		if (result.func_226246_a_()) {
			return result;
		}
		if (!stack.func_190926_b() && target instanceof LivingEntity) {
			return stack.func_111282_a(this, (LivingEntity) target, hand);
		}
		return ActionResultType.PASS;
	}
}
