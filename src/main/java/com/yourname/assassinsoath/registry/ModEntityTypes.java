/*
 * Deferred register for the mod's entity types, holding only the smoke bomb projectile;
 * AssassinsOath attaches ENTITY_TYPES to the mod bus, and ModEntityRenderers reads SMOKE_BOMB to
 * register its renderer.
 */
package com.yourname.assassinsoath.registry;

import com.yourname.assassinsoath.entity.SmokeBombProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
            "assassinsoath");

    /**
     * The builder runs inside the supplier, so the type exists only once the register fires;
     * calling SMOKE_BOMB.get() earlier fails.
     */
    public static final RegistryObject<EntityType<SmokeBombProjectile>> SMOKE_BOMB = ENTITY_TYPES.register("smoke_bomb",
            () -> EntityType.Builder.<SmokeBombProjectile>m_20704_(SmokeBombProjectile::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("smoke_bomb"));

    private ModEntityTypes() {
    }
}
