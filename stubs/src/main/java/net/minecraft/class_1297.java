// Stand-in for Minecraft's Entity: a position and whether it stands on the ground.
package net.minecraft;

public class class_1297 {
    private double x;
    private double z;

    public double method_23317() {
        return this.x;
    }

    public double method_23321() {
        return this.z;
    }

    public boolean method_24828() {
        // Always true here, unlike Minecraft.
        return true;
    }

    public void setPos(double x, double z) {
        this.x = x;
        this.z = z;
    }
}
