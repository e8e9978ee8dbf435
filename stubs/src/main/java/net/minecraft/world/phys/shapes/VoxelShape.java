// Stand-in for Minecraft's VoxelShape.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

/**
 * Only a full-width box; Minecraft's VoxelShape is abstract.
 */
public class VoxelShape {
    private final double height;

    public VoxelShape(double height) { this.height = height; }

    public boolean m_83281_() { return height <= 0.0D; }

    public double m_83297_(Direction.Axis axis) { return m_83281_() ? 0.0D : axis == Direction.Axis.Y ? height : 1.0D; }

    public boolean contains(double localX, double localY, double localZ) {
        return localY >= 0.0D && localY < height && localX >= 0.0D && localX < 1.0D && localZ >= 0.0D && localZ < 1.0D;
    }
}
