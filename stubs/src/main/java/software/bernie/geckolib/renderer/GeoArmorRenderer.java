// Stand-in for GeckoLib's GeoArmorRenderer: its render grabs the armor bones, copies the base model's positions to them and shows the slot's bones.
package software.bernie.geckolib.renderer;

import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel<LivingEntity> {
    protected final GeoModel<T> model;
    protected T animatable;
    protected HumanoidModel<?> baseModel;
    protected EquipmentSlot currentSlot;
    protected GeoBone head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot;

    public GeoArmorRenderer(GeoModel<T> model) { this.model = model; }

    public GeoModel<T> getGeoModel() { return model; }

    @SuppressWarnings("unchecked")
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
        this.animatable = (T) stack.m_41720_();
        this.currentSlot = slot;
        this.baseModel = baseModel;
    }

    /** Draws the bones left visible, by name. */
    @Override
    public List<String> renderToBuffer() {
        // Takes no pose stack or buffer and returns names instead of drawing, unlike GeckoLib's,
        // which renders into the given vertex consumer.
        BakedGeoModel bakedModel = getGeoModel().getBakedModel(getGeoModel().getModelResource(animatable));
        getGeoModel().handleAnimations(animatable);
        grabRelevantBones(bakedModel);
        applyBaseTransformations(baseModel);
        applyBoneVisibilityBySlot(currentSlot);
        return bakedModel.topLevelBones().stream().filter(bone -> !bone.isHidden()).map(GeoBone::getName).toList();
    }

    protected void grabRelevantBones(BakedGeoModel bakedModel) {
        head = bakedModel.getBone("armorHead").orElse(null);
        body = bakedModel.getBone("armorBody").orElse(null);
        rightArm = bakedModel.getBone("armorRightArm").orElse(null);
        leftArm = bakedModel.getBone("armorLeftArm").orElse(null);
        rightLeg = bakedModel.getBone("armorRightLeg").orElse(null);
        leftLeg = bakedModel.getBone("armorLeftLeg").orElse(null);
        rightBoot = bakedModel.getBone("armorRightBoot").orElse(null);
        leftBoot = bakedModel.getBone("armorLeftBoot").orElse(null);
    }

    /**
     * Copies positions only; GeckoLib also matches each bone's rotation to its model part.
     */
    protected void applyBaseTransformations(HumanoidModel<?> baseModel) {
        ModelPart[] parts = {baseModel.head, baseModel.body, baseModel.f_102811_, baseModel.f_102812_, baseModel.f_102813_,
                baseModel.f_102814_, baseModel.f_102813_, baseModel.f_102814_};
        GeoBone[] bones = {head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot};
        for (int i = 0; i < bones.length; i++) {
            if (bones[i] != null) {
                bones[i].updatePosition(parts[i].f_104200_, parts[i].f_104201_, parts[i].f_104202_);
            }
        }
    }

    protected void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
        setBoneVisible(head, currentSlot == EquipmentSlot.HEAD);
        for (GeoBone bone : new GeoBone[] {body, rightArm, leftArm}) {
            setBoneVisible(bone, currentSlot == EquipmentSlot.CHEST);
        }
        setBoneVisible(rightLeg, currentSlot == EquipmentSlot.LEGS);
        setBoneVisible(leftLeg, currentSlot == EquipmentSlot.LEGS);
        setBoneVisible(rightBoot, currentSlot == EquipmentSlot.FEET);
        setBoneVisible(leftBoot, currentSlot == EquipmentSlot.FEET);
    }

    protected void setBoneVisible(GeoBone bone, boolean visible) {
        if (bone != null) {
            bone.setHidden(!visible);
        }
    }
}
