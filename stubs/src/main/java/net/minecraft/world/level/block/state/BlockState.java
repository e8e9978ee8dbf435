// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    public static final BlockState AIR = new BlockState(0.0D);
    public static final BlockState STONE = new BlockState(1.0D);
    public static final BlockState SLAB = new BlockState(0.5D);

    private final VoxelShape shape;
    private final FluidState fluid;

    private BlockState(double height) {
        this.shape = new VoxelShape(height);
        // Every state here has an empty fluid, so fluid checks always find none.
        this.fluid = new FluidState(true);
    }

    public boolean m_60795_() { return this == AIR; }

    public FluidState m_60819_() { return fluid; }

    public VoxelShape m_60812_(Level level, BlockPos pos) { return shape; }
}
