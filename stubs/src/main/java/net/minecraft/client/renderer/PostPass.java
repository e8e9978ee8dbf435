// Stand-in for Minecraft's PostPass.
package net.minecraft.client.renderer;

public class PostPass {
    private final EffectInstance effect;

    public PostPass(EffectInstance effect) { this.effect = effect; }

    public EffectInstance m_110074_() { return effect; }
}
