/*
 * Builds a Forge config spec with a single footprints section holding an entity-type blacklist,
 * and answers whether a given type ID is on it.
 */
package com.yourname.assassinsoath.config;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Footprint system configuration.
 */
public final class FootprintConfig {

    public static final ForgeConfigSpec SPEC;
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.push("footprints");
        BLACKLIST = builder
                .comment("Entity type IDs that should never spawn footprints (e.g. \"minecraft:slime\").")
                .defineListAllowEmpty("blacklist", List.of("minecraft:slime"), o -> o instanceof String);
        builder.pop();
        SPEC = builder.build();
    }

    private FootprintConfig() {}

    /** True if the given entity type ID is blacklisted from footprint spawning. */
    public static boolean isBlacklisted(ResourceLocation typeId) {
        // The full namespaced ID is compared ignoring case, so "Minecraft:Slime" matches but
        // "slime" alone never does. An empty list blacklists nothing.
        return BLACKLIST.get().stream().anyMatch(s -> s.equalsIgnoreCase(typeId.toString()));
    }
}
