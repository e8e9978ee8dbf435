/*
 * Checks the stealth bonus of the mod's clothing from three sides: the tooltip of a stealth item,
 * StealthUtils' sum over a player's equipment, and what posting an ItemTooltipEvent does to an
 * existing tooltip list. Every test starts from a fresh Host and its player.
 */
package com.yourname.assassinsoath;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.assassinsoath.registry.ModItems;
import com.yourname.assassinsoath.util.StealthUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class StealthTest {
    private Host host;

    @BeforeEach
    void setUp() throws Exception { host = Host.start(); }

    private static List<String> text(List<Component> lines) { return lines.stream().map(Component::getString).toList(); }

    @Test
    void theHaorisTooltipShowsABlueStealthLineAfterItsArmorLine() {
        List<Component> lines = new ItemStack(ModItems.HAORI.get()).getTooltipLines(host.player);
        // The stealth line comes fifth, right after "+3 Armor", and only it is checked for colour.
        assertEquals(List.of("Haori", "", "When on Body:", "+3 Armor", "+0.35 Stealth"), text(lines));
        assertEquals(ChatFormatting.BLUE, ((MutableComponent) lines.get(4)).getColor());
    }

    @Test
    void aPlayersStealthSumsWornAndHeldGear() {
        Map.of(EquipmentSlot.HEAD, ModItems.SANDOGASA_HAT, EquipmentSlot.CHEST, ModItems.HAORI, EquipmentSlot.LEGS, ModItems.HAKAMA,
                EquipmentSlot.FEET, ModItems.GETA).forEach((slot, item) -> host.player.setItemSlot(slot, new ItemStack(item.get())));
        // Hat, haori, hakama and geta sum to 0.85; the modifier is one plus that total, 1.85.
        assertEquals(0.85F, StealthUtils.getTotalStealth(host.player), 1.0E-6F);
        assertEquals(1.85F, StealthUtils.getStealthModifier(host.player), 1.0E-6F);
        host.player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(ModItems.GETA.get()));
        // A geta held in the offhand adds its 0.2 again (1.05 - 0.85), so held items count too.
        assertEquals(1.05F, StealthUtils.getTotalStealth(host.player), 1.0E-6F);
    }

    @Test
    void theLineGoesAfterTheAttributeBlockOrAtTheEndOnceAndOnlyForStealthGear() {
        ItemStack haori = new ItemStack(ModItems.HAORI.get());
        List<Component> lines = new ArrayList<>(List.of(Component.m_237115_("item.modifiers.chest"),
                Component.m_237110_("attribute.modifier.plus.0", "3", Component.m_237115_("attribute.name.generic.armor")),
                Component.literal("Worn by the oath")));
        // Posted twice on purpose: the stealth line must still appear only once.
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(haori, host.player, lines));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(haori, host.player, lines));
        // Inserted straight after the armor modifier, ahead of the trailing lore line.
        assertEquals(List.of("When on Body:", "+3 Armor", "+0.35 Stealth", "Worn by the oath"), text(lines));
        List<Component> bare = new ArrayList<>(List.of(Component.literal("Haori")));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(haori, host.player, bare));
        // With no attribute block the line goes at the end.
        assertEquals(List.of("Haori", "+0.35 Stealth"), text(bare));
        // The hat's tooltip gets no stealth line.
        assertEquals(List.of("Sandogasa Hat", "", "When on Head:", "+1 Armor"),
                text(new ItemStack(ModItems.SANDOGASA_HAT.get()).getTooltipLines(host.player)));
    }
}
