package com.yourname.assassinsoath.item;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * An item that adds stealth while worn or held; a negative value lowers it.
 */
public interface StealthValueProvider {
    /**
     * The wearer may be null, so an implementation must be able to give a value from the stack
     * alone.
     */
    float getStealthValue(ItemStack stack, @Nullable LivingEntity wearer);
}
