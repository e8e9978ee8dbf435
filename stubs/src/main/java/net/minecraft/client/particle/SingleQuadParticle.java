// Stand-in for Minecraft's SingleQuadParticle.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public abstract class SingleQuadParticle extends Particle {
    /**
     * Fixed at 0.1; Minecraft randomises the starting size between 0.1 and 0.2.
     */
    public float f_107663_ = 0.1F;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    public float m_5902_(float partialTicks) { return f_107663_; }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        Vec3 eye = camera.m_90583_();
        double x = Mth.m_14139_(partialTicks, f_107209_, f_107212_) - eye.f_82479_;
        double y = Mth.m_14139_(partialTicks, f_107210_, f_107213_) - eye.f_82480_;
        double z = Mth.m_14139_(partialTicks, f_107211_, f_107214_) - eye.f_82481_;
        float size = m_5902_(partialTicks);
        int light = m_6355_(partialTicks);
        // Corners lie in a fixed x-y plane; Minecraft rotates the quad to face the camera.
        float[][] corners = {{-1, -1, m_5952_(), m_5950_()}, {-1, 1, m_5952_(), m_5951_()}, {1, 1, m_5970_(), m_5951_()},
                {1, -1, m_5970_(), m_5950_()}};
        for (float[] corner : corners) {
            buffer.m_5483_(x + corner[0] * size, y + corner[1] * size, z).m_7421_(corner[2], corner[3])
                    .m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(light).m_5752_();
        }
    }

    protected abstract float m_5970_();

    protected abstract float m_5952_();

    protected abstract float m_5951_();

    protected abstract float m_5950_();
}
