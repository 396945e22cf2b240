/*
 * Adds an operator-only Brigadier command whose two leaves set or clear the caller's forced row
 * count in DebugState, keyed by the caller's UUID, and then echo a translatable confirmation. Both
 * leaves need a player as the source.
 */
package com.zenrarel.attributelimiter;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/** {@code /attributelimiter debug rows <count>} and {@code /attributelimiter debug clear}, for operators. */
public final class DebugCommand {

    private DebugCommand() {
    }

    /** Registers the debug command. */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires check on the root literal hides the whole tree from sources below
        // permission level 2. The integer(1) argument rejects counts under 1, so a forced row
        // count is always positive.
        dispatcher.register(Commands.literal("attributelimiter")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("debug")
                        .then(Commands.literal("rows").then(Commands.argument("count", IntegerArgumentType.integer(1))
                                .executes(context -> rows(context.getSource(), IntegerArgumentType.getInteger(context, "count")))))
                        .then(Commands.literal("clear").executes(context -> clear(context.getSource())))));
    }

    /** Forces the caller's limiter screen to the first {@code count} groups. */
    private static int rows(CommandSourceStack source, int count) throws CommandSyntaxException {
        // For a source that is not a player, such as the server console, getPlayerOrException
        // throws a CommandSyntaxException, and the command fails before any state changes.
        DebugState.forceRows(source.getPlayerOrException().getUUID(), count);
        source.sendSuccess(() -> Component.translatable("commands.attributelimiter.debug.rows", count), false);
        // The result is the row count itself, e.g. 5 for /attributelimiter debug rows 5.
        return count;
    }

    /** Lifts the caller's forced row count. */
    private static int clear(CommandSourceStack source) throws CommandSyntaxException {
        DebugState.clear(source.getPlayerOrException().getUUID());
        source.sendSuccess(() -> Component.translatable("commands.attributelimiter.debug.clear"), false);
        return 1;
    }
}
