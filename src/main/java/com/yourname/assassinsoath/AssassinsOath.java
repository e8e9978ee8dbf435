/*
 * Mod entry point: on construction it attaches each deferred register to the mod event bus so
 * their entries are created when registration fires, then registers the footprint client config.
 */
package com.yourname.assassinsoath;

import com.yourname.assassinsoath.config.FootprintConfig;
import com.yourname.assassinsoath.registry.ModEntityTypes;
import com.yourname.assassinsoath.registry.ModItems;
import com.yourname.assassinsoath.registry.ModParticleTypes;
import com.yourname.assassinsoath.registry.ModParticles;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Entry point: hands the mod's registers to the mod bus and registers the client config.
 */
@Mod("assassinsoath")
public class AssassinsOath {
    public AssassinsOath() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modBus);
        ModEntityTypes.ENTITY_TYPES.register(modBus);
        ModParticleTypes.PARTICLE_TYPES.register(modBus);
        // ModParticleTypes and ModParticles each hold their own register for the same registry and
        // namespace, so both must be attached or one set of particles is lost.
        ModParticles.PARTICLE_TYPES.register(modBus);
        // As a CLIENT config the spec is read from assassinsoath-client.toml, the file
        // FootprintsTest writes.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, FootprintConfig.SPEC);
    }
}
