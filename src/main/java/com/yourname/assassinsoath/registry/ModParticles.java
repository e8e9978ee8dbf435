/*
 * A second particle register in the same namespace, holding the two smoke puffs and the backstab
 * crit; AssassinsOath attaches it next to ModParticleTypes. ParticlesTest maps the puffs to
 * SmokePuffParticle and the crit to BackstabParticle.
 */
package com.yourname.assassinsoath.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES,
            "assassinsoath");

    /**
     * ParticlesTest expects this puff to grow to about 1.25 and the small one to about 0.5.
     */
    public static final RegistryObject<SimpleParticleType> SMOKE_PUFF = PARTICLE_TYPES.register("smoke_puff",
            () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> SMOKE_PUFF_SMALL = PARTICLE_TYPES.register("smoke_puff_small",
            () -> new SimpleParticleType(false));
    /**
     * ParticlesTest expects this particle's horizontal speed to stay between 0.16 and 0.28.
     */
    public static final RegistryObject<SimpleParticleType> BACKSTAB_CRIT = PARTICLE_TYPES.register("backstab_crit",
            () -> new SimpleParticleType(false));

    private ModParticles() {
    }
}
