package com.yourname.assassinsoath.entity;

import com.yourname.assassinsoath.item.SmokeBombItem;
import com.yourname.assassinsoath.registry.ModEntityTypes;
import com.yourname.assassinsoath.registry.ModItems;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Thrown smoke bomb. On impact it bursts in place via the smoke-bomb item's
 * explosion, whether it hits a block or an entity.
 */
public class SmokeBombProjectile extends ThrowableItemProjectile {

    public SmokeBombProjectile(EntityType<? extends SmokeBombProjectile> type, Level level) {
        super(type, level);
    }

    public SmokeBombProjectile(Level level, LivingEntity thrower) {
        super(ModEntityTypes.SMOKE_BOMB.get(), thrower, level);
    }

    @Override
    protected Item m_7881_() {
        return ModItems.SMOKE_BOMB.get();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // The burst is centred on the hit location, not on the bomb's own position.
        explode(result.m_82450_());
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        explode(result.m_82450_());
    }

    private void explode(Vec3 pos) {
        // Client copies do nothing; only the server creates the smoke and removes the entity. A
        // bomb already discarded by an earlier burst does nothing either.
        if (m_9236_().f_46443_ || m_213877_()) return;
        // Owner is null when the thrower is gone or is not a living entity.
        LivingEntity owner = m_19749_() instanceof LivingEntity living ? living : null;
        SmokeBombItem.explode(m_9236_(), owner, pos);
        // Discarded right after bursting so it cannot burst a second time.
        m_146870_();
    }

    /** Keep the bomb body pointed along its flight path, like other projectiles. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 velocity = m_20184_();
        // Near-zero speed leaves the last rotation, since atan2 of zeros would snap it to 0.
        if (velocity.m_82556_() <= 1.0E-6) return;
        // Converts radians to degrees; motion purely along +z gives atan2(0, 1) = 0 degrees.
        float yRot = (float) (Mth.m_14136_(velocity.f_82479_, velocity.f_82481_) * (180.0 / Math.PI));
        float xRot = (float) (Mth.m_14136_(velocity.f_82480_,
                Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_))
                * (180.0 / Math.PI));
        m_19915_(yRot, xRot);
        // Setting the previous-tick rotation too stops the renderer from interpolating between old
        // and new angles.
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }
}
