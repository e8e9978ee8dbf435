// Stand-in for Epic Fight's SkillBuilder.
package yesman.epicfight.skill;

import net.minecraft.resources.ResourceLocation;

/**
 * Records a registry name for a skill to read.
 */
public class SkillBuilder<T extends Skill> {
    protected ResourceLocation registryName;

    public SkillBuilder<T> setRegistryName(ResourceLocation registryName) {
        this.registryName = registryName;
        return this;
    }
}
