/*
 * Adds a stealth line to client-side item tooltips for any item that implements
 * StealthValueProvider. onItemTooltip asks the item for a value for the hovered stack and the
 * event's entity, then skips values near zero. It builds the line through StealthUtils and skips
 * it if an equal line is already present. The line goes after the run of "attribute.modifier."
 * lines that follows the first "item.modifiers." header, or at the end when no header exists.
 */
package com.yourname.assassinsoath.event;

import com.yourname.assassinsoath.item.StealthValueProvider;
import com.yourname.assassinsoath.util.StealthUtils;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "assassinsoath", value = Dist.CLIENT)
public final class StealthTooltipHandler {
    private StealthTooltipHandler() {
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.m_41619_() || !(stack.m_41720_() instanceof StealthValueProvider provider)) {
            return;
        }

        float stealthValue = provider.getStealthValue(stack, event.getEntity());
        // Values within 0.0001 of zero, such as 0.00005 or -0.00005, count as no stealth and add
        // no line.
        if (Math.abs(stealthValue) <= 0.0001f) {
            return;
        }

        Component stealthComponent = StealthUtils.createAttributeComponent(stealthValue);
        if (stealthComponent == null) {
            return;
        }

        List<Component> tooltip = event.getToolTip();
        // The equality check keeps a second identical stealth line out if one is already in the
        // list.
        if (tooltip.stream().anyMatch(stealthComponent::equals)) {
            return;
        }

        // Place the stealth line after the existing attribute modifier lines, if any
        int headerIndex = findAttributeHeaderIndex(tooltip);
        if (headerIndex >= 0) {
            int insertIndex = headerIndex + 1;
            // Example: header at index 3, modifier lines at 4 and 5, plain text at 6, so the loop
            // stops at 6 and the stealth line lands there. If the run reaches the end, insertIndex
            // equals the size and add appends.
            while (insertIndex < tooltip.size() && isAttributeLine(tooltip.get(insertIndex))) {
                insertIndex++;
            }
            tooltip.add(insertIndex, stealthComponent);
        } else {
            tooltip.add(stealthComponent);
        }
    }

    /**
     * Returns the first matching index only; -1 sends the caller to the append branch.
     */
    private static int findAttributeHeaderIndex(List<Component> tooltip) {
        for (int i = 0; i < tooltip.size(); i++) {
            Component line = tooltip.get(i);
            if (isAttributeHeader(line)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isAttributeHeader(Component component) {
        // Only translatable lines carry a key, so literal text lines are never treated as a header
        // or a modifier line.
        if (!(component.m_214077_() instanceof TranslatableContents contents)) {
            return false;
        }

        String key = contents.m_237508_();
        return key != null && key.startsWith("item.modifiers.");
    }

    private static boolean isAttributeLine(Component component) {
        if (!(component.m_214077_() instanceof TranslatableContents contents)) {
            return false;
        }

        String key = contents.m_237508_();
        return key != null && key.startsWith("attribute.modifier.");
    }
}
