// Stand-in for Forge's RenderPlayerEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class RenderPlayerEvent extends Event {
    private final Player player;
    private final PlayerRenderer renderer;

    protected RenderPlayerEvent(Player player, PlayerRenderer renderer) {
        this.player = player;
        this.renderer = renderer;
    }

    public Player getEntity() { return player; }

    public PlayerRenderer getRenderer() { return renderer; }

    /**
     * Not cancelable here, unlike Forge's Pre, whose cancelling skips rendering the player.
     */
    public static class Pre extends RenderPlayerEvent {
        public Pre(Player player, PlayerRenderer renderer) { super(player, renderer); }
    }

    public static class Post extends RenderPlayerEvent {
        public Post(Player player, PlayerRenderer renderer) { super(player, renderer); }
    }
}
