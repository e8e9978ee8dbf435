/*
 * Leaves alternating left and right footprint particles under living entities on the client. On
 * each end-phase client tick it walks the level's entities and keeps a small per-UUID state for
 * each one that passes the filter. States for entities not seen that tick are pruned, and all
 * states are cleared when no level is loaded. updateEntity uses that state to decide whether a
 * print is due, spawnFootprint places it to one side of the body and a little ahead of it, and
 * adjustToGround finds the block the print rests on.
 */
package com.yourname.assassinsoath.client;

import com.yourname.assassinsoath.config.FootprintConfig;
import com.yourname.assassinsoath.registry.ModParticleTypes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "assassinsoath", value = Dist.CLIENT)
public final class FootprintClientHandler {
    /**
     * Per-entity footprint state keyed by UUID, read and written only from the client tick handler
     * below.
     */
    private static final Map<UUID, FootprintState> STATES = new HashMap<>();

    private FootprintClientHandler() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase runs, so each tick is handled once.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        // With no level loaded, every tracked state is dropped so nothing carries over into the
        // next level.
        if (level == null) {
            STATES.clear();
            return;
        }
        // Holds the UUIDs of entities that pass the filter this tick; blacklisted types are
        // collected too, though they never get a state.
        Set<UUID> activeEntities = new HashSet<>();
        for (Entity entity : level.m_104735_()) {
            if (!(entity instanceof LivingEntity living) || !living.m_6084_() || entity.m_5833_()) {
                continue;
            }
            activeEntities.add(living.m_20148_());
            updateEntity(level, living);
        }
        // Drops state for entities that are gone or were filtered out this tick.
        STATES.keySet().removeIf(uuid -> !activeEntities.contains(uuid));
    }

    private static void updateEntity(ClientLevel level, LivingEntity entity) {
        ResourceLocation typeId = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_());
        // A null id or a blacklisted type skips the entity before any state is created.
        if (typeId == null || FootprintConfig.isBlacklisted(typeId)) {
            return;
        }
        FootprintState state = STATES.computeIfAbsent(entity.m_20148_(), uuid -> new FootprintState());
        boolean onGround = entity.m_20096_();
        // The cooldown counts down on every tick, including ticks in the air, and before the
        // ground check. If it is set to 8 at tick T, it reaches 0 at tick T+8 and a print may come
        // then.
        if (state.cooldown > 0) {
            state.cooldown--;
        }
        Vec3 velocity = entity.m_20184_();
        boolean movingHorizontally = velocity.m_165925_() > 0.001D;
        // landing is true only on the first tick back on the ground. wasOnGround is updated before
        // the early returns, so a landing that happens during the cooldown never counts
        // afterwards.
        boolean landing = !state.wasOnGround && onGround;
        state.wasOnGround = onGround;
        if (!onGround || state.cooldown > 0) {
            return;
        }
        // An entity that isn't moving horizontally leaves a print only on the tick it lands.
        if (!movingHorizontally && !landing) {
            return;
        }
        // An entity that meets any of these three checks gets no print.
        if (entity.m_20071_() || entity.m_6069_() || entity.m_20159_()) {
            return;
        }
        spawnFootprint(level, entity, state);
    }

    private static void spawnFootprint(ClientLevel level, LivingEntity entity, FootprintState state) {
        double baseX = entity.m_20185_();
        double baseY = entity.m_20186_();
        double baseZ = entity.m_20189_();
        float bodyYaw = entity.f_20883_;
        // Converts the yaw from degrees to radians. On the XZ plane, forward is (-sin, cos) and
        // right is (cos, sin), so at yaw 0 forward is +Z and right is +X.
        float yawRad = bodyYaw * ((float) Math.PI / 180F);
        double forwardX = -Mth.m_14031_(yawRad);
        double forwardZ = Mth.m_14089_(yawRad);
        double rightX = Mth.m_14089_(yawRad);
        double rightZ = Mth.m_14031_(yawRad);
        // Alternates sides: nextLeft true gives -0.22 along the right vector and false gives
        // +0.22.
        double lateralOffset = 0.22D * (state.nextLeft ? -1.0D : 1.0D);
        // Moves the print ahead of the body; an entity value of 0.6 gives an offset of 0.15 + 0.06
        // = 0.21.
        double forwardOffset = 0.15D + entity.m_20205_() * 0.1D;
        double footX = baseX + rightX * lateralOffset + forwardX * forwardOffset;
        double footZ = baseZ + rightZ * lateralOffset + forwardZ * forwardOffset;
        // Probes 0.1 below the feet so the search starts in the block under the entity rather than
        // the cell it stands in.
        BlockPos targetPos = BlockPos.m_274561_(footX, baseY - 0.1D, footZ);
        targetPos = adjustToGround(level, targetPos);
        // If no suitable block lies within three cells down, there is no print.
        if (targetPos == null) {
            return;
        }
        BlockState blockState = level.m_8055_(targetPos);
        FluidState fluidState = blockState.m_60819_();
        if (!fluidState.m_76178_()) {
            return;
        }
        VoxelShape shape = blockState.m_60812_(level, targetPos);
        // Rests the print on top of the block's shape. A full block at y 64 gives 65.0005, and a
        // shape topping out at 0.5 gives 64.5005; the extra 0.0005 lifts the print just off the
        // face.
        double shapeHeight = shape.m_83281_() ? 0.0D : shape.m_83297_(Direction.Axis.Y);
        double footY = targetPos.m_123342_() + shapeHeight + 0.0005D;
        if (shapeHeight <= 0.0D) {
            footY = targetPos.m_123342_() + 0.0005D;
        }
        double scale = entity.m_20205_();
        // The three velocity slots carry forwardX, the scale and forwardZ rather than a motion.
        level.m_7106_(ModParticleTypes.FOOTPRINT.get(), footX, footY, footZ, forwardX, scale, forwardZ);
        state.nextLeft = !state.nextLeft;
        // After a print, the side flips and the cooldown restarts at 5, 12 or 8 ticks, depending
        // on the two entity checks in that order.
        state.cooldown = entity.m_20142_() ? 5 : entity.m_6047_() ? 12 : 8;
    }

    /**
     * Checks the start cell and the two cells below it, top down. It returns the first block that
     * passes the first check, has a non-empty shape and passes the fluid test, or null after three
     * misses.
     */
    private static BlockPos adjustToGround(Level level, BlockPos initialPos) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos().m_122190_(initialPos);
        for (int i = 0; i < 3; i++) {
            BlockState state = level.m_8055_(cursor);
            if (!state.m_60795_()) {
                VoxelShape shape = state.m_60812_(level, cursor);
                if (!shape.m_83281_() && state.m_60819_().m_76178_()) {
                    return cursor.m_7949_();
                }
            }
            cursor.m_122173_(Direction.DOWN);
        }
        return null;
    }

    /**
     * A fresh state counts as grounded, so a newly seen entity doesn't register a landing, and its
     * first print goes on the nextLeft side.
     */
    private static final class FootprintState {
        private int cooldown;
        private boolean wasOnGround;
        private boolean nextLeft;

        private FootprintState() {
            this.cooldown = 0;
            this.wasOnGround = true;
            this.nextLeft = true;
        }
    }
}
