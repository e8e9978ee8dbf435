// Stand-in for Minecraft's EntityHitResult: a trace that met an entity, located at the entity.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    public EntityHitResult(Entity entity) { super(entity.position()); }

    @Override
    public Type m_6662_() { return Type.ENTITY; }
}
