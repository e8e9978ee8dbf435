/*
 * Tests for EagleEyeHandler, the middle-mouse view. While the button is held, a post effect's
 * Saturation uniform fades down and the player's f_22279_ attribute drops from 0.1 to 0.08; on
 * release the attribute is restored at once and the effect fades back out. The tests also cover a
 * release missed as an event, logout, level unload, pausing, the footprint's recon look, and a
 * post effect whose uniform cannot be read.
 */
package com.yourname.assassinsoath;

import static org.junit.jupiter.api.Assertions.*;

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
    void setUp() throws Exception { host = Host.start(); }

    /**
     * Sends a real mouse event through Host, unlike the direct GLFW state change in the second
     * test.
     */
    private void press(boolean down) { host.mouse(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE); }

    private float saturation() {
        PostChain chain = host.mc.f_91063_.currentEffect();
        // NaN when no effect is loaded, so every comparison against it fails; otherwise the value
        // from the first pass.
        return chain == null ? Float.NaN : chain.passes().get(0).m_110074_().m_108952_("Saturation").get();
    }

    /**
     * Compares the attribute's computed value, modifiers included, to within 1e-9.
     */
    private void assertSpeed(double speed) { assertEquals(speed, host.player.m_21051_(Attributes.f_22279_).getValue(), 1.0E-9); }

    @Test
    void holdingTheMiddleButtonGreysAndSlowsAndReleasingRestores() {
        press(true);
        float last = saturation();
        // The effect is already loaded, at full saturation, on the press itself, before any tick.
        assertEquals(1.0F, last);
        for (int tick = 0; tick < 40; tick++) {
            host.tick();
            // Saturation is strictly lower on each of the 40 ticks, so the fade lasts at least
            // that long.
            assertTrue(saturation() < last);
            last = saturation();
            assertSpeed(0.08D);
        }
        assertEquals(0.1F, last, 0.05F);
        press(false);
        host.tick();
        assertTrue(saturation() > last);
        // Speed comes back on the first tick after release, while saturation has only begun to
        // rise.
        assertSpeed(0.1D);
        host.ticks(150);
        // After 150 ticks the fade back has finished and the effect has been removed.
        assertNull(host.mc.f_91063_.currentEffect());
    }

    @Test
    void slowdownIsAddedOnceAndAMissedReleaseIsPolled() {
        press(true);
        host.ticks(30);
        // Still exactly 0.08 after 30 held ticks, so the slowdown is not stacked once per tick.
        assertSpeed(0.08D);
        // Changes the button state with no event, so only polling on the next tick can notice the
        // release.
        GLFW.setMouseButton(Host.WINDOW, GLFW.GLFW_MOUSE_BUTTON_MIDDLE, GLFW.GLFW_RELEASE);
        float held = saturation();
        host.tick();
        assertSpeed(0.1D);
        assertTrue(saturation() > held);
        assertFalse(EagleEyeHandler.isEagleEyeActive());
    }

    @Test
    void logoutAndLevelUnloadClearEverythingAtOnce() {
        press(true);
        host.ticks(10);
        host.logout();
        // Logout clears the effect and the slowdown at once, without a fade.
        assertNull(host.mc.f_91063_.currentEffect());
        assertSpeed(0.1D);
        host.ticks(10);
        // The button is still down, so ticking after logout turns the slowdown back on.
        assertSpeed(0.08D);
        host.unloadLevel();
        assertNull(host.mc.f_91063_.currentEffect());
        assertSpeed(0.1D);
        assertFalse(EagleEyeHandler.isEagleEyeActive());
    }

    @Test
    void pausingRemovesTheSlowdownAndFreezesTheFade() {
        press(true);
        host.ticks(5);
        float held = saturation();
        // While paused the fade holds its value and the slowdown is lifted; unpausing resumes
        // both.
        host.mc.paused = true;
        host.ticks(5);
        assertEquals(held, saturation());
        assertSpeed(0.1D);
        host.mc.paused = false;
        host.tick();
        assertTrue(saturation() < held);
        assertSpeed(0.08D);
    }

    @Test
    void footprintsGoReconWhileEagleEyeIsOn() {
        host.level.m_7106_(ModParticleTypes.FOOTPRINT.get(), 0.5D, 1.0D, 0.5D, 0.0D, 0.6D, 1.0D);
        FootprintParticle print = (FootprintParticle) host.mc.particleEngine.particles.get(0);
        Camera camera = new Camera(new Vec3(0.5D, 3.0D, -1.0D), host.player);
        // Four render entries for a single footprint in its normal look.
        assertEquals(4, host.renderParticles(camera).size());
        press(true);
        host.ticks(20);
        // After twenty held ticks the sprite is footprint_recon, and both alpha and light rise
        // above their plain values.
        assertEquals("assassinsoath:footprint_recon", print.f_108321_.name().toString());
        assertTrue(print.f_107230_ > 0.3F && print.m_6355_(1.0F) > host.level.light);
        // Twelve entries, three times the normal count, while in recon.
        assertEquals(12, host.renderParticles(camera).size());
        press(false);
        host.ticks(150);
        assertEquals("assassinsoath:footprint", print.f_108321_.name().toString());
        assertEquals(0.3F, print.f_107230_);
        assertEquals(4, host.renderParticles(camera).size());
    }

    @Test
    void withoutTheUniformTheIntensityStaysZero() {
        // Sends every post-effect load to a file that does not exist, so there is no Saturation
        // uniform to read.
        host.mc.f_91063_ = new GameRenderer() {
            @Override
            public void m_109128_(ResourceLocation location) {
                super.m_109128_(new ResourceLocation("assassinsoath", "shaders/post/missing.json"));
            }
        };
        try {
            press(true);
            host.ticks(10);
            assertTrue(EagleEyeHandler.isEagleEyeActive());
            // Eagle eye still counts as on, but the intensity stays at 0.
            assertEquals(0.0F, EagleEyeHandler.getEagleEyeIntensity());
        } finally {
            // Restores a working GameRenderer even when an assertion fails.
            host.mc.f_91063_ = new GameRenderer();
        }
    }
}
