// Stand-in for Minecraft's chat Component.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    ComponentContents m_214077_();

    String getString();

    static MutableComponent m_237115_(String key) { return m_237110_(key); }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }

    /**
     * Same-text literals are unequal here, unlike Minecraft.
     */
    static MutableComponent literal(String text) { return new MutableComponent(() -> text); }
}
