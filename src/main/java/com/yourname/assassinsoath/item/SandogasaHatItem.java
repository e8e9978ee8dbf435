/*
 * GeckoLib helmet made of the kimono material: it keeps one animatable cache per item, and on the
 * client it supplies a SandogasaHatRenderer as the humanoid armor model. The renderer is created
 * on the first armor-model request and re-prepared with the wearer, stack and slot before every
 * return.
 */
package com.yourname.assassinsoath.item;

import com.yourname.assassinsoath.client.renderer.SandogasaHatRenderer;
import com.yourname.assassinsoath.registry.ModArmorMaterials;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The sandogasa hat, a kimono-cloth helmet rendered through SandogasaHatRenderer.
 */
public class SandogasaHatItem extends ArmorItem implements GeoItem {
    /**
     * Created with the item and handed back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Always a KIMONO helmet, so its durability works out to 11 × 5 = 55 and its defense to 1.
     */
    public SandogasaHatItem(Properties properties) {
        super(ModArmorMaterials.KIMONO, Type.HELMET, properties);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The hat is static and has no animation controllers.
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // One extensions object per item, so the renderer field below is shared by every entity
        // wearing this hat.
        consumer.accept(new IClientItemExtensions() {
            private SandogasaHatRenderer renderer;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> original) {
                // Built lazily on first use, not inside initializeClient.
                if (renderer == null) {
                    renderer = new SandogasaHatRenderer();
                }
                // Re-prepared on each call so the one shared renderer draws for the current
                // entity, stack and slot.
                renderer.prepForRender(livingEntity, stack, slot, original);
                return renderer;
            }
        });
    }
}
