// Stand-in for Minecraft's EntityType and its builder.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6F, 1.8F);
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>(LivingEntity::new, 0.6F, 1.95F);
    /**
     * Fixed at 2.04 here, while a Minecraft slime scales this by its size.
     */
    public static final EntityType<LivingEntity> SLIME = new EntityType<>(LivingEntity::new, 2.04F, 2.04F);

    private final EntityFactory<T> factory;
    public final float width;
    public final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    /**
     * With no factory, the player type throws NullPointerException here; Minecraft's player type
     * has a factory that returns null.
     */
    public T create(Level level) { return factory.create(this, level); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    /** Keeps the factory and size; tracking range and update interval only matter to a server's network. */
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) { return this; }

        public Builder<T> m_20717_(int interval) { return this; }

        /**
         * The id is not used here.
         */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height); }
    }
}
