// Stand-in for Epic Fight's Skill.
package yesman.epicfight.skill;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only the registry name a builder supplies.
 */
public abstract class Skill {
    protected final ResourceLocation registryName;

    protected Skill(SkillBuilder<? extends Skill> builder) { this.registryName = builder.registryName; }

    public ResourceLocation getRegistryName() { return registryName; }

    @Override
    public String toString() { return registryName.toString(); }
}
