// Stand-in for Minecraft's Particle.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    public final ClientLevel f_107208_;
    public double f_107209_;
    public double f_107210_;
    public double f_107211_;
    public double f_107212_;
    public double f_107213_;
    public double f_107214_;
    public double f_107215_;
    public double f_107216_;
    public double f_107217_;
    public boolean f_107219_ = true;
    public boolean f_107220_;
    public final RandomSource f_107223_ = new RandomSource();
    public int f_107224_;
    public int f_107225_;
    public float f_107226_;
    public float f_107227_ = 1.0F;
    public float f_107228_ = 1.0F;
    public float f_107229_ = 1.0F;
    public float f_107230_ = 1.0F;
    public float f_172258_ = 0.98F;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.f_107208_ = level;
        m_107264_(x, y, z);
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            f_107220_ = true;
            return;
        }
        f_107216_ -= 0.04D * f_107226_;
        // Sets the position directly, so unlike Minecraft's move() there is no block collision or
        // on-ground slowdown.
        m_107264_(f_107212_ + f_107215_, f_107213_ + f_107216_, f_107214_ + f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    public void m_107253_(float red, float green, float blue) {
        f_107227_ = red;
        f_107228_ = green;
        f_107229_ = blue;
    }

    public void m_107264_(double x, double y, double z) {
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
    }

    /**
     * Returns the level's single light value; Minecraft samples light at the particle's block.
     */
    public int m_6355_(float partialTicks) { return f_107208_.light; }

    public boolean isAlive() { return !f_107220_; }

    public abstract ParticleRenderType m_7556_();

    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks);
}
