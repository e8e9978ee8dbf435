/*
 * Drives the smoke bomb through a Host with server entities, a client particle engine and a
 * player. Each test starts a fresh host with a stone floor and 16 bombs in the main hand, then
 * throws or adds a bomb and runs ticks. It then checks whether the bomb was removed, how many
 * SmokeBombParticle instances exist and the stack size.
 */
package com.yourname.assassinsoath;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.assassinsoath.client.particle.SmokeBombParticle;
import com.yourname.assassinsoath.entity.SmokeBombProjectile;
import com.yourname.assassinsoath.registry.ModEntityTypes;
import com.yourname.assassinsoath.registry.ModItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class SmokeBombTest {
    private Host host;
    private ItemStack bombs;

    @BeforeEach
    void setUp() throws Exception {
        host = Host.start();
        host.fill(BlockState.STONE, -8, 0, -8, 8, 8);
        bombs = new ItemStack(ModItems.SMOKE_BOMB.get(), 16);
        host.player.setItemSlot(EquipmentSlot.MAINHAND, bombs);
    }

    private long smoke() {
        // Counts only smoke bomb particles, so any other particle type in the engine is ignored.
        return host.mc.particleEngine.particles.stream().filter(p -> p instanceof SmokeBombParticle).count();
    }

    private SmokeBombProjectile throwBomb(float yRot, float xRot) {
        host.player.m_19915_(yRot, xRot);
        assertEquals(InteractionResult.CONSUME, host.use(InteractionHand.MAIN_HAND).result());
        // Assumes using the item added the bomb last; the cast fails if anything reached the
        // server's entity list after it.
        return (SmokeBombProjectile) host.server.entities().get(host.server.entities().size() - 1);
    }

    @Test
    void thrownAtTheFloorItBurstsIntoSmokeThereAndUsesOneBomb() {
        SmokeBombProjectile bomb = throwBomb(0.0F, 60.0F);
        host.ticks(5);
        assertTrue(bomb.m_213877_());
        assertEquals(60, smoke());
        // Each position is scaled by 1/60 before summing, which gives the mean only because
        // exactly 60 particles were just asserted.
        Vec3 centre = host.mc.particleEngine.particles.stream().map(p -> new Vec3(p.f_107212_, p.f_107213_, p.f_107214_).m_82490_(1.0D / 60))
                .reduce(Vec3.ZERO, (sum, p) -> sum.add(p.f_82479_, p.f_82480_, p.f_82481_));
        assertTrue(centre.m_82557_(new Vec3(0.5D, 1.5D, 1.3D)) < 1.5D, "smoke centred at " + centre);
        // One bomb used: 16 becomes 15.
        assertEquals(15, bombs.getCount());
    }

    @Test
    void hittingAnEntityBurstsOnce() {
        host.spawn(host.server, EntityType.ZOMBIE, 0.5D, 1.0D, 4.5D);
        SmokeBombProjectile bomb = throwBomb(0.0F, 0.0F);
        host.ticks(5);
        assertTrue(bomb.m_213877_());
        // Still 60, not 120: hitting the zombie must burst the bomb only once.
        assertEquals(60, smoke());
    }

    @Test
    void aCreativePlayerKeepsTheStack() {
        host.player.m_150110_().f_35937_ = true;
        throwBomb(0.0F, 60.0F);
        assertEquals(16, bombs.getCount());
    }

    @Test
    void aClientSideCopyNeverBursts() {
        // Built on host.level rather than thrown, then dropped from y 3 onto the floor: it must
        // neither smoke nor remove itself.
        SmokeBombProjectile bomb = new SmokeBombProjectile(ModEntityTypes.SMOKE_BOMB.get(), host.level);
        bomb.setPos(0.5D, 3.0D, 0.5D);
        bomb.setDeltaMovement(new Vec3(0.0D, -1.0D, 0.0D));
        host.level.m_7967_(bomb);
        host.ticks(5);
        assertEquals(0, smoke());
        assertFalse(bomb.m_213877_());
    }

    @Test
    void inFlightTheRotationFollowsTheVelocity() {
        SmokeBombProjectile bomb = throwBomb(-45.0F, -30.0F);
        host.tick();
        Vec3 velocity = bomb.m_20184_();
        // Yaw must equal atan2(x, z) of the velocity in degrees, and pitch atan2(y, square root of
        // m_165925_).
        assertEquals(Math.toDegrees(Math.atan2(velocity.f_82479_, velocity.f_82481_)), bomb.m_146908_(), 1.0E-3D);
        assertEquals(Math.toDegrees(Math.atan2(velocity.f_82480_, Math.sqrt(velocity.m_165925_()))), bomb.m_146909_(), 1.0E-3D);
        assertEquals(bomb.m_146908_(), bomb.f_19859_);
    }
}
