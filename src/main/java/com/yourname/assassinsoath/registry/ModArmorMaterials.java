/*
 * Armor material enum whose getters index per-piece arrays by ArmorItem.Type ordinal, so each
 * array must hold four values in type order. Durability is the shared base table times the entry's
 * multiplier; defense is read straight from the entry's own array; the remaining getters return
 * constructor values or fixed library objects.
 */
package com.yourname.assassinsoath.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Cloth armor materials; the kimono takes leather's values. Per-piece values are in ArmorItem.Type
 * order: helmet, chestplate, leggings, boots.
 */
public enum ModArmorMaterials implements ArmorMaterial {
    /**
     * Worked durability: helmet 11 × 5 = 55, chestplate 80, leggings 75, boots 65.
     */
    KIMONO("assassinsoath:kimono", 5, new int[] {1, 3, 2, 1}, 15, 0.0F, 0.0F);

    /**
     * The game's base durability of each piece, multiplied by the material's multiplier.
     */
    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] defense;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    ModArmorMaterials(String name, int durabilityMultiplier, int[] defense, int enchantmentValue, float toughness,
            float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        // The array is kept as passed, not copied, so it must not be changed after construction.
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Ordinal lookup, e.g. chestplate, ordinal 1, gives 16 × 5 = 80.
        return BASE_DURABILITY[type.ordinal()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // Ordinal lookup into the entry's array, e.g. leggings, ordinal 2, gives 2.
        return defense[type.ordinal()];
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11678_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_151265_();
    }

    @Override
    public String m_6082_() {
        // Returned as given, namespace included.
        return name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
