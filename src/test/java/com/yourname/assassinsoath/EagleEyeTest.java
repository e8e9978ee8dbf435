package com.yourname.assassinsoath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.assassinsoath.client.EagleEyeHandler;
import com.yourname.assassinsoath.client.particle.FootprintParticle;
import com.yourname.assassinsoath.registry.ModParticleTypes;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;

class EagleEyeTest {
    private Host host;

    @BeforeEach
    void setUp() throws Exception {
        host = Host.start();
    }

    private void press(int action) {
        host.mouse(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, action);
    }

    private float saturation() {
        PostChain chain = host.mc.f_91063_.currentEffect();
        return chain == null ? Float.NaN : chain.passes().get(0).m_110074_().m_108952_("Saturation").get();
    }

    private double speed() {
        return host.player.m_21051_(Attributes.f_22279_).getValue();
    }

    @Test
    void holdingTheMiddleButtonGreysAndSlowsAndReleasingRestores() {
        press(GLFW.GLFW_PRESS);
        float last = saturation();
        assertEquals(1.0F, last);
        for (int tick = 0; tick < 40; tick++) {
            host.tick();
            assertTrue(saturation() < last);
            last = saturation();
            assertEquals(0.08D, speed(), 1.0E-9D);
        }
        assertEquals(0.1F, last, 0.05F);
        press(GLFW.GLFW_RELEASE);
        host.tick();
        assertTrue(saturation() > last);
        assertEquals(0.1D, speed(), 1.0E-9D);
        host.ticks(150);
        assertNull(host.mc.f_91063_.currentEffect());
    }

    @Test
    void slowdownIsAddedOnceAndAMissedReleaseIsPolled() {
        press(GLFW.GLFW_PRESS);
        host.ticks(30);
        assertEquals(0.08D, speed(), 1.0E-9D);
        GLFW.setMouseButton(Host.WINDOW, GLFW.GLFW_MOUSE_BUTTON_MIDDLE, GLFW.GLFW_RELEASE);
        float held = saturation();
        host.tick();
        assertEquals(0.1D, speed(), 1.0E-9D);
        assertTrue(saturation() > held);
        assertFalse(EagleEyeHandler.isEagleEyeActive());
    }

    @Test
    void logoutAndLevelUnloadClearEverythingAtOnce() {
        press(GLFW.GLFW_PRESS);
        host.ticks(10);
        host.logout();
        assertNull(host.mc.f_91063_.currentEffect());
        assertEquals(0.1D, speed(), 1.0E-9D);
        host.ticks(10);
        assertEquals(0.08D, speed(), 1.0E-9D);
        host.unloadLevel();
        assertNull(host.mc.f_91063_.currentEffect());
        assertEquals(0.1D, speed(), 1.0E-9D);
        assertFalse(EagleEyeHandler.isEagleEyeActive());
    }

    @Test
    void pausingRemovesTheSlowdownAndFreezesTheFade() {
        press(GLFW.GLFW_PRESS);
        host.ticks(5);
        float held = saturation();
        host.mc.paused = true;
        host.ticks(5);
        assertEquals(held, saturation());
        assertEquals(0.1D, speed(), 1.0E-9D);
        host.mc.paused = false;
        host.tick();
        assertTrue(saturation() < held);
        assertEquals(0.08D, speed(), 1.0E-9D);
    }

    @Test
    void footprintsGoReconWhileEagleEyeIsOn() {
        host.level.m_7106_(ModParticleTypes.FOOTPRINT.get(), 0.5D, 1.0D, 0.5D, 0.0D, 0.6D, 1.0D);
        FootprintParticle print = (FootprintParticle) host.mc.particleEngine.particles.get(0);
        Camera camera = new Camera(new Vec3(0.5D, 3.0D, -1.0D), host.player);
        assertEquals(4, host.renderParticles(camera).size());
        press(GLFW.GLFW_PRESS);
        host.ticks(20);
        assertEquals("assassinsoath:footprint_recon", print.f_108321_.name().toString());
        assertTrue(print.f_107230_ > 0.3F && print.m_6355_(1.0F) > host.level.light);
        assertEquals(12, host.renderParticles(camera).size());
        press(GLFW.GLFW_RELEASE);
        host.ticks(150);
        assertEquals("assassinsoath:footprint", print.f_108321_.name().toString());
        assertEquals(0.3F, print.f_107230_);
        assertEquals(4, host.renderParticles(camera).size());
    }

    @Test
    void withoutTheUniformTheIntensityStaysZero() {
        host.mc.f_91063_ = new GameRenderer() {
            @Override
            public void m_109128_(ResourceLocation location) {
                super.m_109128_(new ResourceLocation("assassinsoath", "shaders/post/missing.json"));
            }
        };
        try {
            press(GLFW.GLFW_PRESS);
            host.ticks(10);
            assertTrue(EagleEyeHandler.isEagleEyeActive());
            assertEquals(0.0F, EagleEyeHandler.getEagleEyeIntensity());
        } finally {
            host.mc.f_91063_ = new GameRenderer();
        }
    }
}
