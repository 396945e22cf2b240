/*
 * Defines an item that, when used on the server side, opens the limiter screen for the player
 * using it; the client side only reports success.
 */
package com.zenrarel.attributelimiter.item;

import com.zenrarel.attributelimiter.net.LimitsManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The Limiter Token: using it opens the limiter screen. */
public class LimiterTokenItem extends Item {

    public LimiterTokenItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // use runs on both logical sides, and only the server one holds a ServerPlayer, so the
        // screen is opened once.
        if (player instanceof ServerPlayer serverPlayer) {
            LimitsManager.openScreenFor(serverPlayer);
        }
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server, and returns the held
        // stack unchanged.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
