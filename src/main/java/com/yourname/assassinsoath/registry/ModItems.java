/*
 * Deferred item register whose five entries are created once AssassinsOath attaches ITEMS to the
 * mod bus; LoadingTest checks that the namespace holds exactly these ids. Each supplier builds a
 * fresh Item.Properties, and ArmorTest reads the four armor handles to fill every armor slot.
 */
package com.yourname.assassinsoath.registry;

import com.yourname.assassinsoath.item.KimonoArmorItem;
import com.yourname.assassinsoath.item.SandogasaHatItem;
import com.yourname.assassinsoath.item.SmokeBombItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "assassinsoath");

    /**
     * The smoke bomb passes 16 to m_41487_; the armor entries keep default properties.
     */
    public static final RegistryObject<Item> SMOKE_BOMB = ITEMS.register("smoke_bomb",
            () -> new SmokeBombItem(new Item.Properties().m_41487_(16)));
    /**
     * The three cloth pieces share one class, and the Piece constant tells them apart.
     */
    public static final RegistryObject<Item> HAORI = ITEMS.register("haori",
            () -> new KimonoArmorItem(KimonoArmorItem.Piece.HAORI, new Item.Properties()));
    public static final RegistryObject<Item> HAKAMA = ITEMS.register("hakama",
            () -> new KimonoArmorItem(KimonoArmorItem.Piece.HAKAMA, new Item.Properties()));
    public static final RegistryObject<Item> GETA = ITEMS.register("geta",
            () -> new KimonoArmorItem(KimonoArmorItem.Piece.GETA, new Item.Properties()));
    public static final RegistryObject<Item> SANDOGASA_HAT = ITEMS.register("sandogasa_hat",
            () -> new SandogasaHatItem(new Item.Properties()));

    private ModItems() {
    }
}
