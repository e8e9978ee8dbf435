/*
 * Supplies GeckoLib with fixed resources for the sandogasa hat: the geometry, texture and
 * animation ignore the item argument and are the same for every instance.
 */
package com.yourname.assassinsoath.client.model;

import com.yourname.assassinsoath.item.SandogasaHatItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SandogasaHatModel extends GeoModel<SandogasaHatItem> {
    /**
     * Geometry returned for every hat.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("assassinsoath", "geo/sandogasa.geo.json");
    private static final ResourceLocation LEGACY_MODEL = new ResourceLocation("assassinsoath",
            "geo/sandogasa_legacy.geo.json");
    /**
     * Armor texture returned for every hat.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("assassinsoath",
            "textures/models/armor/sandogasa.png");
    /**
     * Shares the empty animation file with KimonoArmorModel, so the hat has no animation of its
     * own.
     */
    private static final ResourceLocation ANIMATION = new ResourceLocation("assassinsoath",
            "animations/empty.animation.json");

    @Override
    public ResourceLocation getModelResource(SandogasaHatItem animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(SandogasaHatItem animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(SandogasaHatItem animatable) {
        return ANIMATION;
    }
}
