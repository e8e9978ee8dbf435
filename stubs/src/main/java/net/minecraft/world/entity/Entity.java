// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean removed;
    public float f_19859_;
    public float f_19860_;
    public boolean onGround;
    public boolean sprinting;
    public boolean crouching;
    public boolean inWater;
    public boolean swimming;
    public Entity vehicle;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    public UUID m_20148_() { return uuid; }

    public Vec3 position() { return position; }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    /**
     * Always 0.85 of the type's height here, while Minecraft lets entities override it, so a
     * standing player's is 1.62, not 1.53.
     */
    public double getEyeY() { return position.f_82480_ + type.height * 0.85F; }

    public float m_20205_() { return type.width; }

    public Vec3 m_20184_() { return deltaMovement; }

    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_19915_(float yRot, float xRot) {
        this.yRot = yRot % 360.0F;
        this.xRot = xRot % 360.0F;
    }

    public boolean m_20096_() { return onGround; }

    public boolean m_20142_() { return sprinting; }

    public boolean m_6047_() { return crouching; }

    public boolean m_20071_() { return inWater; }

    public boolean m_6069_() { return swimming; }

    public boolean m_20159_() { return vehicle != null; }

    public boolean m_5833_() { return false; }

    public boolean m_6084_() { return !removed; }

    public boolean m_213877_() { return removed; }

    public void m_146870_() {
        removed = true;
        level.entities().remove(this);
    }

    /**
     * Empty here, while Minecraft's base tick updates fire, portals and other shared state.
     */
    public void m_8119_() {
    }
}
