// Stand-in for Minecraft's GameRenderer.
package net.minecraft.client.renderer;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

public class GameRenderer {
    private static final Logger LOGGER = LogUtils.getLogger();

    private PostChain postEffect;

    public void m_109128_(ResourceLocation location) {
        postEffect = null;
        try {
            postEffect = new PostChain(location);
        } catch (Exception e) {
            LOGGER.warn("Failed to load shader: {}", location, e);
        }
    }

    public void m_109086_() { postEffect = null; }

    public PostChain currentEffect() { return postEffect; }
}
