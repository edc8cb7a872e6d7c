// Stand-in for Minecraft's Camera: position and rotation.
package net.minecraft;

public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);
    private float yaw;
    private float pitch;

    public class_243 method_19326() {
        return this.pos;
    }

    public float method_19330() {
        return this.yaw;
    }

    public float method_19329() {
        return this.pitch;
    }

    /**
     * Minecraft's camera instead follows its focused entity each frame.
     */
    public void set(double x, double y, double z, float yaw, float pitch) {
        this.pos = new class_243(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }
}
