// Stand-in for Minecraft's PlayerModel.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart f_103374_ = new ModelPart("left_sleeve", 5.0F, 2.0F, 0.0F);
    public final ModelPart f_103375_ = new ModelPart("right_sleeve", -5.0F, 2.0F, 0.0F);

    @Override
    protected List<ModelPart> parts() {
        List<ModelPart> parts = super.parts();
        // Adds only sleeves; Minecraft's also has jacket and pants layers.
        parts.addAll(List.of(f_103374_, f_103375_));
        return parts;
    }
}
