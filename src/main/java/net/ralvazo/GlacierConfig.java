/*
 * Builds two Forge config specs once, in the static initializer, and exposes their current values
 * through static getters. CLIENT_SPEC holds two booleans. COMMON_SPEC holds six block-id lists
 * under a "laser" section, each made by idList. Each of the six laser getters calls listed, which
 * tests the block id's namespace:path string against one list. How a whitelist answer and a
 * blacklist answer combine is left to the caller.
 */
package net.ralvazo;

import java.util.Collections;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * CLIENT holds what only the player's own game shows. COMMON holds the laser block lists, which
 * both the server's beam trace and the client's drawn beam read, so it loads on both sides.
 */
public final class GlacierConfig {
    /**
     * Both specs are final and filled only by the static block, so they exist as soon as the class
     * is first used, before any config file is read.
     */
    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final ForgeConfigSpec COMMON_SPEC;

    private static final ForgeConfigSpec.BooleanValue MAKE_EVERYTHING_GREEN;
    private static final ForgeConfigSpec.BooleanValue LASER_SPARK_PARTICLES;
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> LASER_SOLID_WHITELIST;
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> LASER_SOLID_BLACKLIST;
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> LASER_REFLECTING_WHITELIST;
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> LASER_REFLECTING_BLACKLIST;
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> LASER_PASS_THROUGH_WHITELIST;
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> LASER_PASS_THROUGH_BLACKLIST;

    static {
        // The two booleans go into a builder of their own, so they end up only in CLIENT_SPEC and
        // not in the spec that holds the lists.
        ForgeConfigSpec.Builder client = new ForgeConfigSpec.Builder();
        MAKE_EVERYTHING_GREEN = client.comment("Draws every glacier block, item, entity and laser beam green.")
                .define("makeEverythingGreen", false);
        LASER_SPARK_PARTICLES = client.comment("Sparks fly where a laser beam ends on a wall.")
                .define("laserSparkParticles", true);
        CLIENT_SPEC = client.build();

        ForgeConfigSpec.Builder common = new ForgeConfigSpec.Builder();
        // push opens the "laser" section, so the six lists below sit under laser.<name> keys in
        // the common file. The pop after them closes the section before build.
        common.comment("Block ids (namespace:path) that change how a laser beam meets a block.",
                "A blacklist entry beats a whitelist entry.").push("laser");
        LASER_SOLID_WHITELIST = idList(common, "solidWhitelist", "Blocks that stop the beam, even without a collision shape.");
        LASER_SOLID_BLACKLIST = idList(common, "solidBlacklist", "Blocks that the solid whitelist does not apply to.");
        LASER_REFLECTING_WHITELIST = idList(common, "reflectingWhitelist", "Blocks that reflect the beam.");
        LASER_REFLECTING_BLACKLIST = idList(common, "reflectingBlacklist", "Blocks that never reflect the beam.");
        LASER_PASS_THROUGH_WHITELIST = idList(common, "passThroughWhitelist", "Blocks that the beam passes through.");
        LASER_PASS_THROUGH_BLACKLIST = idList(common, "passThroughBlacklist", "Blocks that the beam never passes through.");
        common.pop();
        COMMON_SPEC = common.build();
    }

    private GlacierConfig() {
    }

    /**
     * Every list defaults to empty, so with an untouched file no block is listed and each laser
     * check answers false. The validator accepts only String entries; an entry of any other type
     * fails the check.
     */
    private static ForgeConfigSpec.ConfigValue<List<? extends String>> idList(ForgeConfigSpec.Builder builder, String name, String comment) {
        return builder.comment(comment).defineList(name, Collections.<String>emptyList(), id -> id instanceof String);
    }

    public static boolean makeEverythingGreen() {
        return MAKE_EVERYTHING_GREEN.get();
    }

    public static boolean laserSparkParticlesEnabled() {
        return LASER_SPARK_PARTICLES.get();
    }

    public static boolean isLaserSolidWhitelisted(ResourceLocation id) {
        return listed(LASER_SOLID_WHITELIST, id);
    }

    public static boolean isLaserSolidBlacklisted(ResourceLocation id) {
        return listed(LASER_SOLID_BLACKLIST, id);
    }

    public static boolean isLaserReflectingWhitelisted(ResourceLocation id) {
        return listed(LASER_REFLECTING_WHITELIST, id);
    }

    public static boolean isLaserReflectingBlacklisted(ResourceLocation id) {
        return listed(LASER_REFLECTING_BLACKLIST, id);
    }

    public static boolean isLaserPassThroughWhitelisted(ResourceLocation id) {
        return listed(LASER_PASS_THROUGH_WHITELIST, id);
    }

    public static boolean isLaserPassThroughBlacklisted(ResourceLocation id) {
        return listed(LASER_PASS_THROUGH_BLACKLIST, id);
    }

    // A null id (an unregistered block) is in no list.
    private static boolean listed(ForgeConfigSpec.ConfigValue<List<? extends String>> list, ResourceLocation id) {
        // Matching is an exact string compare against id.toString(), which is namespace:path. An
        // entry "minecraft:glass" matches the glass block, while "glass" or "Minecraft:glass"
        // matches nothing. The list is fetched on every call rather than held in a field.
        return id != null && list.get().contains(id.toString());
    }
}
