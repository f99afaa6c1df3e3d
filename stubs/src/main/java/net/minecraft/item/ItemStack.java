// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;

public final class ItemStack {
	public static final ItemStack field_190927_a = new ItemStack((IItemProvider) null);
	private final Item item;
	private int count;
	private CompoundNBT tag;

	public ItemStack(@Nullable IItemProvider item) {
		this(item, 1);
	}

	public ItemStack(@Nullable IItemProvider item, int count) {
		this.item = item == null ? null : item.func_199767_j();
		this.count = count;
	}

	public boolean func_190926_b() {
		return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0;
	}

	public Item func_77973_b() {
		return func_190926_b() ? Items.field_190931_a : item;
	}

	public int func_190916_E() {
		return func_190926_b() ? 0 : count;
	}

	public void func_190918_g(int amount) {
		count -= amount;
	}

	public boolean func_77942_o() {
		return tag != null;
	}

	@Nullable
	public CompoundNBT func_77978_p() {
		return tag;
	}

	public void func_77982_d(@Nullable CompoundNBT tag) {
		this.tag = tag;
	}

	public ActionResultType func_196084_a(ItemUseContext context) {
		// Minecraft also checks adventure-mode placement, records use statistics and goes through
		// Forge's server-side placement hook; this stub only calls the item.
		return func_77973_b().func_195939_a(context);
	}

	public ActionResultType func_111282_a(PlayerEntity player, LivingEntity target, Hand hand) {
		return func_77973_b().func_111207_a(this, player, target, hand);
	}

	public boolean doesSneakBypassUse(IWorldReader world, BlockPos pos, PlayerEntity player) {
		return func_190926_b() || func_77973_b().doesSneakBypassUse(this, world, pos, player);
	}

	public ITextComponent func_200301_q() {
		// Minecraft first uses a custom name from the tag; this stub ignores the tag.
		return new TranslationTextComponent(func_77973_b().func_77658_a());
	}

	/** The name, then what the item adds. */
	public List<ITextComponent> func_82840_a(@Nullable PlayerEntity player, ITooltipFlag flag) {
		List<ITextComponent> lines = new ArrayList<>();
		lines.add(func_200301_q());
		func_77973_b().func_77624_a(this, player == null ? null : player.field_70170_p, lines, flag);
		return lines;
	}

	@Override
	public String toString() {
		return func_190916_E() + " " + func_77973_b();
	}
}
