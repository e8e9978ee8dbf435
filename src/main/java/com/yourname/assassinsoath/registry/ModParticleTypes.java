/*
 * Deferred register for three simple particle types: the two smoke-bomb sizes that
 * SmokeBombItem.explode sends from the server, and the footprint. ParticlesTest maps both smoke
 * types to SmokeBombParticle and the footprint to FootprintParticle.
 */
package com.yourname.assassinsoath.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModParticleTypes {
    /**
     * Shares the particle registry and namespace with ModParticles' register, so no id may appear
     * in both.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES,
            "assassinsoath");

    public static final RegistryObject<SimpleParticleType> SMOKE_BOMB = PARTICLE_TYPES.register("smoke_bomb",
            () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> SMOKE_BOMB_SMALL = PARTICLE_TYPES.register("smoke_bomb_small",
            () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> FOOTPRINT = PARTICLE_TYPES.register("footprint",
            () -> new SimpleParticleType(false));

    private ModParticleTypes() {
    }
}
