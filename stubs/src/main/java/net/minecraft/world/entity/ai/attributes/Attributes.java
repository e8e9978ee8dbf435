// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    /**
     * Default 0.1 here, where Minecraft's is 0.7.
     */
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.1D);

    private Attributes() {
    }
}
