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
    /**
     * 64 texels over 32 blocks makes each texel half a block.
     */
    static final int SIZE = 64;
    static final float WORLD_SIZE = 32f;
    private static final float TEXEL = WORLD_SIZE / SIZE;
    private static final float STAMP_RADIUS = 1.25f;
    // Strength left after one tick: a stamp halves in about two seconds.
    private static final float FADE_PER_TICK = 0.983f;

    // Per texel: direction x, direction z, strength.
    private static float[] cells = new float[SIZE * SIZE * 3];
    /**
     * Weak keys mean entities that are gone are not kept alive. An entity's first sighting only
     * records its position.
     */
    private static final Map<class_1297, double[]> lastPositions = new WeakHashMap<>();
    private static final ByteBuffer pixels = BufferUtils.createByteBuffer(SIZE * SIZE * 4);
    private static int originTexelX;
    private static int originTexelZ;
    /**
     * A sentinel for the first update, which does not fade.
     */
    private static long lastTime = Long.MIN_VALUE;
    private static boolean hasTrail;
    private static int texture;

    private GrassTrailMap() {
    }

    static void update(class_638 world, double cameraX, double cameraZ) {
        // The origin puts the camera on the centre texel. Camera X 10 gives texel 20 - 32 = -12,
        // so the origin X is -6.
        recenter((int) Math.floor(cameraX / TEXEL) - SIZE / 2, (int) Math.floor(cameraZ / TEXEL) - SIZE / 2);
        long time = world.method_8510();
        // One fade covers all elapsed ticks, so 40 ticks leaves about 0.5. A clock that stood
        // still or went back does not fade.
        float fade = lastTime == Long.MIN_VALUE ? 1f : (float) Math.pow(FADE_PER_TICK, Math.max(0, time - lastTime));
        lastTime = time;
        // Only strength, every third value, fades. Direction is kept.
        for (int i = 2; i < cells.length; i += 3) {
            cells[i] *= fade;
        }
        for (class_1297 entity : world.method_18112()) {
            double[] last = lastPositions.put(entity, new double[] {entity.method_23317(), entity.method_23321()});
            if (last != null && entity.method_24828()) {
                double dx = entity.method_23317() - last[0];
                double dz = entity.method_23321() - last[1];
                double moved = Math.sqrt(dx * dx + dz * dz);
                // Tiny moves are skipped so a near-zero vector is never normalised.
                if (moved > 0.01) {
                    stamp(entity.method_23317(), entity.method_23321(), (float) (dx / moved), (float) (dz / moved));
                }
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
        return minX + size > originX() && minZ + size > originZ() && minX < originX() + WORLD_SIZE && minZ < originZ() + WORLD_SIZE;
    }

    private static void recenter(int newX, int newZ) {
        float[] old = cells;
        // A fresh array is made each update. Texels that scroll off are dropped, and new ones
        // start at zero.
        cells = new float[old.length];
        for (int z = 0; z < SIZE; z++) {
            for (int x = 0; x < SIZE; x++) {
                int oldX = x + newX - originTexelX;
                int oldZ = z + newZ - originTexelZ;
                if (oldX >= 0 && oldZ >= 0 && oldX < SIZE && oldZ < SIZE) {
                    System.arraycopy(old, (oldZ * SIZE + oldX) * 3, cells, (z * SIZE + x) * 3, 3);
                }
            }
        }
        originTexelX = newX;
        originTexelZ = newZ;
    }

    private static void stamp(double worldX, double worldZ, float directionX, float directionZ) {
        // ceil(1.25 / 0.5) = 3 texels around the centre, clipped to the grid.
        int reach = (int) Math.ceil(STAMP_RADIUS / TEXEL);
        int centerX = (int) Math.floor(worldX / TEXEL) - originTexelX;
        int centerZ = (int) Math.floor(worldZ / TEXEL) - originTexelZ;
        for (int z = Math.max(0, centerZ - reach); z <= Math.min(SIZE - 1, centerZ + reach); z++) {
            for (int x = Math.max(0, centerX - reach); x <= Math.min(SIZE - 1, centerX + reach); x++) {
                double distance = Math.hypot((originTexelX + x + 0.5) * TEXEL - worldX, (originTexelZ + z + 0.5) * TEXEL - worldZ);
                // Falls off linearly to zero at the radius. Corner texels come out negative and
                // never replace anything.
                float weight = (float) (1.0 - distance / STAMP_RADIUS);
                int i = (z * SIZE + x) * 3;
                // Only a stronger stamp overwrites, so a texel keeps its strongest recent pass.
                if (weight > cells[i + 2]) {
                    // The newest pass sets the direction, so a path crossed later bends the new way.
                    cells[i] = directionX;
                    cells[i + 1] = directionZ;
                    cells[i + 2] = weight;
                }
            }
        }
    }

    private static void upload() {
        hasTrail = false;
        for (int i = 0; i < SIZE * SIZE; i++) {
            // This is about one byte step, and fainter cells count as no trail.
            hasTrail |= cells[i * 3 + 2] > 0.004f;
            for (int channel = 0; channel < 3; channel++) {
                // Direction -1..1 maps to 0..1, so no direction is about 0.5. Strength is stored
                // as it is.
                float value = channel < 2 ? cells[i * 3 + channel] * 0.5f + 0.5f : cells[i * 3 + 2];
                pixels.put(i * 4 + channel, (byte) Math.round(value * 255f));
            }
            pixels.put(i * 4 + 3, (byte) 255);
        }
        // Created on the first upload, which therefore needs a current GL context.
        if (texture == 0) {
            texture = GL11C.glGenTextures();
            GL11C.glBindTexture(GL11C.GL_TEXTURE_2D, texture);
            // Without mipmaps the default minifying filter would leave the texture incomplete.
            GL11C.glTexParameteri(GL11C.GL_TEXTURE_2D, GL11C.GL_TEXTURE_MIN_FILTER, GL11C.GL_LINEAR);
            for (int wrap : new int[] {GL11C.GL_TEXTURE_WRAP_S, GL11C.GL_TEXTURE_WRAP_T}) {
                GL11C.glTexParameteri(GL11C.GL_TEXTURE_2D, wrap, GL12C.GL_CLAMP_TO_EDGE);
            }
        }
        GL11C.glBindTexture(GL11C.GL_TEXTURE_2D, texture);
        // Game image uploads leave the row length and skips set.
        for (int store : new int[] {GL11C.GL_UNPACK_ROW_LENGTH, GL11C.GL_UNPACK_SKIP_ROWS, GL11C.GL_UNPACK_SKIP_PIXELS}) {
            GL11C.glPixelStorei(store, 0);
        }
        // The whole texture is re-specified every frame.
        GL11C.glTexImage2D(GL11C.GL_TEXTURE_2D, 0, GL11C.GL_RGBA8, SIZE, SIZE, 0, GL11C.GL_RGBA, GL11C.GL_UNSIGNED_BYTE, pixels);
        // Unbound afterwards so no later upload lands in it.
        GL11C.glBindTexture(GL11C.GL_TEXTURE_2D, 0);
    }
}
