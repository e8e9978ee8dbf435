// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    /**
     * Colour is the only style kept; Minecraft also keeps siblings and other formatting.
     */
    private ChatFormatting color;

    public MutableComponent(ComponentContents contents) { this.contents = contents; }

    @Override
    public ComponentContents m_214077_() { return contents; }

    public MutableComponent m_130940_(ChatFormatting color) {
        this.color = color;
        return this;
    }

    public ChatFormatting getColor() { return color; }

    @Override
    public String getString() { return contents.resolve(); }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent component && component.contents.equals(contents) && component.color == color;
    }

    @Override
    public int hashCode() { return Objects.hash(contents, color); }
}
