// Stand-in for the Minecraft client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

public class Minecraft {
    private static Minecraft instance;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public GameRenderer f_91063_ = new GameRenderer();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final PlayerRenderer playerRenderer = new PlayerRenderer();
    public boolean paused;
    private final Window window;

    public Minecraft(Window window) {
        this.window = window;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    public boolean m_91104_() { return paused; }

    public Window m_91268_() { return window; }
}
