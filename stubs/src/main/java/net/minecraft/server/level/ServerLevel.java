// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final ClientLevel client;

    public ServerLevel(ClientLevel client) {
        super(false, client.blocks);
        this.client = client;
    }

    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {
        // Goes straight to the client level, not through packets.
        for (int i = 0; i < count; i++) {
            client.m_7106_(options, x + random.nextGaussian() * dx, y + random.nextGaussian() * dy, z + random.nextGaussian() * dz,
                    random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
        }
        // The number of clients the particles were sent to.
        return 1;
    }
}
