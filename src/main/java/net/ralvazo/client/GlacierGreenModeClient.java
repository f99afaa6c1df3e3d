/*
 * Switches client rendering into an all-green mode whenever GlacierConfig.makeEverythingGreen()
 * returns true, and otherwise leaves colours, buffers and textures as they are. Renderers combine
 * three pieces. greenBuffer wraps a render buffer so colour arguments sent to its vertex builders
 * are tinted. greenTexture swaps "glacier" PNG paths for "_green.png" variants. red, green and
 * blue scale the colour multipliers renderers pass to models. registerColorHandlers installs block
 * and item tint handlers that call blockTint and itemTint on every lookup. The config flag is read
 * on each call, so switching it changes later draws without re-registering anything.
 */
package net.ralvazo.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import net.ralvazo.GlacierConfig;
import net.ralvazo.util.DyedFizzlerUtil;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.item.BlockItem;
import net.minecraft.item.DyeColor;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class GlacierGreenModeClient {
    /**
     * Full red, green and blue with a zero top byte; it is the tint when neither green mode nor a
     * fizzler dye colour applies.
     */
    private static final int NORMAL_WHITE = 0x00FFFFFF;
    /**
     * Only the green byte is set, so green mode gives pure green tints.
     */
    private static final int JOKE_GREEN = 0x0000FF00;

    private GlacierGreenModeClient() {
    }

    public static boolean enabled() {
        return GlacierConfig.makeEverythingGreen();
    }

    public static boolean isGlacier(ResourceLocation id) {
        return id != null && "glacier".equals(id.func_110624_b());
    }

    /**
     * Chooses between the two constants on every call; nothing here caches the config value.
     */
    public static int colorMultiplier() {
        return enabled() ? JOKE_GREEN : NORMAL_WHITE;
    }

    /**
     * Red and blue are multiplied by 0.08 while green is returned unchanged, which gives a strong
     * green cast: white 1.0, 1.0, 1.0 becomes 0.08, 1.0, 0.08.
     */
    public static float red(float original) {
        return enabled() ? original * 0.08F : original;
    }

    public static float green(float original) {
        return original;
    }

    public static float blue(float original) {
        return enabled() ? original * 0.08F : original;
    }

    /**
     * Integer form of red: 255 becomes round(20.4) = 20. The clamp keeps results in 0 to 255, so a
     * negative input such as -10 gives round(-0.8) = -1 and then 0.
     */
    public static int redInt(int original) {
        return enabled() ? clampColor(Math.round(original * 0.08F)) : original;
    }

    public static int greenInt(int original) {
        return original;
    }

    public static int blueInt(int original) {
        return enabled() ? clampColor(Math.round(original * 0.08F)) : original;
    }

    /**
     * RenderSystem colour is global state, so callers draw between applyRenderSystemTint and
     * resetRenderSystemTint to keep the green from spreading to later draws. Both do nothing while
     * green mode is off.
     */
    public static void applyRenderSystemTint() {
        if (enabled()) {
            RenderSystem.color4f(0.08F, 1.0F, 0.08F, 1.0F);
        }
    }

    public static void resetRenderSystemTint() {
        if (enabled()) {
            RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * The lambda implements getBuffer, so each builder the caller requests is wrapped separately.
     * When green mode is off or the buffer is null, the caller gets the original object back.
     */
    public static IRenderTypeBuffer greenBuffer(IRenderTypeBuffer original) {
        if (!enabled() || original == null) {
            return original;
        }

        return renderType -> greenVertexBuilder(original.getBuffer(renderType));
    }

    /**
     * A dynamic proxy forwards every IVertexBuilder call to the delegate after passing its
     * arguments through tintColorArguments. A null delegate gives null instead of a proxy.
     */
    private static IVertexBuilder greenVertexBuilder(IVertexBuilder delegate) {
        if (delegate == null) {
            return null;
        }

        return (IVertexBuilder) Proxy.newProxyInstance(
                IVertexBuilder.class.getClassLoader(),
                new Class[]{IVertexBuilder.class},
                (proxy, method, args) -> {
                    Object[] callArgs = tintColorArguments(method, args);

                    try {
                        Object result = method.invoke(delegate, callArgs);
                        // Builder methods that return the delegate for chaining return the proxy
                        // instead. This keeps chained calls after the first going through the
                        // tinting handler rather than reaching the raw builder.
                        if (result == delegate && IVertexBuilder.class.isAssignableFrom(method.getReturnType())) {
                            return proxy;
                        }
                        return result;
                    } catch (InvocationTargetException exception) {
                        // Rethrows the delegate's own exception instead of the reflection wrapper.
                        throw exception.getCause();
                    }
                }
        );
    }

    /**
     * Only the four-argument colour calls, func_227885_a_ (float) and func_225586_a_ (int), and
     * the colour at indices 3 to 5 of func_225588_a_ (addVertex, one whole vertex) are tinted, and
     * only when those three arguments are all Float or all Integer. Alpha is never touched. The
     * clone leaves the caller's array unchanged.
     */
    private static Object[] tintColorArguments(Method method, Object[] args) {
        // first is the index of the red argument: 3 for func_225588_a_, and 0 otherwise.
        int first = "func_225588_a_".equals(method.getName()) ? 3 : 0;
        // Arguments pass through unchanged when green mode is off, when there are none, or when
        // the method is neither func_225588_a_ nor a four-argument call of one of the two colour
        // methods. A three-argument func_227885_a_ call, for example, passes through.
        if (!enabled() || args == null || first == 0 && (args.length != 4
                || !"func_227885_a_".equals(method.getName()) && !"func_225586_a_".equals(method.getName()))) {
            return args;
        }

        Object[] tinted = args.clone();
        // Float colours such as 1.0, 0.5, 1.0 with alpha 1.0 become 0.08, 0.5, 0.08, 1.0.
        if (tinted[first] instanceof Float && tinted[first + 1] instanceof Float && tinted[first + 2] instanceof Float) {
            tinted[first] = red((Float) tinted[first]);
            tinted[first + 1] = green((Float) tinted[first + 1]);
            tinted[first + 2] = blue((Float) tinted[first + 2]);
            return tinted;
        } else if (tinted[0] instanceof Integer && tinted[1] instanceof Integer && tinted[2] instanceof Integer) {
            tinted[0] = redInt((Integer) tinted[0]);
            tinted[1] = greenInt((Integer) tinted[1]);
            tinted[2] = blueInt((Integer) tinted[2]);
            return tinted;
        }

        // Mixed or other argument types are passed on untouched.
        return args;
    }

    public static ResourceLocation greenTexture(ResourceLocation original) {
        if (!enabled() || original == null) {
            return original;
        }

        String path = original.func_110623_a();
        // Non-PNG paths are skipped. Paths already ending in "_green.png" are returned as they
        // are, so applying greenTexture twice cannot produce "_green_green.png".
        if (path == null || !path.endsWith(".png") || path.endsWith("_green.png")) {
            return original;
        }

        if (!isGlacier(original)) {
            return original;
        }

        // Drops the four characters of ".png", appends "_green.png" and keeps func_110624_b(). For
        // example, textures/entity/laser_boxuv_full.png becomes
        // textures/entity/laser_boxuv_full_green.png.
        return new ResourceLocation(original.func_110624_b(), path.substring(0, path.length() - 4) + "_green.png");
    }

    /**
     * Green mode overrides any dye colour. Otherwise a block that DyedFizzlerUtil maps to a
     * DyeColor gets that colour's RGB, and any other block gets NORMAL_WHITE.
     */
    public static int blockTint(Block block) {
        if (enabled()) {
            return JOKE_GREEN;
        }

        DyeColor fizzlerColor = DyedFizzlerUtil.getColorForBlock(block);
        if (fizzlerColor != null) {
            return DyedFizzlerUtil.getRgb(fizzlerColor);
        }

        return NORMAL_WHITE;
    }

    /**
     * Uses the same order of checks as blockTint, but the dye colour comes from
     * DyedFizzlerUtil.getColorForEmitterItem.
     */
    public static int itemTint(Item item) {
        if (enabled()) {
            return JOKE_GREEN;
        }

        DyeColor fizzlerColor = DyedFizzlerUtil.getColorForEmitterItem(item);
        if (fizzlerColor != null) {
            return DyedFizzlerUtil.getRgb(fizzlerColor);
        }

        return NORMAL_WHITE;
    }

    /**
     * Walks both registries once at call time, so it has to run after the blocks and items are
     * registered; entries added later get no handler. An item qualifies if its own id passes
     * isGlacier or, for a BlockItem, if the id of the block it holds does.
     */
    public static void registerColorHandlers() {
        Minecraft minecraft = Minecraft.func_71410_x();

        for (Block block : ForgeRegistries.BLOCKS.getValues()) {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
            if (isGlacier(id)) {
                // The handler ignores its arguments and calls blockTint on every lookup. Every
                // tint index of the block therefore gets the same colour, and config changes apply
                // without registering again.
                minecraft.func_184125_al().func_186722_a((state, world, pos, tintIndex) -> blockTint(block), block);
            }
        }

        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            if (isGlacier(id)) {
                minecraft.getItemColors().func_199877_a((stack, tintIndex) -> itemTint(item), item);
            } else if (item instanceof BlockItem) {
                ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(((BlockItem) item).func_179223_d());
                if (isGlacier(blockId)) {
                    minecraft.getItemColors().func_199877_a((stack, tintIndex) -> itemTint(item), item);
                }
            }
        }
    }

    /**
     * Bounds a scaled channel to the 0 to 255 byte range.
     */
    private static int clampColor(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
