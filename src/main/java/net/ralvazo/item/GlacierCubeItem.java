/*
 * Spawns an entity of a bound type next to the clicked block when the item is used, and takes one
 * from the stack unless func_184812_l_ holds for the player. Each instance adds itself to a static
 * list at construction. A later call to register() resolves every supplier in that list into
 * entityType; until then, use returns without spawning. Subclasses pass their own list, so their
 * binding runs separately.
 */
package net.ralvazo.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Places its cube on the face it is used on, turned toward the player. Items are registered
 * before entity types, so register() binds each item to its type once the types exist.
 */
public class GlacierCubeItem extends Item {
    /**
     * Filled by the public constructor; read only by register().
     */
    private static final List<GlacierCubeItem> CUBE_ITEMS = new ArrayList<>();
    private final Supplier<? extends EntityType<?>> typeSupplier;
    private EntityType<?> entityType;

    public GlacierCubeItem(Supplier<? extends EntityType<?>> typeSupplier, Item.Properties properties) {
        this(typeSupplier, properties, CUBE_ITEMS);
    }

    /**
     * The item joins the given list while entityType is still null. It stays null until bind runs
     * over that list.
     */
    protected GlacierCubeItem(Supplier<? extends EntityType<?>> typeSupplier, Item.Properties properties, List<GlacierCubeItem> registry) {
        super(properties);
        this.typeSupplier = typeSupplier;
        registry.add(this);
    }

    public static void register() {
        bind(CUBE_ITEMS);
    }

    protected static void bind(List<GlacierCubeItem> items) {
        for (GlacierCubeItem item : items) {
            item.entityType = item.typeSupplier.get();
        }
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        World world = context.func_195991_k();
        // Both the unbound case and the field_72995_K case return here without spawning, handing
        // that flag to func_233537_a_.
        if (world.field_72995_K || this.entityType == null) {
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }
        Entity entity = this.entityType.func_200721_a(world);
        if (entity == null) {
            return ActionResultType.FAIL;
        }
        BlockPos pos = context.func_195995_a().func_177972_a(context.func_196000_l());
        PlayerEntity player = context.func_195999_j();
        // The 0.5 offsets centre the entity on the block in the first and third coordinates. For
        // example, a player field_70177_z of 30 gives 210; with no player the value is 0.
        entity.func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D,
                player == null ? 0.0F : player.field_70177_z + 180.0F, 0.0F);
        world.func_217376_c(entity);
        if (player == null || !player.func_184812_l_()) {
            context.func_195996_i().func_190918_g(1);
        }
        return ActionResultType.CONSUME;
    }
}
