// Stand-in for Brigadier's CommandSyntaxException: a parse error with where it happened in the line.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        int from = Math.max(0, this.cursor - 10);
        return super.getMessage() + " at position " + this.cursor + ": " + (from > 0 ? "..." : "")
                + this.input.substring(from, this.cursor) + "<--[HERE]";
    }
}
