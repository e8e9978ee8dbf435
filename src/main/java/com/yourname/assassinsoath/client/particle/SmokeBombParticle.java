/*
 * Draws a smoke-cloud particle that starts with a random sprite and size, drifts, slowly grows
 * toward a maximum size and fades. Provider and SmallProvider build the same particle with maximum
 * sizes 2.0 and 0.8. The constructor sets the appearance and then calls setInitialMotion. Each
 * update adds horizontal jitter, recomputes alpha and eases the size toward the maximum.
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

public class SmokeBombParticle extends TextureSheetParticle {
    private static final float DEFAULT_MAX_SIZE = 2.0F;
    private static final float SMALL_MAX_SIZE = 0.8F;

    private final SpriteSet sprites;
    private final float maxSize;

    protected SmokeBombParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet spriteSet, float maxSize) {
        super(level, x, y, z, xd, yd, zd);
        this.sprites = spriteSet;
        this.maxSize = maxSize;

        this.m_108337_(spriteSet.m_213979_(this.f_107223_));
        this.f_172258_ = 0.92F;
        this.f_107226_ = 0.0F;
        this.f_107663_ = 0.6F + this.f_107223_.m_188501_() * 0.4F;
        this.f_107225_ = 200 + this.f_107223_.m_188503_(401);
        this.f_107230_ = 0.65F;
        this.f_107227_ = 0.9F;
        this.f_107228_ = 0.9F;
        this.f_107229_ = 0.9F;
        this.f_107219_ = false;

        setInitialMotion(xd, yd, zd);
    }

    @Override
    public void m_5989_() {
        // Jitter is skipped on the first update and is added before the superclass update runs.
        double jitter = 0.0008D;
        if (this.f_107224_ > 0) {
            this.f_107215_ += (this.f_107223_.m_188500_() - 0.5D) * jitter;
            this.f_107217_ += (this.f_107223_.m_188500_() - 0.5D) * jitter;
        }
        super.m_5989_();

        if (!this.f_107220_) {
            // Alpha = 0.4 + 0.6 × fadeIn × fadeOut. Progress 0.2 gives 0.58, 0.8 gives 0.85 and
            // 1.0 gives 0.7, so within the lifetime alpha never falls below 0.4.
            float progress = (float)this.f_107224_ / this.f_107225_;
            float fadeIn = Math.min(progress * 1.5F, 1.0F);
            float fadeOut = 1.0F - Math.max((progress - 0.6F) * 1.25F, 0.0F);
            this.f_107230_ = Mth.m_14036_(0.4F + 0.6F * fadeIn * fadeOut, 0.0F, 1.0F);
            // Closes 2% of the gap to maxSize each update. SMALL_MAX_SIZE 0.8 lies below starting
            // sizes of up to 1.0, so small clouds can shrink instead of grow.
            this.f_107663_ += (this.maxSize - this.f_107663_) * 0.02F;
            // Vertical motion is bounded to −0.015..0.045 on every update.
            this.f_107216_ = Mth.m_14008_(this.f_107216_, -0.015D, 0.045D);
        }
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
        // Alpha is bounded again before the superclass draws.
        this.f_107230_ = Mth.m_14036_(this.f_107230_, 0.0F, 1.0F);
        super.m_5744_(buffer, camera, partialTick);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public Provider(SpriteSet sprites) { this.sprites = sprites; }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new SmokeBombParticle(level, x, y, z, xd, yd, zd, this.sprites, DEFAULT_MAX_SIZE);
        }
    }

    public static class SmallProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public SmallProvider(SpriteSet sprites) { this.sprites = sprites; }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new SmokeBombParticle(level, x, y, z, xd, yd, zd, this.sprites, SMALL_MAX_SIZE);
        }
    }

    // Without a given velocity the smoke drifts outwards in a random horizontal direction.
    private void setInitialMotion(double xd, double yd, double zd) {
        double magnitudeSq = xd * xd + yd * yd + zd * zd;
        // Only a velocity shorter than 0.001 counts as absent. Then, for a random weight from 0 to
        // 1, horizontal speed is 0.15–0.45 divided by 20 (0.0075 to 0.0225 per update), plus an
        // upward drift of 0.004 to 0.010.
        if (magnitudeSq < 1.0E-6D) {
            double speedPerTick = Mth.m_14139_(this.f_107223_.m_188500_(), 0.15D, 0.45D) / 20.0D;
            double angle = this.f_107223_.m_188500_() * Math.PI * 2.0D;
            this.f_107215_ = Math.cos(angle) * speedPerTick;
            this.f_107216_ = 0.004D + this.f_107223_.m_188500_() * 0.006D;
            this.f_107217_ = Math.sin(angle) * speedPerTick;
        } else {
            this.f_107215_ = xd;
            this.f_107216_ = yd;
            this.f_107217_ = zd;
        }
    }
}
