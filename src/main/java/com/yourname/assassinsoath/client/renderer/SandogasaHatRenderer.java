/*
 * Renders the sandogasa hat item with the default GeckoLib armor renderer behaviour, supplying
 * only its own model.
 */
package com.yourname.assassinsoath.client.renderer;

import com.yourname.assassinsoath.client.model.SandogasaHatModel;
import com.yourname.assassinsoath.item.SandogasaHatItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class SandogasaHatRenderer extends GeoArmorRenderer<SandogasaHatItem> {
    public SandogasaHatRenderer() {
        super(new SandogasaHatModel());
    }
}
