// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    /** Packed light everywhere: sky light in the high half, block light in the low half. */
    public int light = 0xF00000;

    public ClientLevel(Map<BlockPos, BlockState> blocks) { super(true, blocks); }

    public Iterable<Entity> m_104735_() { return entities; }

    /**
     * Always spawns, skipping Minecraft's distance and particle-setting checks.
     */
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Minecraft.m_91087_().particleEngine.createParticle(options, this, x, y, z, xd, yd, zd);
    }
}
