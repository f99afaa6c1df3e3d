package net.ralvazo.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;

/**
 * A spawn egg for a glacier mob, placed as a cube item places its cube and bound the same way.
 */
public class GlacierSpawnEggItem extends GlacierCubeItem {
    private static final List<GlacierCubeItem> EGGS = new ArrayList<>();

    public GlacierSpawnEggItem(Supplier<? extends EntityType<?>> typeSupplier, Item.Properties properties) {
        super(typeSupplier, properties, EGGS);
    }

    public static void register() {
        bind(EGGS);
    }
}
