/*
 * Maps glacier blocks, items and entity types to a DyeColor. It strips a known suffix from the
 * registry path and matches what remains against each dye's func_176610_l name. It also turns that
 * colour into an RGB int, with white as the fallback. Anything outside the glacier namespace, or
 * without the suffix, has no colour.
 */
package net.ralvazo.util;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityType;
import net.minecraft.item.DyeColor;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

/**
 * Colours of the coloured fizzlers and dyed cubes, read from their glacier registry names:
 * "<dye>_fizzler_emitter", "<dye>_fizzler_field" and "<dye>_cube", e.g. light_blue_cube.
 */
public final class DyedFizzlerUtil {
    private static final int WHITE = 0xFFFFFF;

    private DyedFizzlerUtil() {
    }

    @Nullable
    public static DyeColor getColorForBlock(Block block) {
        // The emitter suffix is tried first. A block matching neither suffix gives null, and
        // getBlockColor turns that into white.
        DyeColor color = colorBefore(block.getRegistryName(), "_fizzler_emitter");
        return color != null ? color : colorBefore(block.getRegistryName(), "_fizzler_field");
    }

    @Nullable
    public static DyeColor getColorForEmitterItem(Item item) {
        return colorBefore(item.getRegistryName(), "_fizzler_emitter");
    }

    @Nullable
    public static DyeColor getColorForCubeEntityType(EntityType<?> type) {
        return colorBefore(type.getRegistryName(), "_cube");
    }

    /**
     * The dye's colour as 0xRRGGBB.
     */
    public static int getRgb(DyeColor color) {
        return color.func_218388_g();
    }

    /**
     * White for a block of no dye colour.
     */
    public static int getBlockColor(Block block) {
        DyeColor color = getColorForBlock(block);
        return color == null ? WHITE : getRgb(color);
    }

    public static int getItemColor(Item item) {
        DyeColor color = getColorForEmitterItem(item);
        return color == null ? WHITE : getRgb(color);
    }

    @Nullable
    private static DyeColor colorBefore(@Nullable ResourceLocation id, String suffix) {
        if (id == null || !"glacier".equals(id.func_110624_b()) || !id.func_110623_a().endsWith(suffix)) {
            return null;
        }
        // For example, glacier:red_fizzler_field with suffix _fizzler_field leaves red, which is
        // compared against each dye in turn. No exact match returns null.
        String name = id.func_110623_a().substring(0, id.func_110623_a().length() - suffix.length());
        for (DyeColor color : DyeColor.values()) {
            if (color.func_176610_l().equals(name)) {
                return color;
            }
        }
        return null;
    }
}
