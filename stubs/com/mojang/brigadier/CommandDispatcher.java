// Stand-in for Brigadier's CommandDispatcher: splits the input on spaces and walks literals and arguments.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        Map<String, Object> arguments = new HashMap<>();
        next:
        for (String word : input.split(" +")) {
            for (ArgumentBuilder<S, ?> child : node.arguments) {
                Object value = child.requirement.test(source) ? child.parse(word) : null;
                if (value != null) {
                    arguments.put(child.name, value);
                    node = child;
                    continue next;
                }
            }
            throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
