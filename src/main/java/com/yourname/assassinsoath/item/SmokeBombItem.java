package com.yourname.assassinsoath.item;

import com.yourname.assassinsoath.entity.SmokeBombProjectile;
import com.yourname.assassinsoath.registry.ModParticleTypes;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Throwable smoke bomb. The server throws the projectile; the burst is sent from the server so
 * every client sees the same cloud.
 */
public class SmokeBombItem extends Item {
    public SmokeBombItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.m_5776_()) {
            SmokeBombProjectile bomb = new SmokeBombProjectile(level, player);
            bomb.m_37446_(stack);
            bomb.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(bomb);
        }
        // Creative players keep their bombs.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Bursts the smoke around pos: large clouds close in, small ones spread wider. Only a server
     * level sends particles; on the client this does nothing.
     */
    public static void explode(Level level, @Nullable LivingEntity owner, Vec3 pos) {
        // Both bursts are centred half a block above pos. The small cloud uses more particles (36
        // against 24) and a wider spread (2.0 by 1.0 against 1.2 by 0.6), with zero speed for
        // both.
        if (level instanceof ServerLevel server) {
            server.m_8767_(ModParticleTypes.SMOKE_BOMB.get(), pos.f_82479_, pos.f_82480_ + 0.5D, pos.f_82481_,
                    24, 1.2D, 0.6D, 1.2D, 0.0D);
            server.m_8767_(ModParticleTypes.SMOKE_BOMB_SMALL.get(), pos.f_82479_, pos.f_82480_ + 0.5D, pos.f_82481_,
                    36, 2.0D, 1.0D, 2.0D, 0.0D);
        }
    }
}
