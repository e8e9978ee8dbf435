// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public static final DecimalFormat f_41584_ = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }

    public Item m_41720_() { return m_41619_() ? null : item; }

    public int getCount() { return count; }

    public void m_41774_(int amount) { count -= amount; }

    /**
     * Only the name and, for armor, one defense line, shown even at 0; Minecraft also lists
     * toughness and enchantments and skips zero modifiers.
     */
    public List<Component> getTooltipLines(Player player) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.m_237115_(item.getDescriptionId()));
        if (item instanceof ArmorItem armor) {
            lines.add(Component.literal(""));
            lines.add(Component.m_237115_("item.modifiers." + armor.getEquipmentSlot().getName()).m_130940_(ChatFormatting.GRAY));
            lines.add(Component.m_237110_("attribute.modifier.plus.0", f_41584_.format(armor.getDefense()),
                    Component.m_237115_("attribute.name.generic.armor")).m_130940_(ChatFormatting.BLUE));
        }
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }
}
