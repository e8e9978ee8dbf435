/*
 * Client particle tests. spawn() adds one particle of a registered type at 0.5, 2, 0.5 and returns
 * the newest entry in Host's particle engine. The tests check that each of the six types creates
 * its own class and draws a quad, that smoke grows toward its maximum size with alpha kept in
 * range, how the backstab crit sets its horizontal speed, and that a footprint stays in place and
 * fades only late in its life.
 */
package com.yourname.assassinsoath;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.assassinsoath.client.particle.BackstabParticle;
import com.yourname.assassinsoath.client.particle.FootprintParticle;
import com.yourname.assassinsoath.client.particle.SmokeBombParticle;
import com.yourname.assassinsoath.client.particle.SmokePuffParticle;
import com.yourname.assassinsoath.registry.ModParticleTypes;
import com.yourname.assassinsoath.registry.ModParticles;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Camera;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class ParticlesTest {
    private Host host;

    @BeforeEach
    void setUp() throws Exception {
        host = Host.start();
    }

    private Particle spawn(RegistryObject<SimpleParticleType> type, double xd, double zd) {
        // Vertical speed is always 0; xd and zd are passed as the horizontal arguments.
        host.level.m_7106_(type.get(), 0.5D, 2.0D, 0.5D, xd, 0.0D, zd);
        return host.mc.particleEngine.particles.get(host.mc.particleEngine.particles.size() - 1);
    }

    @Test
    void eachTypeSpawnsItsOwnParticleAndDrawsAQuad() {
        Map.of(ModParticleTypes.SMOKE_BOMB, SmokeBombParticle.class, ModParticleTypes.SMOKE_BOMB_SMALL, SmokeBombParticle.class,
                ModParticleTypes.FOOTPRINT, FootprintParticle.class, ModParticles.SMOKE_PUFF, SmokePuffParticle.class,
                ModParticles.SMOKE_PUFF_SMALL, SmokePuffParticle.class, ModParticles.BACKSTAB_CRIT, BackstabParticle.class)
                .forEach((type, particleClass) -> assertInstanceOf(particleClass, spawn(type, 0.0D, 0.0D)));
        // Six particles at four render entries each gives 24.
        assertEquals(24, host.renderParticles(new Camera(new Vec3(0.5D, 2.0D, -5.0D), null)).size());
    }

    @Test
    void smokeGrowsTowardsItsProvidersMaxSizeWithAlphaInRange() {
        Map<TextureSheetParticle, Float> maxSizes = new HashMap<>();
        // Expected final sizes: 2.0 and 0.8 for the two bomb clouds, 1.25 and 0.5 for the two
        // puffs.
        Map.of(ModParticleTypes.SMOKE_BOMB, 2.0F, ModParticleTypes.SMOKE_BOMB_SMALL, 0.8F, ModParticles.SMOKE_PUFF, 1.25F,
                ModParticles.SMOKE_PUFF_SMALL, 0.5F).forEach((type, max) -> maxSizes.put((TextureSheetParticle) spawn(type, 0.0D, 0.0D), max));
        for (int tick = 0; tick < 190; tick++) {
            host.tick();
            // Alpha is checked on every tick, not only at the end.
            maxSizes.keySet().forEach(p -> assertTrue(p.f_107230_ >= 0.0F && p.f_107230_ <= 1.0F));
        }
        // After 190 ticks, f_107663_ must be within 0.15 of the type's maximum.
        maxSizes.forEach((p, max) -> assertEquals(max, p.f_107663_, 0.15F));
    }

    @Test
    void backstabKeepsAGivenHeadingAndClampsItsSpeed() {
        Particle slow = spawn(ModParticles.BACKSTAB_CRIT, 0.0D, 0.05D);
        Particle fast = spawn(ModParticles.BACKSTAB_CRIT, -1.0D, 0.0D);
        Particle medium = spawn(ModParticles.BACKSTAB_CRIT, 0.2D, 0.0D);
        // The given heading is kept and the speed is brought into 0.16 to 0.28: 0.05 along +z
        // becomes 0.16, 1.0 along −x becomes 0.28, and 0.2 along +x becomes 0.23; rounding to six
        // decimals absorbs float noise.
        assertEquals(List.of(0.0D, 0.16D, -0.28D, 0.0D, 0.23D, 0.0D), List.of(slow.f_107215_, slow.f_107217_, fast.f_107215_,
                fast.f_107217_, medium.f_107215_, medium.f_107217_).stream().map(v -> Math.round(v * 1.0E6D) / 1.0E6D).toList());
        Set<Double> headings = new HashSet<>();
        // With no velocity given, each spawn picks a random heading; five spawns must not all
        // share one, and each speed must fall in the same range.
        for (int i = 0; i < 5; i++) {
            Particle random = spawn(ModParticles.BACKSTAB_CRIT, 0.0D, 0.0D);
            double speed = Math.hypot(random.f_107215_, random.f_107217_);
            assertTrue(speed >= 0.16D - 1.0E-9D && speed <= 0.28D + 1.0E-9D, "speed " + speed);
            headings.add(Math.atan2(random.f_107217_, random.f_107215_));
        }
        assertTrue(headings.size() > 1);
    }

    @Test
    void footprintStaysPutAndFadesOnlyInTheSecondHalfOfItsLife() {
        // Spawned with zd 1.0, yet its position must never change.
        Particle print = spawn(ModParticleTypes.FOOTPRINT, 0.0D, 1.0D);
        host.ticks(500);
        assertEquals(0.3F, print.f_107230_, 1.0E-6F);
        host.ticks(250);
        // By 750 ticks alpha has dropped to half of 0.3.
        assertEquals(0.15F, print.f_107230_, 0.001F);
        assertEquals(List.of(0.5D, 2.0D, 0.5D), List.of(print.f_107212_, print.f_107213_, print.f_107214_));
    }
}
