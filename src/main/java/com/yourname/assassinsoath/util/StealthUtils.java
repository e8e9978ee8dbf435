/*
 * Sums stealth values from items that implement StealthValueProvider, turns the total into a
 * positive multiplier, and builds coloured tooltip lines. getStealthModifier calls
 * getTotalStealth, which asks getStealthValue for each stack; createAttributeComponent takes a
 * value it is given.
 */
package com.yourname.assassinsoath.util;

import com.yourname.assassinsoath.item.StealthValueProvider;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Handles calculations for stealth modifiers and attribute components.
 */
public final class StealthUtils {
    /**
     * Lower limit for the modifier, so it stays positive even when the items' values sum below
     * minus one.
     */
    private static final float MIN_MODIFIER = 0.1f;

    private StealthUtils() {
    }

    /**
     * Aggregates the stealth contributions of a player's armor and held items.
     */
    public static float getTotalStealth(Player player) {
        float stealth = 0.0f;
        // Adds every stack from m_6168_, then the two single stacks from m_21205_ and m_21206_
        // below.
        for (ItemStack stack : player.m_6168_()) {
            stealth += getStealthValue(stack, player);
        }
        stealth += getStealthValue(player.m_21205_(), player);
        stealth += getStealthValue(player.m_21206_(), player);
        return stealth;
    }

    /**
     * Returns one plus the total stealth, never below the minimum modifier.
     */
    public static float getStealthModifier(Player player) {
        float modifier = 1.0f + getTotalStealth(player);
        // A total of -1.5 gives -0.5, so 0.1 is returned; a total of 0.3 gives 1.3.
        return modifier <= 0.0f ? MIN_MODIFIER : Math.max(MIN_MODIFIER, modifier);
    }

    public static float getStealthValue(ItemStack stack, @Nullable LivingEntity wearer) {
        // Null stacks, and stacks for which m_41619_ is true, count as zero.
        if (stack == null || stack.m_41619_()) {
            return 0.0f;
        }
        // The wearer may be null and is passed on to the provider unchanged.
        if (stack.m_41720_() instanceof StealthValueProvider provider) {
            return provider.getStealthValue(stack, wearer);
        }
        return 0.0f;
    }

    /**
     * Creates a colored attribute line describing a stealth value, or null for zero.
     */
    @Nullable
    public static Component createAttributeComponent(float stealthValue) {
        // An exact zero gives no line, so callers must handle null.
        if (stealthValue == 0.0f) {
            return null;
        }
        double magnitude = Math.abs(stealthValue);
        Component attributeName = Component.m_237115_("attribute.assassinsoath.stealth");
        // Only the magnitude is formatted, and the key carries the sign: -0.25 uses the take key
        // with 0.25 and turns red.
        String key = stealthValue > 0 ? "attribute.modifier.plus.0" : "attribute.modifier.take.0";
        MutableComponent line = Component.m_237110_(key, ItemStack.f_41584_.format(magnitude), attributeName);
        ChatFormatting color = stealthValue > 0 ? ChatFormatting.BLUE : ChatFormatting.RED;
        return line.m_130940_(color);
    }
}
