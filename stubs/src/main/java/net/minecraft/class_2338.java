// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public class class_2338 {
    private final int x;
    private final int y;
    private final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return this.x;
    }

    public int method_10264() {
        return this.y;
    }

    public int method_10260() {
        return this.z;
    }

    public class_2338 method_10084() {
        return new class_2338(this.x, this.y + 1, this.z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == this.x && p.y == this.y && p.z == this.z;
    }

    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }

    @Override
    public String toString() {
        return this.x + " " + this.y + " " + this.z;
    }
}
