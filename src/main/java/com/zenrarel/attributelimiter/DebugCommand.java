package com.zenrarel.attributelimiter;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** {@code /attributelimiter debug rows <count>} and {@code /attributelimiter debug clear}, for operators. */
public final class DebugCommand {

    private DebugCommand() {
    }

    /** Registers the debug command. */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("attributelimiter")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("debug")
                        .then(Commands.literal("rows")
                                .then(Commands.argument("count", IntegerArgumentType.integer(1))
                                        .executes(context -> {
                                            int count = IntegerArgumentType.getInteger(context, "count");
                                            ServerPlayer player = context.getSource().getPlayerOrException();
                                            DebugState.forceRows(player.getUUID(), count);
                                            context.getSource().sendSuccess(() -> Component.translatable(
                                                    "commands.attributelimiter.debug.rows", count), false);
                                            return count;
                                        })))
                        .then(Commands.literal("clear")
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    DebugState.clear(player.getUUID());
                                    context.getSource().sendSuccess(() -> Component.translatable(
                                            "commands.attributelimiter.debug.clear"), false);
                                    return 1;
                                }))));
    }
}
