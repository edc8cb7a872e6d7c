// Stand-in for Brigadier's CommandSyntaxException.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String m, String in, int at) {
        super(m + " at position " + at + ": " + (at > 10 ? "..." : "")
                + in.substring(Math.max(0, at - 10), at) + "<--[HERE]");
    }
}
