/*
 * Rendering tests for the GeckoLib armor. Each test starts a fresh Host, equips the hat and the
 * three kimono pieces, and renders the player through the host's player renderer, which returns
 * the names of the parts drawn for each slot and for the player. The tests check which bones each
 * slot draws, that the leg cloth follows a leg part, that a haori hides the player's arms only
 * during its own render, and that a model without cloth bones still renders.
 */
package com.yourname.assassinsoath;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.assassinsoath.client.model.KimonoArmorModel;
import com.yourname.assassinsoath.client.renderer.KimonoArmorRenderer;
import com.yourname.assassinsoath.item.KimonoArmorItem;
import com.yourname.assassinsoath.registry.ModArmorMaterials;
import com.yourname.assassinsoath.registry.ModItems;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.model.GeoModel;
import standin.Host;

class ArmorTest {
    private Host host;
    private PlayerModel<Player> model;

    @BeforeEach
    void setUp() throws Exception {
        host = Host.start();
        // The same model the renderer draws with, so part changes made here are seen by the next
        // render.
        model = host.mc.playerRenderer.m_7200_();
        // Map.of order does not matter because each slot is set only once.
        Map.of(EquipmentSlot.HEAD, ModItems.SANDOGASA_HAT, EquipmentSlot.CHEST, ModItems.HAORI, EquipmentSlot.LEGS, ModItems.HAKAMA,
                EquipmentSlot.FEET, ModItems.GETA).forEach((slot, item) -> host.player.setItemSlot(slot, new ItemStack(item.get())));
    }

    @Test
    void eachSlotShowsOnlyItsBonesAndTheLegClothFollowsTheLegs() {
        // Moves this part's f_104201_ from 12 to 10; the left cloth's expected y of 2.0 below
        // matches that 2-unit shift, while the right cloth stays at 0.
        model.f_102814_.f_104201_ = 10.0F;
        Map<String, List<String>> drawn = host.mc.playerRenderer.render(host.player);
        // Put back before any assertion can fail, so the model is left as it was found.
        model.f_102814_.f_104201_ = 12.0F;
        assertEquals(List.of("armorHead"), drawn.get("head"));
        assertEquals(List.of("armorBody", "armorRightArm", "armorLeftArm"), drawn.get("chest"));
        // The cloth bones belong to the legs slot and are drawn after both legs.
        assertEquals(List.of("armorRightLeg", "armorLeftLeg", "armorLeftLegCloth", "armorRightLegCloth"), drawn.get("legs"));
        assertEquals(List.of("armorRightBoot", "armorLeftBoot"), drawn.get("feet"));
        ItemStack legs = host.player.m_6844_(EquipmentSlot.LEGS);
        // Asks the legs item's client extension for its armor model; the cast holds only if that
        // model is a KimonoArmorRenderer.
        KimonoArmorRenderer renderer = (KimonoArmorRenderer) IClientItemExtensions.of(legs)
                .getHumanoidArmorModel(host.player, legs, EquipmentSlot.LEGS, model);
        assertArrayEquals(new float[] {-0.1F, 2.0F, 0.0F}, renderer.getGeoModel().getBone("armorLeftLegCloth").get().getPosition(), 1.0E-6F);
        assertArrayEquals(new float[] {0.1F, 0.0F, 0.0F}, renderer.getGeoModel().getBone("armorRightLegCloth").get().getPosition(), 1.0E-6F);
    }

    @Test
    void aHaoriHidesThePlayersArmsOnlyWhileItRendersAndOtherChestItemsLeaveThemAlone() {
        // With the haori worn, the player's own arm and sleeve parts are left out of the draw.
        assertEquals(List.of("head", "body", "right_leg", "left_leg"), host.mc.playerRenderer.render(host.player).get("player"));
        // After the render, the four parts' f_104207_ flags are all true again, so the hiding
        // lasts only for the render.
        assertTrue(model.f_102811_.f_104207_ && model.f_102812_.f_104207_ && model.f_103374_.f_104207_ && model.f_103375_.f_104207_);
        // A chest item of the same material that is not a KimonoArmorItem, showing that the arm
        // hiding belongs to the haori and not to the material.
        Item plainChest = new ArmorItem(ModArmorMaterials.KIMONO, ArmorItem.Type.CHESTPLATE, new Item.Properties());
        host.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(plainChest));
        // With the flag turned off by hand, a render with the plain chest must neither draw
        // left_arm nor turn the flag back on.
        model.f_102812_.f_104207_ = false;
        assertFalse(host.mc.playerRenderer.render(host.player).get("player").contains("left_arm"));
        assertFalse(model.f_102812_.f_104207_);
        model.f_102812_.f_104207_ = true;
        // Once the flag is restored, arms and sleeves are drawn again.
        assertTrue(host.mc.playerRenderer.render(host.player).get("player").containsAll(List.of("right_arm", "left_sleeve")));
    }

    @Test
    void aKimonoModelWithoutClothBonesStillRenders() {
        // Points the kimono model at the hat's geometry, which has no leg cloth bones.
        GeoModel<KimonoArmorItem> noCloth = new KimonoArmorModel() {
            @Override
            public ResourceLocation getModelResource(KimonoArmorItem animatable) {
                return new ResourceLocation("assassinsoath", "geo/sandogasa.geo.json");
            }
        };
        KimonoArmorRenderer renderer = new KimonoArmorRenderer() {
            @Override
            public GeoModel<KimonoArmorItem> getGeoModel() {
                return noCloth;
            }
        };
        renderer.prepForRender(host.player, host.player.m_6844_(EquipmentSlot.LEGS), EquipmentSlot.LEGS, model);
        // No exception is thrown, and only the two leg bones are drawn.
        assertEquals(List.of("armorRightLeg", "armorLeftLeg"), renderer.renderToBuffer());
    }
}
