/*
 * Hides four parts of the player model while a player wearing a haori chest piece is drawn, then
 * shows them again afterwards. The pre and post handlers run the same chest-slot test, so a hide
 * in pre is matched by a restore in post as long as the chest item is unchanged between the two
 * events. Other chest items leave the model untouched.
 */
package com.yourname.assassinsoath.client.event;

import com.yourname.assassinsoath.item.KimonoArmorItem;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "assassinsoath", value = Dist.CLIENT)
public final class KimonoRenderHandler {
    private KimonoRenderHandler() {
    }

    /**
     * Before a haori wearer renders, the four arm parts are hidden so the haori's sleeves stand in
     * for them.
     */
    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Item chestItem = event.getEntity().m_6844_(EquipmentSlot.CHEST).m_41720_();
        if (!(chestItem instanceof KimonoArmorItem kimono) || kimono.getPiece() != KimonoArmorItem.Piece.HAORI) {
            return;
        }
        setArmsVisible(event.getRenderer().m_7200_(), false);
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        // The renderer's model is shared by every player it draws, so the parts must be turned
        // back on here or later players would render without them.
        Item chestItem = event.getEntity().m_6844_(EquipmentSlot.CHEST).m_41720_();
        if (!(chestItem instanceof KimonoArmorItem kimono) || kimono.getPiece() != KimonoArmorItem.Piece.HAORI) {
            return;
        }
        setArmsVisible(event.getRenderer().m_7200_(), true);
    }

    /**
     * Sets the same visibility flag on the four parts named in the pre handler's doc comment.
     */
    private static void setArmsVisible(PlayerModel<?> model, boolean visible) {
        model.f_102812_.f_104207_ = visible;
        model.f_102811_.f_104207_ = visible;
        model.f_103374_.f_104207_ = visible;
        model.f_103375_.f_104207_ = visible;
    }
}
