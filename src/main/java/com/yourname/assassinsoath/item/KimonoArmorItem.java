/*
 * Defines chest, leg and boot armor items that share ModArmorMaterials.KIMONO. Each item is bound
 * to a Piece that fixes its slot type, its model and texture resource paths, and a fixed stealth
 * value. The stealth value is read back through StealthValueProvider, for example by the tooltip
 * handler. On the client, each item supplies an extension that lazily builds a KimonoArmorRenderer
 * and prepares it for every draw. A GeckoLib instance cache is kept per item instance, with no
 * animation controllers registered.
 */
package com.yourname.assassinsoath.item;

import com.yourname.assassinsoath.client.renderer.KimonoArmorRenderer;
import com.yourname.assassinsoath.registry.ModArmorMaterials;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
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
 * Implementation of the Kimono armor suite. Each piece renders through
 * KimonoArmorRenderer using GeckoLib's model pipeline.
 */
public class KimonoArmorItem extends ArmorItem implements GeoItem, StealthValueProvider {
    /**
     * Created once per item instance with this as the owner and handed back unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public enum Piece {
        /**
         * All three pieces pass "kimono" for both model and texture, so they share
         * geo/kimono.geo.json and textures/models/armor/kimono.png. They differ only in slot type
         * and stealth value.
         */
        HAORI(Type.CHESTPLATE, "kimono", "kimono", 0.35f),
        HAKAMA(Type.LEGGINGS, "kimono", "kimono", 0.30f),
        GETA(Type.BOOTS, "kimono", "kimono", 0.20f);

        private final Type type;
        private final ResourceLocation model;
        private final ResourceLocation legacyModel;
        private final ResourceLocation texture;
        private final float stealthValue;

        Piece(Type type, String modelName, String textureName, float stealthValue) {
            this.type = type;
            // For modelName "kimono", this gives assassinsoath:geo/kimono.geo.json, and the next
            // line gives assassinsoath:geo/kimono_legacy.geo.json.
            this.model = new ResourceLocation("assassinsoath", "geo/" + modelName + ".geo.json");
            this.legacyModel = new ResourceLocation("assassinsoath", "geo/" + modelName + "_legacy.geo.json");
            this.texture = new ResourceLocation("assassinsoath",
                    "textures/models/armor/" + textureName + ".png");
            this.stealthValue = stealthValue;
        }

        public Type type() {
            return type;
        }

        public ResourceLocation model() {
            return model;
        }

        public ResourceLocation legacyModel() {
            return legacyModel;
        }

        public ResourceLocation texture() {
            return texture;
        }

        public float stealthValue() {
            return stealthValue;
        }
    }

    private final Piece piece;

    public KimonoArmorItem(Piece piece, Properties properties) {
        // The piece's type decides which armor slot ArmorItem serves. The field can only be set
        // after the super call, because that call must come first.
        super(ModArmorMaterials.KIMONO, piece.type(), properties);
        this.piece = piece;
    }

    public Piece getPiece() {
        return piece;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Static kimono pieces have no animation controllers.
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private KimonoArmorRenderer renderer;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> original) {
                // The renderer is built on the first request and reused by later calls through
                // this extension. prepForRender refreshes it with the current entity, stack, slot
                // and original model before it is returned.
                if (renderer == null) {
                    renderer = new KimonoArmorRenderer();
                }
                renderer.prepForRender(livingEntity, stack, slot, original);
                return renderer;
            }
        });
    }

    @Override
    public float getStealthValue(ItemStack stack, @Nullable LivingEntity wearer) {
        // The result depends only on the piece, with stack and wearer ignored. A HAORI always
        // reports 0.35, which is above the tooltip's 0.0001 cut-off.
        return piece.stealthValue();
    }
}
