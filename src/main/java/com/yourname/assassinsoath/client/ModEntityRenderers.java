package com.yourname.assassinsoath.client;

import com.yourname.assassinsoath.registry.ModEntityTypes;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * MOD-bus subscriber: every entity type needs a renderer, or drawing it crashes the client.
 */
@Mod.EventBusSubscriber(modid = "assassinsoath", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntityRenderers {
    /**
     * Holds only static handlers and is never instantiated.
     */
    private ModEntityRenderers() {
    }

    /**
     * Runs once on the client's mod bus. SMOKE_BOMB must already be registered here, because get()
     * on an unfilled RegistryObject throws.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The thrown bomb is drawn as its item, like a snowball.
        event.registerEntityRenderer(ModEntityTypes.SMOKE_BOMB.get(), ThrownItemRenderer::new);
    }
}
