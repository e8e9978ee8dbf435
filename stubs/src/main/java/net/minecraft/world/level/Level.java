// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public final boolean f_46443_;
    public final RandomSource random = new RandomSource();
    public final Map<BlockPos, BlockState> blocks;
    protected final List<Entity> entities = new ArrayList<>();

    protected Level(boolean clientSide, Map<BlockPos, BlockState> blocks) {
        this.f_46443_ = clientSide;
        this.blocks = blocks;
    }

    public boolean m_5776_() { return f_46443_; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos.m_7949_(), state); }

    /**
     * Always true here, even for an entity already in the list, while Minecraft refuses a
     * duplicate UUID.
     */
    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public List<Entity> entities() { return entities; }

    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 hit = firstPoint(context.getFrom(), context.getTo(), point -> {
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            return m_8055_(pos).m_60812_(this, pos).contains(point.f_82479_ - pos.getX(), point.f_82480_ - pos.m_123342_(),
                    point.f_82481_ - pos.getZ());
        });
        return new BlockHitResult(hit == null ? context.getTo() : hit, hit == null);
    }

    /** The first point, stepping 0.01 along the segment, that the test accepts; null if none does. */
    public static Vec3 firstPoint(Vec3 from, Vec3 to, Predicate<Vec3> test) {
        // Steps of 0.01 can pass a thin shape or corner that Minecraft's exact per-block trace
        // would hit.
        int steps = Math.max(1, (int) Math.ceil(Math.sqrt(to.m_82557_(from)) / 0.01D));
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            Vec3 point = from.add((to.f_82479_ - from.f_82479_) * t, (to.f_82480_ - from.f_82480_) * t, (to.f_82481_ - from.f_82481_) * t);
            if (test.test(point)) {
                return point;
            }
        }
        return null;
    }
}
