// Stand-in for Minecraft's ModelPart.
package net.minecraft.client.model.geom;

public class ModelPart {
    /**
     * Minecraft's ModelPart stores no name.
     */
    public final String name;
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public boolean f_104207_ = true;

    public ModelPart(String name, float x, float y, float z) {
        this.name = name;
        this.f_104200_ = x;
        this.f_104201_ = y;
        this.f_104202_ = z;
    }
}
