package com.mojang.brigadier;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandDispatcherTest {
    private final CommandDispatcher<List<String>> dispatcher = new CommandDispatcher<>();
    private final List<String> ran = new ArrayList<>();

    // The shape of ShortGrassFabric's tree: literals, a bounded int beside literals, a float, a greedy id.
    CommandDispatcherTest() {
        this.dispatcher.register(lit("gg")
                .then(lit("wind")
                        .then(lit("direction").then(arg("degrees", FloatArgumentType.floatArg())
                                .executes(c -> Math.round(FloatArgumentType.getFloat(c, "degrees")))))
                        .then(arg("speed", IntegerArgumentType.integer(0, 500)).executes(c -> {
                            c.getSource().add("speed");
                            return IntegerArgumentType.getInteger(c, "speed");
                        })))
                .then(lit("add").then(arg("block", StringArgumentType.greedyString())
                        .suggests((c, b) -> {
                            List.of("minecraft:oak_log", "minecraft:stone", "minecraft:short_grass").stream()
                                    .filter(id -> id.startsWith(b.getRemainingLowerCase())).forEach(b::suggest);
                            return b.buildFuture();
                        })
                        .executes(c -> c.getSource().add(StringArgumentType.getString(c, "block")) ? 1 : 0))));
    }

    private static LiteralArgumentBuilder<List<String>> lit(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    private static <T> RequiredArgumentBuilder<List<String>, T> arg(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    private String error(String line) {
        return assertThrows(CommandSyntaxException.class, () -> this.dispatcher.execute(line, this.ran)).getMessage();
    }

    private List<String> tab(String line) {
        return this.dispatcher.getCompletionSuggestions(this.dispatcher.parse(line, this.ran)).join()
                .getList().stream().map(Suggestion::getText).toList();
    }

    @Test
    void runsCommandsWithTypedArguments() throws CommandSyntaxException {
        assertEquals(250, this.dispatcher.execute("gg wind 250", this.ran));
        assertEquals(-45, this.dispatcher.execute("gg wind direction -44.6", this.ran));
        assertEquals(1, this.dispatcher.execute("gg add minecraft:oak log", this.ran));
        assertEquals(List.of("speed", "minecraft:oak log"), this.ran);
    }

    @Test
    void refusesBadLinesWithoutRunningAnything() {
        assertEquals("Integer must not be more than 500, found 501 at position 8: gg wind <--[HERE]", this.error("gg wind 501"));
        assertTrue(this.error("gg wind direction NaN").startsWith("Invalid float 'NaN' at position 18"));
        assertTrue(this.error("gg wind").startsWith("Unknown or incomplete command"));
        assertTrue(this.error("nope").startsWith("Unknown or incomplete command"));
        assertTrue(this.error("gg nope").startsWith("Incorrect argument for command at position 3"));
        assertTrue(this.ran.isEmpty());
    }

    @Test
    void suggestsForPartialLines() {
        assertEquals(List.of("add", "wind"), this.tab("gg "));
        assertEquals(List.of("wind"), this.tab("gg w"));
        assertEquals(List.of("minecraft:short_grass", "minecraft:stone"), this.tab("gg add MINECRAFT:S"));
        assertEquals(List.of(), this.tab("gg wind 5"));
    }
}
