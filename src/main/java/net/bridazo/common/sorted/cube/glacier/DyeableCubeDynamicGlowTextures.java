/*
 * Builds solid-colour glow textures in memory and registers them with the game's texture manager
 * under generated locations. registerStartupTextures must run first, on the client; it fills two
 * colour-keyed maps. getGlow then only looks up those maps, so it never creates a texture.
 */
package net.bridazo.common.sorted.cube.glacier;

import java.util.EnumMap;
import java.util.Map;

import net.ralvazo.util.DyedFizzlerUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.NativeImage;
import net.minecraft.item.DyeColor;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The dyed cubes' glow textures, made at start-up: one per dye colour, lit and unlit, filled with
 * the dye's colour, the unlit one at half brightness.
 */
@OnlyIn(Dist.CLIENT)
public final class DyeableCubeDynamicGlowTextures {
    /**
     * Each texture is a 16 by 16 square filled with one colour.
     */
    private static final int SIZE = 16;
    /**
     * Keyed by dye colour, these maps are written only by registerStartupTextures and read by
     * getGlow.
     */
    private static final Map<DyeColor, ResourceLocation> GLOW = new EnumMap<>(DyeColor.class);
    private static final Map<DyeColor, ResourceLocation> ACTIVE_GLOW = new EnumMap<>(DyeColor.class);

    private DyeableCubeDynamicGlowTextures() {
    }

    /**
     * Needs Minecraft's texture manager to be ready. It makes two textures per dye colour, so 32
     * for the 16 colours, and running it again registers all of them again.
     */
    public static void registerStartupTextures() {
        for (DyeColor color : DyeColor.values()) {
            GLOW.put(color, register(color, false));
            ACTIVE_GLOW.put(color, register(color, true));
        }
    }

    /**
     * Null until registerStartupTextures has run, or for a null colour.
     */
    public static ResourceLocation getGlow(DyeColor color, boolean active) {
        return color == null ? null : (active ? ACTIVE_GLOW : GLOW).get(color);
    }

    private static ResourceLocation register(DyeColor color, boolean active) {
        int rgb = DyedFizzlerUtil.getRgb(color);
        // A shift of 1 halves each channel for the unlit texture. A colour of 0xFF8020 becomes
        // 0x7F, 0x40 and 0x10.
        int shift = active ? 0 : 1;
        int red = (rgb >> 16 & 0xFF) >> shift;
        int green = (rgb >> 8 & 0xFF) >> shift;
        int blue = (rgb & 0xFF) >> shift;
        // NativeImage pixels are ABGR.
        int abgr = 0xFF000000 | blue << 16 | green << 8 | red;
        NativeImage image = new NativeImage(SIZE, SIZE, false);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                image.func_195700_a(x, y, abgr);
            }
        }
        // The location is, for example, glacier:dynamic/dyed_cube_glow/red_active, or the same
        // path without _active for the unlit texture.
        ResourceLocation location = new ResourceLocation("glacier",
                "dynamic/dyed_cube_glow/" + color.func_176610_l() + (active ? "_active" : ""));
        // Registering the dynamic texture under this location lets renderers bind it like a
        // texture file.
        Minecraft.func_71410_x().func_110434_K().func_229263_a_(location, new DynamicTexture(image));
        return location;
    }
}
