/*
 * Draws a short-lived particle that flies outward horizontally from where it spawns. The
 * constructor turns the spawn velocity into a clamped outward speed, or picks a random heading
 * when there is almost none. Each tick then pushes the particle further along that heading while
 * damping its rise, and Provider builds instances from the sprite set registered for the type.
 */
package com.yourname.assassinsoath.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.Vec3;

public class BackstabParticle extends TextureSheetParticle {
    private static final double MIN_VELOCITY_SQR = 1.0E-4D;
    private static final double BASE_HORIZONTAL_SPEED = 0.16D;
    private static final double MAX_HORIZONTAL_SPEED = 0.28D;
    private final Vec3 outwardDirection;

    protected BackstabParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd,
            SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd);
        this.f_107219_ = false;
        this.f_107226_ = 0.0F;
        this.f_172258_ = 0.9F;
        // Size falls between 0.14 and 0.16.
        this.f_107663_ = (0.35F + this.f_107223_.m_188501_() * 0.05F) * 0.4F;
        // A value of 7 to 10 that the tick method divides the age count by to get progress.
        this.f_107225_ = 7 + this.f_107223_.m_188503_(4);
        this.m_107253_(1.0F, 1.0F, 1.0F);
        this.m_108335_(sprites);
        Vec3 incoming = new Vec3(xd, yd, zd);
        Vec3 horizontal = new Vec3(incoming.f_82479_, 0.0D, incoming.f_82481_);
        // A horizontal speed under 0.01 (squared under 1e-4) counts as none, so a random heading
        // is picked with a speed from 0.16 up to 0.28.
        if (horizontal.m_82556_() < MIN_VELOCITY_SQR) {
            double angle = this.f_107223_.m_188500_() * Math.PI * 2.0D;
            double speed = BASE_HORIZONTAL_SPEED + this.f_107223_.m_188500_() * (MAX_HORIZONTAL_SPEED - BASE_HORIZONTAL_SPEED);
            horizontal = new Vec3(Math.cos(angle) * speed, 0.0D, Math.sin(angle) * speed);
        } else {
            double speed = Math.sqrt(horizontal.m_82556_());
            // Otherwise the speed is raised by 15% and clamped to 0.16..0.28: 0.2 becomes 0.23,
            // 0.1 becomes 0.16, and 0.3 becomes 0.28.
            double scaled = Math.max(BASE_HORIZONTAL_SPEED, Math.min(speed * 1.15D, MAX_HORIZONTAL_SPEED));
            horizontal = horizontal.m_82541_().m_82490_(scaled);
        }
        // Unit heading kept for the per-tick push.
        this.outwardDirection = horizontal.m_82541_();
        this.f_107215_ = horizontal.f_82479_;
        this.f_107217_ = horizontal.f_82481_;
        // Vertical speed is 0.0125 to 0.025, whatever the incoming y.
        this.f_107216_ = 0.0125D + this.f_107223_.m_188500_() * 0.0125D;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        if (!this.f_107220_) {
            // The push shrinks with progress: 0.02 per tick at the start, 0.015 halfway and 0.01
            // at the end, while vertical speed drops to 55% each tick.
            double progress = (double) this.f_107224_ / this.f_107225_;
            double acceleration = 0.01D + (1.0D - progress) * 0.01D;
            this.f_107215_ += this.outwardDirection.f_82479_ * acceleration;
            this.f_107217_ += this.outwardDirection.f_82481_ * acceleration;
            this.f_107216_ *= 0.55D;
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    /**
     * Built with the type's sprite set, which it hands to each particle it creates.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd,
                double yd, double zd) {
            return new BackstabParticle(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
