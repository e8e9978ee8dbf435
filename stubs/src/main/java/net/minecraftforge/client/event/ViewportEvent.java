// Stand-in for Forge's ViewportEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ViewportEvent extends Event {
    public static class ComputeFov extends ViewportEvent {
        private final double fov;

        /**
         * Forge's event also has setFOV.
         */
        public ComputeFov(double fov) { this.fov = fov; }

        public double getFOV() { return fov; }
    }
}
