// Stand-in for Minecraft's PostPass: one pass of a post chain and its effect (m_110074_).
package net.minecraft.client.renderer;

public record PostPass(EffectInstance m_110074_) {
}
