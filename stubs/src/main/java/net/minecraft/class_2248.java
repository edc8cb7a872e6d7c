// Stand-in for Minecraft's Block: a registered block with its states (double plants have two halves).
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState;
    private final class_2680 upperState;

    public class_2248(boolean doublePlant) {
        this.defaultState = new class_2680(this, doublePlant ? "half=lower" : "");
        this.upperState = doublePlant ? new class_2680(this, "half=upper") : null;
    }

    public class_2680 method_9564() {
        return this.defaultState;
    }

    public class_2680 upperState() {
        return this.upperState;
    }
}
