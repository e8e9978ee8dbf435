// Stand-in for Minecraft's BlockPos and its mutable cursor.
package net.minecraft.core;

public class BlockPos {
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() { return x; }

    public int m_123342_() { return y; }

    public int getZ() { return z; }

    public BlockPos m_7949_() { return new BlockPos(x, y, z); }

    @Override
    public boolean equals(Object other) { return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z; }

    @Override
    public int hashCode() { return (x * 31 + y) * 31 + z; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos m_122190_(BlockPos pos) {
            this.x = pos.x;
            this.y = pos.y;
            this.z = pos.z;
            return this;
        }

        public MutableBlockPos m_122173_(Direction direction) {
            this.y += direction.getStepY();
            return this;
        }
    }
}
