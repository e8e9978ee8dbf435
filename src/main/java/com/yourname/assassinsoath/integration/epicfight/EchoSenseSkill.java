package com.yourname.assassinsoath.integration.epicfight;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;

/**
 * Base Echo Sense skill implemented using Epic Fight's skill system.
 */
public class EchoSenseSkill extends Skill {
    /**
     * Passes the builder straight to Epic Fight's Skill; this class adds no behaviour of its own.
     */
    public EchoSenseSkill(SkillBuilder<? extends Skill> builder) {
        super(builder);
    }
}
