// Stand-in for Minecraft's HumanoidModel.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    public final ModelPart head = new ModelPart("head", 0.0F, 0.0F, 0.0F);
    public final ModelPart body = new ModelPart("body", 0.0F, 0.0F, 0.0F);
    public final ModelPart f_102811_ = new ModelPart("right_arm", -5.0F, 2.0F, 0.0F);
    public final ModelPart f_102812_ = new ModelPart("left_arm", 5.0F, 2.0F, 0.0F);
    public final ModelPart f_102813_ = new ModelPart("right_leg", -1.9F, 12.0F, 0.0F);
    public final ModelPart f_102814_ = new ModelPart("left_leg", 1.9F, 12.0F, 0.0F);

    protected List<ModelPart> parts() {
        return new ArrayList<>(List.of(head, body, f_102811_, f_102812_, f_102813_, f_102814_));
    }

    /**
     * Returns visible parts' names instead of drawing them to a vertex buffer as Minecraft does.
     */
    public List<String> renderToBuffer() {
        return parts().stream().filter(part -> part.f_104207_).map(part -> part.name).toList();
    }
}
