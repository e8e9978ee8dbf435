/*
 * Draws a flat footprint decal on the ground that faces the direction encoded in its spawn
 * velocity and fades out over the second half of its lifetime. Provider hands the spawn arguments
 * to the constructor, which takes the yaw from the horizontal components and the size from the
 * vertical one. Each update eases reconBlend toward the intensity read from EagleEyeHandler, then
 * derives the sprite, alpha and tint from it. The light method and the render method read
 * reconBlend again to brighten the print and to add an outline quad and a filter quad. The render
 * method draws nothing when a block ray test finds the print hidden.
 */
package com.yourname.assassinsoath.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.yourname.assassinsoath.client.EagleEyeHandler;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class FootprintParticle extends TextureSheetParticle {
    private static final float MIN_ENTITY_WIDTH = 0.4F;
    private static final float MAX_ENTITY_WIDTH = 1.2F;
    /**
     * Stored into f_107225_, the value the fade compares against: alpha holds at BASE_ALPHA up to
     * half of it (500), then falls linearly to zero at 1000.
     */
    private static final int BASE_LIFETIME = 1000;

    private static final float DEFAULT_COLOR = 1.0F;

    private static final float BASE_ALPHA = 0.3F;
    private static final float RECON_ALPHA = 0.9F;
    private static final float RECON_LIGHTNESS = 1.0F;
    private static final float BLEND_EASING = 0.25F;
    /**
     * While reconBlend is at or below this, the print counts as not in recon view: no recon
     * sprite, glow, outline or filter quad.
     */
    private static final float BLEND_EPSILON = 0.001F;

    /**
     * A square of half-size 1 in the XZ plane; buildCorners scales and rotates it, and emitQuad
     * writes the corners in this order, so both the winding and the UV mapping depend on it.
     */
    private static final Vector3f[] UNIT_CORNERS = new Vector3f[] {
            new Vector3f(-1.0F, 0.0F, -1.0F),
            new Vector3f(-1.0F, 0.0F, 1.0F),
            new Vector3f(1.0F, 0.0F, 1.0F),
            new Vector3f(1.0F, 0.0F, -1.0F)
    };

    private final SpriteSet sprites;
    private final TextureAtlasSprite normalSprite;
    private final TextureAtlasSprite reconSprite;
    private final float yawRadians;

    /**
     * Alpha from the lifetime fade alone; f_107230_ is derived from it and reconBlend, so the fade
     * keeps running while recon view is on.
     */
    private float normalAlpha;
    /**
     * Eased copy of the EagleEye intensity, kept between 0 and 1; the light and render code read
     * it instead of the raw intensity, so the effect fades in and out.
     */
    private float reconBlend;

    // The horizontal velocity carries the facing direction and the vertical velocity the entity width.
    private FootprintParticle(ClientLevel level, double x, double y, double z, double vx, double encodedScale, double vz, SpriteSet sprites) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;

        // The vertical spawn argument is read as the entity width and bounded to 0.4–1.2, so very
        // small or very large entities still leave a print of moderate size.
        float width = (float) encodedScale;
        width = Mth.m_14036_(width, MIN_ENTITY_WIDTH, MAX_ENTITY_WIDTH);
        // atan2(vx, vz) measures from +Z toward +X: vx=0, vz=1 gives 0; vx=1, vz=0 gives π/2.
        this.yawRadians = (float) Math.atan2(vx, vz);

        this.normalAlpha = BASE_ALPHA;
        this.f_107230_ = BASE_ALPHA;
        this.f_107229_ = DEFAULT_COLOR;
        this.f_107228_ = DEFAULT_COLOR;
        this.f_107227_ = DEFAULT_COLOR;
        this.reconBlend = 0.0F;

        this.normalSprite = sprites.m_5819_(0, 1);
        TextureAtlasSprite reconCandidate = sprites.m_5819_(1, 1);
        // Falls back to the normal sprite when the set has no second sprite, so the recon branches
        // never set a null sprite.
        this.reconSprite = reconCandidate != null ? reconCandidate : this.normalSprite;
        this.m_108337_(this.normalSprite);
        this.f_107226_ = 0.0F;
        this.f_172258_ = 1.0F;
        this.f_107219_ = false;
        this.f_107225_ = BASE_LIFETIME;

        // Worked sizes: width 0.6 gives (0.25 + 0.21) / 3.4 ≈ 0.135; the width bounds give about
        // 0.115 at 0.4 and 0.197 at 1.2.
        this.f_107663_ = (0.25F + width * 0.35F) / 3.4F;
        this.f_107216_ = 0.0D;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Motion is zeroed after the superclass update so the print stays where it was spawned.
        this.f_107217_ = 0.0D;
        this.f_107216_ = 0.0D;
        this.f_107215_ = 0.0D;

        this.m_107264_(this.f_107209_, this.f_107210_, this.f_107211_);

        // Copying the current coordinates into the ones the render interpolation starts from makes
        // that interpolation give the same point for any partialTicks.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        float targetIntensity = EagleEyeHandler.getEagleEyeIntensity();
        if (targetIntensity > BLEND_EPSILON) {
            this.m_108337_(this.reconSprite);
        } else {
            this.m_108337_(this.normalSprite);
        }
        // Each call closes a quarter of the remaining gap. Heading for 1 from 0, it goes 0.25,
        // 0.4375, 0.578, so switching the view on or off fades over several updates.
        this.reconBlend += (targetIntensity - this.reconBlend) * BLEND_EASING;
        this.reconBlend = Mth.m_14036_(this.reconBlend, 0.0F, 1.0F);

        // Full opacity for the first half of the lifetime, then a linear fade out.
        if (this.f_107224_ <= this.f_107225_ / 2) {
            this.normalAlpha = BASE_ALPHA;
        } else {
            // With lifetime 1000, value 750 gives progress = 250 / 500 = 0.5 and normalAlpha = 0.3
            // × 0.5 = 0.15; at 1000 it reaches 0.
            float progress = (float)(this.f_107224_ - this.f_107225_ / 2) / (this.f_107225_ / 2);
            this.normalAlpha = Math.max(0.0F, BASE_ALPHA * (1.0F - progress));
        }

        // Alpha moves from the faded normal value toward 0.9 by reconBlend, so old prints stay
        // readable in recon view. The tint runs between DEFAULT_COLOR and RECON_LIGHTNESS, both
        // 1.0, so the colour stays white.
        if (this.reconBlend > BLEND_EPSILON) {
            this.f_107230_ = Mth.m_14179_(this.reconBlend, this.normalAlpha, RECON_ALPHA);
            float lighten = Mth.m_14179_(this.reconBlend, DEFAULT_COLOR, RECON_LIGHTNESS);
            this.f_107229_ = lighten;
            this.f_107228_ = lighten;
            this.f_107227_ = lighten;
            this.m_108337_(this.reconSprite);
        } else {
            this.f_107230_ = this.normalAlpha;
            this.f_107229_ = DEFAULT_COLOR;
            this.f_107228_ = DEFAULT_COLOR;
            this.f_107227_ = DEFAULT_COLOR;
            this.m_108337_(this.normalSprite);
        }

        // Keeps the alpha that emitQuad receives between 0 and 1, whichever branch ran.
        this.f_107230_ = Mth.m_14036_(this.f_107230_, 0.0F, 1.0F);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public int m_6355_(float partialTicks) {
        int base = super.m_6355_(partialTicks);
        float blend = this.reconBlend;
        if (blend <= BLEND_EPSILON) {
            return base;
        }

        // Blend the packed sky/block light towards full brightness.
        int glow = 0xF000F0;
        // Sky light sits in the high 16 bits and block light in the low 16. Each half is blended
        // on its own with reconBlend as the weight, so one half never spills into the other; at
        // blend 1 both become 0xF0.
        int baseSky = base >> 16 & 0xFFFF;
        int baseBlock = base & 0xFFFF;
        int glowSky = glow >> 16 & 0xFFFF;
        int glowBlock = glow & 0xFFFF;

        int sky = (int)Mth.m_14179_(blend, baseSky, glowSky);
        int block = (int)Mth.m_14179_(blend, baseBlock, glowBlock);
        return (sky << 16) | block;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        // A hidden print emits nothing at all, including its outline and filter quads.
        if (this.isOccluded(camera)) {
            return;
        }

        float interpolatedX = (float)(Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - camera.m_90583_().m_7096_());
        float interpolatedY = (float)(Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - camera.m_90583_().m_7098_());
        float interpolatedZ = (float)(Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - camera.m_90583_().m_7094_());
        float size = this.m_5902_(partialTicks);
        float cos = Mth.m_14089_(this.yawRadians);
        float sin = Mth.m_14031_(this.yawRadians);

        float u0 = this.m_5970_();
        float u1 = this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();
        int light = this.m_6355_(partialTicks);

        float blend = this.reconBlend;
        // Outline quad: scaled by 1 + 0.3 × blend (1.3 at blend 1) and lifted 0.0005 so it does
        // not share the base quad's plane. It is fully lit, with alpha f_107230_ × (0.35 + 0.4 ×
        // blend), which is × 0.75 at blend 1.
        if (blend > BLEND_EPSILON) {
            float outlineScale = 1.0F + 0.3F * blend;
            float outlineY = interpolatedY + 0.0005F;
            Vector3f[] outline = buildCorners(size * outlineScale, cos, sin, interpolatedX, outlineY, interpolatedZ);
            float outlineAlpha = Mth.m_14036_(this.f_107230_ * (0.35F + blend * 0.4F), 0.0F, 1.0F);
            emitQuad(buffer, outline, u0, u1, v0, v1, DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR, outlineAlpha, 0xF000F0);
        }

        Vector3f[] base = buildCorners(size, cos, sin, interpolatedX, interpolatedY, interpolatedZ);

        // A white, fully lit filter quad on the base corners, emitted before the tinted one, with
        // alpha 0.25 + 0.55 × blend (0.8 at blend 1).
        if (blend > BLEND_EPSILON) {
            float filterAlpha = Mth.m_14036_(0.25F + blend * 0.55F, 0.0F, 1.0F);
            emitQuad(buffer, base, u0, u1, v0, v1, DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR, filterAlpha, 0xF000F0);
        }

        // The main quad is drawn whenever the print is not hidden, using the tint and alpha set in
        // the update and the blended light.
        emitQuad(buffer, base, u0, u1, v0, v1, this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_, light);
    }

    // True when a block lies between the camera and the footprint.
    private boolean isOccluded(Camera camera) {
        // With no level to trace against, the print counts as visible.
        if (this.f_107208_ == null) {
            return false;
        }

        Vec3 cameraPos = camera.m_90583_();
        Vec3 particlePos = new Vec3(this.f_107212_, this.f_107213_, this.f_107214_);
        Entity viewEntity = camera.m_90592_();

        // Casts from the camera to the print against block collision shapes and ignores fluids.
        ClipContext context = new ClipContext(cameraPos, particlePos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, viewEntity);
        BlockHitResult hit = this.f_107208_.m_45547_(context);
        if (hit.m_6662_() != HitResult.Type.BLOCK) {
            return false;
        }

        double hitDistance = hit.m_82450_().m_82557_(cameraPos);
        double particleDistance = particlePos.m_82557_(cameraPos);
        // A hit no nearer than the print itself (within 1e-4) means the ray reached the print
        // unblocked.
        if (hitDistance + 1.0E-4D >= particleDistance) {
            return false;
        }

        // A hit almost exactly at the print is taken as the surface it lies on, not as a blocker.
        double separation = hit.m_82450_().m_82557_(particlePos);
        return separation > 0.001D;
    }

    /**
     * Scales the unit square by size, rotates it in XZ (x' = x·cos − z·sin, z' = x·sin + z·cos)
     * and offsets it. All corners share offsetY, so the quad lies flat. With size 0.1 and yaw 0,
     * corner (−1, 0, −1) becomes (−0.1, 0, −0.1) plus the offset.
     */
    private static Vector3f[] buildCorners(float size, float cos, float sin, float offsetX, float offsetY, float offsetZ) {
        Vector3f[] transformed = new Vector3f[UNIT_CORNERS.length];
        for (int i = 0; i < UNIT_CORNERS.length; i++) {
            Vector3f corner = UNIT_CORNERS[i];
            float localX = corner.x() * size;
            float localZ = corner.z() * size;
            float rotatedX = localX * cos - localZ * sin;
            float rotatedZ = localX * sin + localZ * cos;
            transformed[i] = new Vector3f(rotatedX + offsetX, offsetY, rotatedZ + offsetZ);
        }
        return transformed;
    }

    /**
     * Writes the corners in array order with UVs (u0, v1), (u0, v0), (u1, v0), (u1, v1), so each
     * square corner keeps its texture corner and the sprite turns with the yaw.
     */
    private static void emitQuad(VertexConsumer buffer, Vector3f[] corners, float u0, float u1, float v0, float v1,
                                 float r, float g, float b, float alpha, int light) {
        buffer.m_5483_(corners[0].x(), corners[0].y(), corners[0].z()).m_7421_(u0, v1).m_85950_(r, g, b, alpha).m_85969_(light).m_5752_();
        buffer.m_5483_(corners[1].x(), corners[1].y(), corners[1].z()).m_7421_(u0, v0).m_85950_(r, g, b, alpha).m_85969_(light).m_5752_();
        buffer.m_5483_(corners[2].x(), corners[2].y(), corners[2].z()).m_7421_(u1, v0).m_85950_(r, g, b, alpha).m_85969_(light).m_5752_();
        buffer.m_5483_(corners[3].x(), corners[3].y(), corners[3].z()).m_7421_(u1, v1).m_85950_(r, g, b, alpha).m_85969_(light).m_5752_();
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) { this.sprites = sprites; }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            // vy becomes the encoded width: spawning with (0, 0.6, 1) gives yaw 0 and width 0.6.
            return new FootprintParticle(level, x, y, z, vx, vy, vz, this.sprites);
        }
    }
}
