// Stand-in for Minecraft's Frustum: tests boxes against the view and projection planes.
package net.minecraft;

import org.joml.FrustumIntersection;
import org.joml.Matrix4f;

public class class_4604 {
    private final FrustumIntersection planes;
    private double x;
    private double y;
    private double z;

    public class_4604(Matrix4f positionMatrix, Matrix4f projectionMatrix) {
        this.planes = new FrustumIntersection(new Matrix4f(projectionMatrix).mul(positionMatrix));
    }

    public void method_23088(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean method_23093(class_238 box) {
        return this.planes.testAab((float) (box.minX - this.x), (float) (box.minY - this.y), (float) (box.minZ - this.z),
                (float) (box.maxX - this.x), (float) (box.maxY - this.y), (float) (box.maxZ - this.z));
    }
}
