// Stand-in for Brigadier's dispatcher: literals only, a command line run by its first word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, Command<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.literal, command.command);
    }

    /** Runs the command that the first word names; false when no such command is registered. */
    public boolean execute(String input, S source) {
        // Words after the first are ignored, whereas Brigadier rejects input it can't parse.
        Command<S> command = commands.get(input.split(" ")[0]);
        if (command == null) {
            return false;
        }
        command.run(new CommandContext<>(source));
        return true;
    }
}
