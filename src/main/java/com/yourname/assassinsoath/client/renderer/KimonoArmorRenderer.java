/*
 * Renders the kimono armor item through a GeckoLib armor model, adding two cloth bones to the base
 * renderer's work. The bones are looked up when the baked model's bones are grabbed. They are
 * shown only while the legs slot is being drawn. Each time base transformations are applied, they
 * are repositioned from the humanoid model's two leg parts.
 */
package com.yourname.assassinsoath.client.renderer;

import com.yourname.assassinsoath.client.model.KimonoArmorModel;
import com.yourname.assassinsoath.item.KimonoArmorItem;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * Renderer for the kimono armor set. The leg cloth bones are shown only for the
 * legs slot and are positioned to follow the base model's legs.
 */
public class KimonoArmorRenderer extends GeoArmorRenderer<KimonoArmorItem> {

    /**
     * Both fields stay null until grabRelevantBones runs, and again whenever the model has no bone
     * of that name.
     */
    private GeoBone leftLegCloth;
    private GeoBone rightLegCloth;

    public KimonoArmorRenderer() {
        super(new KimonoArmorModel());
    }

    @Override
    protected void grabRelevantBones(BakedGeoModel bakedModel) {
        super.grabRelevantBones(bakedModel);
        leftLegCloth = getGeoModel().getBone("armorLeftLegCloth").orElse(null);
        rightLegCloth = getGeoModel().getBone("armorRightLegCloth").orElse(null);
    }

    @Override
    protected void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
        super.applyBoneVisibilityBySlot(currentSlot);
        // Any other slot, such as chest or feet, hides both cloth bones, so they appear only with
        // the legs piece.
        boolean isLegs = currentSlot == EquipmentSlot.LEGS;
        setBoneVisible(leftLegCloth, isLegs);
        setBoneVisible(rightLegCloth, isLegs);
    }

    @Override
    protected void applyBaseTransformations(HumanoidModel<?> baseModel) {
        super.applyBaseTransformations(baseModel);

        if (leftLegCloth != null) {
            ModelPart bipedLeftLeg = baseModel.f_102814_;
            // The x is shifted by -2, the y is mirrored around 12 and the z is copied. For
            // example, a leg part at (1.9, 2, 0.1) puts the cloth at (-0.1, 10, 0.1).
            leftLegCloth.updatePosition(
                    bipedLeftLeg.f_104200_ - 2.0f,
                    12.0f - bipedLeftLeg.f_104201_,
                    bipedLeftLeg.f_104202_);
        }

        if (rightLegCloth != null) {
            ModelPart bipedRightLeg = baseModel.f_102813_;
            // This mirrors the left side but shifts x by +2 instead, so a part at x -1.9 gives
            // 0.1.
            rightLegCloth.updatePosition(
                    bipedRightLeg.f_104200_ + 2.0f,
                    12.0f - bipedRightLeg.f_104201_,
                    bipedRightLeg.f_104202_);
        }
    }

}
