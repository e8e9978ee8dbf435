// Stand-in for Minecraft's ParticleEngine.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, ClientLevel level, double x, double y, double z,
            double xd, double yd, double zd) {
        // A type with no registered provider throws here; Minecraft's createParticle returns null
        // instead.
        Particle particle = ((ParticleProvider<T>) providers.get(options.getType())).m_6966_(options, level, x, y, z, xd, yd, zd);
        // Joins the live list at once; Minecraft queues new particles until its next tick.
        particles.add(particle);
        return particle;
    }

    public void tick() {
        for (Particle particle : List.copyOf(particles)) { particle.m_5989_(); }
        particles.removeIf(particle -> !particle.isAlive());
    }

    public void render(VertexConsumer buffer, Camera camera, float partialTicks) {
        for (Particle particle : particles) { particle.m_5744_(buffer, camera, partialTicks); }
    }

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    public record MutableSpriteSet(List<TextureAtlasSprite> sprites) implements SpriteSet {
        @Override
        public TextureAtlasSprite m_5819_(int age, int lifetime) {
            return sprites.get(age * (sprites.size() - 1) / lifetime);
        }

        @Override
        public TextureAtlasSprite m_213979_(RandomSource random) { return sprites.get(random.m_188503_(sprites.size())); }
    }
}
