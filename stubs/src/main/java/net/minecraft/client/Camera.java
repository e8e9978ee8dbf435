// Stand-in for Minecraft's Camera: where it is (m_90583_) and whom it follows (m_90592_).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record Camera(Vec3 m_90583_, Entity m_90592_) {
}
