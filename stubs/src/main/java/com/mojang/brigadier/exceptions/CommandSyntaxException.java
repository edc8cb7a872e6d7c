// Stand-in for Brigadier's CommandSyntaxException.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message, String in, int at) {
        super(message + " at position " + at + ": " + (at > 10 ? "..." : "")
                + in.substring(Math.max(0, at - 10), at) + "<--[HERE]");
    }
}
