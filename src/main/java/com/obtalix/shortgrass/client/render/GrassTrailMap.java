package com.obtalix.shortgrass.client.render;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_638;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11C;
import org.lwjgl.opengl.GL12C;

/**
 * A small RGBA texture around the camera where entities that move on the ground stamp their
 * direction (RG, 0.5 is none) and strength (B); stamps fade over time. The grid is aligned to
 * world texels, so a stamp stays where it was made while the camera moves.
 */
final class GrassTrailMap {
    static final int SIZE = 64;
    static final float WORLD_SIZE = 32f;
    private static final float TEXEL = WORLD_SIZE / SIZE;
    private static final float STAMP_RADIUS = 1.25f;
    // Strength left after one tick: a stamp halves in about two seconds.
    private static final float FADE_PER_TICK = 0.983f;
    private static final float MIN_MOVE = 0.01f;

    private static final float[] dirX = new float[SIZE * SIZE];
    private static final float[] dirZ = new float[SIZE * SIZE];
    private static final float[] strength = new float[SIZE * SIZE];
    private static final Map<class_1297, double[]> lastPositions = new WeakHashMap<>();
    private static final ByteBuffer pixels = BufferUtils.createByteBuffer(SIZE * SIZE * 4);
    private static int originTexelX;
    private static int originTexelZ;
    private static long lastTime = Long.MIN_VALUE;
    private static boolean hasTrail;
    private static int texture;

    private GrassTrailMap() {
    }

    static void update(class_638 world, double cameraX, double cameraZ) {
        recenter((int) Math.floor(cameraX / TEXEL) - SIZE / 2, (int) Math.floor(cameraZ / TEXEL) - SIZE / 2);
        long time = world.method_8510();
        if (lastTime != Long.MIN_VALUE && time > lastTime) {
            float fade = (float) Math.pow(FADE_PER_TICK, time - lastTime);
            for (int i = 0; i < strength.length; i++) {
                strength[i] *= fade;
            }
        }
        lastTime = time;
        for (class_1297 entity : world.method_18112()) {
            double[] last = lastPositions.put(entity, new double[] {entity.method_23317(), entity.method_23321()});
            if (last == null || !entity.method_24828()) {
                continue;
            }
            double dx = entity.method_23317() - last[0];
            double dz = entity.method_23321() - last[1];
            double moved = Math.sqrt(dx * dx + dz * dz);
            if (moved > MIN_MOVE) {
                stamp(entity.method_23317(), entity.method_23321(), (float) (dx / moved), (float) (dz / moved));
            }
        }
        upload();
    }

    static double originX() {
        return originTexelX * (double) TEXEL;
    }

    static double originZ() {
        return originTexelZ * (double) TEXEL;
    }

    static boolean hasTrail() {
        return hasTrail;
    }

    static int textureId() {
        return texture;
    }

    /** Whether the map covers any part of the given world-space square, so its blades can be trailed. */
    static boolean covers(double minX, double minZ, double size) {
        return minX + size > originX() && minZ + size > originZ()
                && minX < originX() + WORLD_SIZE && minZ < originZ() + WORLD_SIZE;
    }

    private static void recenter(int newX, int newZ) {
        int shiftX = newX - originTexelX;
        int shiftZ = newZ - originTexelZ;
        if (shiftX == 0 && shiftZ == 0) {
            return;
        }
        float[][] layers = {dirX, dirZ, strength};
        for (float[] layer : layers) {
            float[] old = layer.clone();
            for (int z = 0; z < SIZE; z++) {
                for (int x = 0; x < SIZE; x++) {
                    int oldX = x + shiftX;
                    int oldZ = z + shiftZ;
                    boolean inside = oldX >= 0 && oldZ >= 0 && oldX < SIZE && oldZ < SIZE;
                    layer[z * SIZE + x] = inside ? old[oldZ * SIZE + oldX] : 0f;
                }
            }
        }
        originTexelX = newX;
        originTexelZ = newZ;
    }

    private static void stamp(double worldX, double worldZ, float directionX, float directionZ) {
        int reach = (int) Math.ceil(STAMP_RADIUS / TEXEL);
        int centerX = (int) Math.floor(worldX / TEXEL) - originTexelX;
        int centerZ = (int) Math.floor(worldZ / TEXEL) - originTexelZ;
        for (int z = centerZ - reach; z <= centerZ + reach; z++) {
            for (int x = centerX - reach; x <= centerX + reach; x++) {
                if (x < 0 || z < 0 || x >= SIZE || z >= SIZE) {
                    continue;
                }
                double distance = Math.hypot((originTexelX + x + 0.5) * TEXEL - worldX, (originTexelZ + z + 0.5) * TEXEL - worldZ);
                float weight = (float) (1.0 - distance / STAMP_RADIUS);
                int i = z * SIZE + x;
                if (weight > strength[i]) {
                    // The newest pass sets the direction, so a path crossed later bends the new way.
                    strength[i] = weight;
                    dirX[i] = directionX;
                    dirZ[i] = directionZ;
                }
            }
        }
    }

    private static void upload() {
        hasTrail = false;
        for (int i = 0; i < strength.length; i++) {
            hasTrail |= strength[i] > 0.004f;
            pixels.put(i * 4, (byte) Math.round((dirX[i] * 0.5f + 0.5f) * 255f));
            pixels.put(i * 4 + 1, (byte) Math.round((dirZ[i] * 0.5f + 0.5f) * 255f));
            pixels.put(i * 4 + 2, (byte) Math.round(strength[i] * 255f));
            pixels.put(i * 4 + 3, (byte) 255);
        }
        if (texture == 0) {
            texture = GL11C.glGenTextures();
            GL11C.glBindTexture(GL11C.GL_TEXTURE_2D, texture);
            GL11C.glTexParameteri(GL11C.GL_TEXTURE_2D, GL11C.GL_TEXTURE_MIN_FILTER, GL11C.GL_LINEAR);
            GL11C.glTexParameteri(GL11C.GL_TEXTURE_2D, GL11C.GL_TEXTURE_MAG_FILTER, GL11C.GL_LINEAR);
            GL11C.glTexParameteri(GL11C.GL_TEXTURE_2D, GL11C.GL_TEXTURE_WRAP_S, GL12C.GL_CLAMP_TO_EDGE);
            GL11C.glTexParameteri(GL11C.GL_TEXTURE_2D, GL11C.GL_TEXTURE_WRAP_T, GL12C.GL_CLAMP_TO_EDGE);
        } else {
            GL11C.glBindTexture(GL11C.GL_TEXTURE_2D, texture);
        }
        GL11C.glTexImage2D(GL11C.GL_TEXTURE_2D, 0, GL11C.GL_RGBA8, SIZE, SIZE, 0, GL11C.GL_RGBA, GL11C.GL_UNSIGNED_BYTE, pixels);
        GL11C.glBindTexture(GL11C.GL_TEXTURE_2D, 0);
    }
}
