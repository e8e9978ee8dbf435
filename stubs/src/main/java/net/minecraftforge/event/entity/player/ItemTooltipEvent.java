// Stand-in for Forge's ItemTooltipEvent.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemTooltipEvent extends Event {
    private final ItemStack stack;
    private final Player player;
    private final List<Component> toolTip;

    /**
     * Takes no tooltip flag, so getFlags from Forge's event is absent.
     */
    public ItemTooltipEvent(ItemStack stack, Player player, List<Component> toolTip) {
        this.stack = stack;
        this.player = player;
        this.toolTip = toolTip;
    }

    public ItemStack getItemStack() { return stack; }

    public Player getEntity() { return player; }

    public List<Component> getToolTip() { return toolTip; }
}
