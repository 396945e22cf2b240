// Stand-in for Brigadier's ArgumentBuilder: a command tree node with children, a command and a requirement.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final String name;
    public final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    public Command<S> command;
    public Predicate<S> requirement = source -> true;

    protected ArgumentBuilder(String name) { this.name = name; }

    public abstract Object parse(String word) throws CommandSyntaxException;

    /**
     * Stores the builder itself, so later changes count; Brigadier's then builds the child node at
     * once.
     */
    public T then(ArgumentBuilder<S, ?> argument) { arguments.add(argument); return (T) this; }

    public T executes(Command<S> command) { this.command = command; return (T) this; }

    public T requires(Predicate<S> requirement) { this.requirement = requirement; return (T) this; }
}
