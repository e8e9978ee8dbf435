/*
 * Supplies GeckoLib with the geometry and texture for a kimono armor item, both taken from the
 * item's piece, so each piece renders from its own files through this one model class. The
 * animation always points at the shared empty animation file.
 */
package com.yourname.assassinsoath.client.model;

import com.yourname.assassinsoath.item.KimonoArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class KimonoArmorModel extends GeoModel<KimonoArmorItem> {
    private static final ResourceLocation ANIMATION = new ResourceLocation("assassinsoath",
            "animations/empty.animation.json");

    @Override
    public ResourceLocation getModelResource(KimonoArmorItem animatable) {
        return animatable.getPiece().model();
    }

    @Override
    public ResourceLocation getTextureResource(KimonoArmorItem animatable) {
        return animatable.getPiece().texture();
    }

    @Override
    public ResourceLocation getAnimationResource(KimonoArmorItem animatable) {
        return ANIMATION;
    }
}
