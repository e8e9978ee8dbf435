// Stand-in for Minecraft's Camera.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private final Vec3 position;
    private final Entity entity;

    public Camera(Vec3 position, Entity entity) {
        this.position = position;
        this.entity = entity;
    }

    public Vec3 m_90583_() { return position; }

    public Entity m_90592_() { return entity; }
}
