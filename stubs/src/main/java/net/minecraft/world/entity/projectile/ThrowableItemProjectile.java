// Stand-in for Minecraft's thrown item projectiles.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Projectile implements ItemSupplier {
    private ItemStack item = ItemStack.EMPTY;

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        setPos(shooter.m_20185_(), shooter.getEyeY() - 0.1D, shooter.m_20189_());
        setOwner(shooter);
    }

    protected abstract Item m_7881_();

    public void m_37446_(ItemStack stack) { item = new ItemStack(stack.m_41720_()); }

    @Override
    public ItemStack m_7846_() { return item.m_41619_() ? new ItemStack(m_7881_()) : item; }

    @Override
    public void m_8119_() {
        Vec3 from = position();
        Vec3 motion = m_20184_();
        Vec3 to = from.add(motion.f_82479_, motion.f_82480_, motion.f_82481_);
        HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        Entity struck = findEntity(from, hit.m_82450_());
        if (struck != null) {
            hit = new EntityHitResult(struck);
        }
        if (hit.m_6662_() != HitResult.Type.MISS) {
            m_6532_(hit);
        }
        setPos(to.f_82479_, to.f_82480_, to.f_82481_);
        // Drag is always 0.99 here, while Minecraft uses 0.8 in water.
        setDeltaMovement(motion.m_82490_(0.99D).add(0.0D, -0.03D, 0.0D));
    }

    /** An entity, other than this and its owner, whose box (grown by 0.3) the segment enters. */
    private Entity findEntity(Vec3 from, Vec3 to) {
        for (Entity entity : m_9236_().entities()) {
            double half = entity.m_20205_() / 2.0D + 0.3D;
            // The owner is never hit here, while Minecraft lets a projectile hit its owner once it
            // has left the owner's box; the first match in list order wins, not the nearest as in
            // Minecraft.
            if (entity != this && entity != m_19749_() && entity.m_6084_() && !entity.m_5833_() && Level.firstPoint(from, to,
                    p -> Math.abs(p.f_82479_ - entity.m_20185_()) <= half && Math.abs(p.f_82481_ - entity.m_20189_()) <= half
                            && p.f_82480_ >= entity.m_20186_() - 0.3D && p.f_82480_ <= entity.m_20186_() + entity.m_6095_().height + 0.3D) != null) {
                return entity;
            }
        }
        return null;
    }
}
