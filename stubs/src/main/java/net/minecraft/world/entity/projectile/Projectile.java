// Stand-in for Minecraft's Projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private static final float DEGREES = (float) Math.PI / 180.0F;

    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public Entity m_19749_() { return owner; }

    public void setOwner(Entity owner) { this.owner = owner; }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {
        Vec3 direction = new Vec3(-Mth.m_14031_(yRot * DEGREES) * Mth.m_14089_(xRot * DEGREES),
                -Mth.m_14031_((xRot + roll) * DEGREES), Mth.m_14089_(yRot * DEGREES) * Mth.m_14089_(xRot * DEGREES)).m_82541_();
        // Inaccuracy is ignored and no rotation is set, while Minecraft adds Gaussian spread
        // scaled by inaccuracy and turns the projectile to face its motion.
        Vec3 velocity = direction.m_82490_(speed);
        Vec3 carried = shooter.m_20184_();
        setDeltaMovement(velocity.add(carried.f_82479_, shooter.m_20096_() ? 0.0D : carried.f_82480_, carried.f_82481_));
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) result);
        }
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }
}
