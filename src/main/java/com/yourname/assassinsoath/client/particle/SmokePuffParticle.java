/*
 * Draws a soft smoke puff that rises or spreads outward, grows slowly toward a maximum size, and
 * fades in and then out over a random lifetime. Provider and SmallProvider differ only in that
 * maximum, 1.25 or 0.5. The constructor picks the sprite and one of two motion patterns. Each
 * update recomputes alpha, eases the size, and refreshes the sprite from the stored set.
 */
package com.yourname.assassinsoath.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;

public class SmokePuffParticle extends TextureSheetParticle {
    private static final float DEFAULT_MAX_SIZE = 1.25F;
    private static final float SMALL_MAX_SIZE = 0.5F;

    private final SpriteSet sprites;
    private final float maxSize;

    protected SmokePuffParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites, float maxSize) {
        super(level, x, y, z, xd, yd, zd);
        this.sprites = sprites;
        this.maxSize = maxSize;

        this.f_172258_ = 0.90F;
        this.f_107226_ = -0.0025F;
        this.f_107663_ = 0.45F + this.f_107223_.m_188501_() * 0.3F;
        this.f_107225_ = 200 + this.f_107223_.m_188503_(401);
        this.f_107230_ = 0.50F;
        this.m_107253_(1.0F, 1.0F, 1.0F);

        this.m_108335_(sprites);

        // Either rise almost straight up or spread outwards in a random horizontal direction.
        double speedPerTick = Mth.m_14139_(this.f_107223_.m_188500_(), 0.20D, 0.80D) / 20.0D;
        if (this.f_107223_.m_188499_()) {
            this.f_107215_ = (this.f_107223_.m_188500_() - 0.5D) * 0.008D;
            this.f_107216_ = speedPerTick * 0.9D;
            this.f_107217_ = (this.f_107223_.m_188500_() - 0.5D) * 0.008D;
        } else {
            double angle = this.f_107223_.m_188500_() * Math.PI * 2.0D;
            this.f_107215_ = Math.cos(angle) * speedPerTick * 0.8D;
            this.f_107216_ = 0.015D + this.f_107223_.m_188500_() * 0.01D;
            this.f_107217_ = Math.sin(angle) * speedPerTick * 0.8D;
        }
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        if (!this.f_107220_) {
            // Alpha = 0.35 + 0.55 × fadeIn × fadeOut. fadeIn reaches 1 near progress 0.59 and
            // fadeOut starts at 0.65, so progress 0.3 gives ≈0.63, 0.5 gives ≈0.82 and 1.0 gives
            // ≈0.63.
            float progress = (float)this.f_107224_ / this.f_107225_;
            float fadeIn = Math.min(progress * 1.7F, 1.0F);
            float fadeOut = 1.0F - Math.max((progress - 0.65F) * 1.4F, 0.0F);
            this.f_107230_ = Mth.m_14036_(0.35F + 0.55F * fadeIn * fadeOut, 0.0F, 1.0F);
            // Closes 1% of the gap each update. SMALL_MAX_SIZE 0.5 lies below most starting sizes
            // (0.45–0.75), so small puffs mostly shrink.
            this.f_107663_ += (this.maxSize - this.f_107663_) * 0.01F;
            this.m_108339_(this.sprites);
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        // Bounded again so the superclass never draws with alpha outside 0 to 1.
        this.f_107230_ = Mth.m_14036_(this.f_107230_, 0.0F, 1.0F);
        super.m_5744_(buffer, camera, partialTicks);
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public Provider(SpriteSet sprites) { this.sprites = sprites; }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new SmokePuffParticle(level, x, y, z, xd, yd, zd, this.sprites, DEFAULT_MAX_SIZE);
        }
    }

    public static class SmallProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public SmallProvider(SpriteSet sprites) { this.sprites = sprites; }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new SmokePuffParticle(level, x, y, z, xd, yd, zd, this.sprites, SMALL_MAX_SIZE);
        }
    }
}
