/*
 * Registers a sprite-set-backed particle provider for each of the six custom particle types. The
 * handler listens on the mod event bus, where the provider registration event is posted. The types
 * come from two registries, ModParticles and ModParticleTypes, and each smoke family has a
 * full-size and a small provider registered against separate types.
 */
package com.yourname.assassinsoath.client;

import com.yourname.assassinsoath.client.particle.BackstabParticle;
import com.yourname.assassinsoath.client.particle.FootprintParticle;
import com.yourname.assassinsoath.client.particle.SmokeBombParticle;
import com.yourname.assassinsoath.client.particle.SmokePuffParticle;
import com.yourname.assassinsoath.registry.ModParticleTypes;
import com.yourname.assassinsoath.registry.ModParticles;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "assassinsoath", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModParticleFactories {
    private ModParticleFactories() {
    }

    @SubscribeEvent
    public static void registerFactories(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.SMOKE_PUFF.get(), SmokePuffParticle.Provider::new);
        event.registerSpriteSet(ModParticles.SMOKE_PUFF_SMALL.get(), SmokePuffParticle.SmallProvider::new);
        event.registerSpriteSet(ModParticles.BACKSTAB_CRIT.get(), BackstabParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.SMOKE_BOMB.get(), SmokeBombParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.SMOKE_BOMB_SMALL.get(), SmokeBombParticle.SmallProvider::new);
        // Pairs the footprint type that FootprintClientHandler spawns with its provider.
        event.registerSpriteSet(ModParticleTypes.FOOTPRINT.get(), FootprintParticle.Provider::new);
    }
}
