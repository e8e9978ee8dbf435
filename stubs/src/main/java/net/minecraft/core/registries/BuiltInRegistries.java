// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistry;

public final class BuiltInRegistries {
    public static final ForgeRegistry<EntityType<?>> f_256780_ = new ForgeRegistry<>();

    static {
        // Registers just these three entity types; Minecraft's registry holds every vanilla one.
        f_256780_.register(new ResourceLocation("minecraft", "player"), EntityType.PLAYER);
        f_256780_.register(new ResourceLocation("minecraft", "zombie"), EntityType.ZOMBIE);
        f_256780_.register(new ResourceLocation("minecraft", "slime"), EntityType.SLIME);
    }

    private BuiltInRegistries() {
    }
}
