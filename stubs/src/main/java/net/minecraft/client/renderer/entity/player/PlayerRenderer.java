// Stand-in for Minecraft's PlayerRenderer.
package net.minecraft.client.renderer.entity.player;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer {
    private final PlayerModel<Player> model = new PlayerModel<>();

    public PlayerModel<Player> m_7200_() { return model; }

    /** What was drawn: the player's parts under "player", then each armor slot's parts or bones. */
    public Map<String, List<String>> render(Player player) {
        Map<String, List<String>> drawn = new LinkedHashMap<>();
        // Cancelling Pre is ignored here; Forge skips drawing the player when it is cancelled.
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this));
        drawn.put("player", model.renderToBuffer());
        for (EquipmentSlot slot : List.of(EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD)) {
            ItemStack stack = player.m_6844_(slot);
            // Any ArmorItem draws, without Minecraft's check that its slot matches.
            if (stack.m_41720_() instanceof ArmorItem) {
                HumanoidModel<?> armor = IClientItemExtensions.of(stack).getHumanoidArmorModel(player, stack, slot, model);
                drawn.put(slot.getName(), armor.renderToBuffer());
            }
        }
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this));
        return drawn;
    }
}
