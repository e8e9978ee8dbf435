/*
 * Tests for the footprint emitter, using living entities spawned on a stone floor and moving 0.1
 * blocks a tick along z. A walker should leave FootprintParticles under alternating feet at a
 * fixed spacing, leave none in states that do not walk, obey the config blacklist whatever its
 * case, and start again from the left foot after leaving the level and coming back.
 */
package com.yourname.assassinsoath;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.assassinsoath.client.particle.FootprintParticle;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.particle.Particle;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class FootprintsTest {
    private Host host;

    @BeforeEach
    void setUp() throws Exception {
        host = Host.start();
        host.fill(BlockState.STONE, -8, 0, -8, 8, 40);
    }

    private LivingEntity walker(EntityType<LivingEntity> type, double x) {
        LivingEntity walker = host.spawn(host.level, type, x, 1.0D, 0.5D);
        walker.onGround = true;
        // Grounded and moving at a steady 0.1 per tick, so the spacing between prints depends only
        // on ticks walked.
        walker.setDeltaMovement(new Vec3(0.0D, 0.0D, 0.1D));
        return walker;
    }

    /** The footprints within a block of x, as x, y, z. */
    private List<List<Double>> prints(double x) {
        // Keeps only footprints within one block of x, so walkers a few blocks apart are counted
        // separately; list order follows spawn order.
        return host.mc.particleEngine.particles.stream().filter(p -> p instanceof FootprintParticle && Math.abs(p.f_107212_ - x) < 1.0D)
                .map(p -> List.of(round(p.f_107212_), round(p.f_107213_), round(p.f_107214_))).toList();
    }

    private static double round(double value) {
        // Rounds to four decimals, e.g. 1.000500001 becomes 1.0005, so exact list comparisons
        // work.
        return Math.round(value * 1.0E4D) / 1.0E4D;
    }

    @Test
    void walkingZombieLeavesAlternatingPrintsOnTheStoneOrSlabTopAndASlimeNone() {
        walker(EntityType.ZOMBIE, 0.5D);
        walker(EntityType.SLIME, 4.5D);
        host.fill(BlockState.SLAB, -4, 1, 0, -3, 2);
        walker(EntityType.ZOMBIE, -3.5D).setPos(-3.5D, 1.5D, 0.5D);
        host.ticks(17);
        // Feet land 0.22 either side of x 0.5, on alternating sides; y 1.0005 sits just above the
        // stone top at 1; prints are 0.8 apart in z, which is 8 ticks at 0.1 a tick.
        assertEquals(List.of(List.of(0.28D, 1.0005D, 0.81D), List.of(0.72D, 1.0005D, 1.61D), List.of(0.28D, 1.0005D, 2.41D)), prints(0.5D));
        assertEquals(List.of(), prints(4.5D));
        // On the slab the print rises with the surface to 1.5005.
        assertEquals(1.5005D, prints(-3.5D).get(0).get(1));
    }

    @Test
    void cadenceAndTheStatesThatLeaveNoPrint() {
        walker(EntityType.ZOMBIE, -6.5D).sprinting = true;
        walker(EntityType.ZOMBIE, -3.5D).crouching = true;
        walker(EntityType.ZOMBIE, -1.5D).onGround = false;
        walker(EntityType.ZOMBIE, 2.5D).inWater = true;
        walker(EntityType.ZOMBIE, 5.5D).swimming = true;
        walker(EntityType.ZOMBIE, 7.5D).vehicle = host.player;
        // Spawned in the air with no velocity and set on the ground after 3 ticks.
        LivingEntity lander = host.spawn(host.level, EntityType.ZOMBIE, 0.5D, 1.0D, 20.5D);
        host.ticks(3);
        lander.onGround = true;
        host.ticks(22);
        // Over 25 ticks, sprinting leaves 5 prints and crouching leaves 3; being airborne, in
        // water, swimming or riding leaves none.
        assertEquals(List.of(5, 3, 0, 0, 0, 0), List.of(prints(-6.5D).size(), prints(-3.5D).size(), prints(-1.5D).size(),
                prints(2.5D).size(), prints(5.5D).size(), prints(7.5D).size()));
        // Landing alone leaves exactly one print, even though the lander never moves.
        assertEquals(1, host.mc.particleEngine.particles.stream().filter(p -> p.f_107214_ > 20.0D).count());
    }

    @Test
    void configBlacklistIsHonouredWhateverItsCase(@TempDir Path config) throws Exception {
        // The listed id differs in case from minecraft:zombie.
        Files.writeString(config.resolve("assassinsoath-client.toml"), "[footprints]\nblacklist = [\"MINECRAFT:Zombie\"]\n");
        try {
            Host.loadConfigs(config);
            walker(EntityType.ZOMBIE, 0.5D);
            walker(EntityType.SLIME, 4.5D);
            host.ticks(5);
            assertEquals(0, prints(0.5D).size());
            // Under this list the slime, which left no prints in the first test, leaves one.
            assertEquals(1, prints(4.5D).size());
        } finally {
            // Reloads from a path with no file, so later tests do not inherit this blacklist.
            Host.loadConfigs(config.resolve("none"));
        }
    }

    @Test
    void anEntityLeavingTheLevelIsForgotten() {
        LivingEntity zombie = walker(EntityType.ZOMBIE, 0.5D);
        host.tick();
        // Taken out of the level's entity list for one tick and then added back, which must reset
        // its footprint state.
        host.level.entities().remove(zombie);
        host.tick();
        host.level.m_7967_(zombie);
        host.tick();
        List<List<Double>> prints = prints(0.5D);
        assertEquals(2, prints.size());
        assertTrue(prints.get(1).get(0) < 0.5D, "a fresh state starts on the left again");
    }
}
