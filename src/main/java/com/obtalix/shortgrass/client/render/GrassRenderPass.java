/*
 * Builds and draws extra grass geometry for the 16-block sections around the camera and caches it
 * per section. render() resets the cache when the world or the Iris shader-pack state changes,
 * updates GrassTrailMap and GrassShaderUniforms, drops sections out of range, then walks the
 * section grid inside the radius and frustum, building any missing Section from the world's
 * blocks. A Section holds up to two Parts: blades generated on top of GRASS_BLOCK, and plants
 * copied from fern models, each in its own vertex buffer. Without Iris the two core shaders
 * animate the vertices; with Iris a compute pass rewrites the drawn buffers before the program
 * from class_757.method_34497() draws them. The invalidate methods let callers drop sections whose
 * blocks or light changed.
 */
package com.obtalix.shortgrass.client.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.obtalix.shortgrass.config.GrassConfig;
import com.obtalix.shortgrass.mixin.VertexBufferAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_1163;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_291;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4076;
import net.minecraft.class_4184;
import net.minecraft.class_4604;
import net.minecraft.class_5819;
import net.minecraft.class_5944;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_777;
import net.minecraft.class_7923;
import net.minecraft.class_9801;

import org.joml.Matrix4f;

/**
 * Draws the grass blades and the mod's plants per 16x16x16 section of the player's world. Each
 * section's geometry is built once and cached until the world, its light or the settings change.
 */
public final class GrassRenderPass {
    private static final class_2960 NOISE_TEXTURE = class_2960.method_60655("grassiergrass", "textures/noise.png");
    private static final class_2960 GRASS_BLOCK = class_2960.method_60656("grass_block");
    private static final class_2960 SHORT_GRASS = class_2960.method_60656("short_grass");
    private static final class_2960 TALL_GRASS = class_2960.method_60656("tall_grass");
    private static final class_2960 FERN = class_2960.method_60656("fern");
    private static final class_2960 LARGE_FERN = class_2960.method_60656("large_fern");
    /**
     * Each blade is a strip of this many quads stacked along its height, so a blade has 5 * 4 = 20
     * vertices.
     */
    private static final int BLADE_SEGMENTS = 5;
    // Tall blades and plants reach above their section, so its culling box is raised by this much.
    private static final float SECTION_OVERHANG = 3.5f;

    /**
     * Keyed by key(sx, sy, sz). Entries stay until flushed, invalidated or out of range, and each
     * removal must call close() to free its buffers.
     */
    private static final Map<Long, Section> SECTIONS = new HashMap<>();
    /**
     * Only sections of this world are cached; drop() and invalidateChunk() ignore calls for any
     * other world.
     */
    private static class_638 cachedWorld;
    /**
     * Whether the cached sections were built in the Iris layout, with a compute input buffer and
     * baked colours.
     */
    private static boolean cachedIris;

    private GrassRenderPass() {
    }

    public static void render(class_4184 camera, float tickDelta, Matrix4f projection, Matrix4f modelView, class_4604 frustum) {
        class_310 client = class_310.method_1551();
        class_638 world = client.field_1687;
        // Both core shaders must be loaded even on the Iris path, since render() only checks them
        // once.
        if (world == null || GrassRenderType.grassShader() == null || GrassRenderType.plantShader() == null) {
            return;
        }
        // The Iris API is only touched when Iris is loaded, since its classes are absent otherwise.
        boolean iris = FabricLoader.getInstance().isModLoaded("iris") && IrisApi.getInstance().isShaderPackInUse();
        // Comparing by reference: a new world object flushes the cache even if it looks the same.
        if (world != cachedWorld || iris != cachedIris) {
            // Sections built for another world, or in the other path's buffer layout, are useless.
            flushCache();
            cachedWorld = world;
            cachedIris = iris;
        }
        class_243 cameraPos = camera.method_19326();
        GrassTrailMap.update(world, cameraPos.field_1352, cameraPos.field_1350);
        GrassShaderUniforms.update(world, tickDelta, cameraPos.field_1352, cameraPos.field_1350);

        int radius = GrassConfig.renderRadius;
        // The && means close() runs only for sections out of range; it returns true, so exactly
        // those entries are removed and their buffers freed.
        SECTIONS.values().removeIf(section -> !inRange(cameraPos, section.x, section.z, radius) && section.close());
        List<Section> visible = new ArrayList<>();
        List<Section> built = new ArrayList<>();
        // Section columns whose span touches the square around the camera; e.g. camera x 20 and
        // radius 32 give sx from floor(-12/16) = -1 to floor(52/16) = 3. inRange then trims the
        // square to a circle.
        for (int sx = (int) Math.floor((cameraPos.field_1352 - radius) / 16); sx <= (int) Math.floor((cameraPos.field_1352 + radius) / 16); sx++) {
            for (int sz = (int) Math.floor((cameraPos.field_1350 - radius) / 16); sz <= (int) Math.floor((cameraPos.field_1350 + radius) / 16); sz++) {
                if (!world.method_8393(sx, sz) || !inRange(cameraPos, sx, sz, radius)) {
                    continue;
                }
                // The >> 4 floors negative block heights too, so a bottom of -64 gives section -4.
                for (int sy = world.method_31607() >> 4; sy <= (world.method_31600() - 1) >> 4; sy++) {
                    if (!frustum.method_23093(new class_238(sx * 16, sy * 16, sz * 16, sx * 16 + 16, sy * 16 + 16 + SECTION_OVERHANG, sz * 16 + 16))) {
                        continue;
                    }
                    // Sections are built during the walk, so a view that reveals many new sections
                    // builds them all in this frame.
                    Section section = SECTIONS.get(key(sx, sy, sz));
                    if (section == null) {
                        section = new Section(world, sx, sy, sz, iris);
                        SECTIONS.put(key(sx, sy, sz), section);
                        built.add(section);
                    }
                    // Empty sections stay cached so they are not rebuilt each frame, but are never
                    // drawn.
                    if (!section.parts.isEmpty()) {
                        visible.add(section);
                    }
                }
            }
        }
        RenderSystem.setShaderTexture(0, client.method_1531().method_4619(class_1059.field_5275).method_4624());
        // Paired with the call on field_1773 at the end of render(), so that state only spans the
        // grass draw.
        client.field_1773.method_22974().method_3316();
        int noise = client.method_1531().method_4619(NOISE_TEXTURE).method_4624();
        class_5944 bladeShader = GrassRenderType.grassShader();
        class_5944 plantShader = GrassRenderType.plantShader();
        // On the Iris path the compute pass must finish before the drawing loop below reads the
        // buffers.
        if (iris) {
            animateWithCompute(visible, built, cameraPos, noise);
            // Both names point at one program, so the uniform calls below hit it twice, and set()
            // skips any it does not declare.
            bladeShader = plantShader = class_757.method_34497();
        } else {
            for (class_5944 shader : new class_5944[] {bladeShader, plantShader}) {
                shader.method_34583("NoiseSampler", noise);
                shader.method_34583("TrailSampler", GrassTrailMap.textureId());
                GrassShaderUniforms.apply(shader);
            }
        }
        // A blade is one quad: draw its back too.
        RenderSystem.disableCull();
        for (Section section : visible) {
            // The per-section tint is unpacked from 0xRRGGBB into 0..1 floats, e.g. 0x7FB238 gives
            // red 127 / 255, about 0.498.
            GrassShaderUniforms.set(bladeShader, "GrassColor", (section.grassColor >> 16 & 255) / 255f,
                    (section.grassColor >> 8 & 255) / 255f, (section.grassColor & 255) / 255f);
            GrassShaderUniforms.set(plantShader, "SectionOrigin", section.x * 16, section.y * 16, section.z * 16);
            // ChunkOffset is per section, so it is set again before each part whichever program
            // the part uses.
            float[] offset = section.offset(cameraPos);
            for (Part part : section.parts) {
                class_5944 shader = part.plant ? plantShader : bladeShader;
                GrassShaderUniforms.set(shader, "ChunkOffset", offset);
                // Bind, draw, then unbind, so no later draw sees this buffer still bound.
                part.buffer.method_1353();
                part.buffer.method_34427(modelView, projection, shader);
                class_291.method_1354();
            }
        }
        RenderSystem.enableCull();
        client.field_1773.method_22974().method_3315();
    }

    /** Drops every cached section, for example after a settings change. */
    public static void flushCache() {
        // close() is needed before clear(), since clearing alone would leave the GPU buffers
        // allocated.
        SECTIONS.values().forEach(Section::close);
        SECTIONS.clear();
    }

    /**
     * Drops every cached section and makes the game rebuild its terrain, so plants whose models
     * a blacklist change hides or shows again look right at once.
     */
    public static void flushAllGeometry() {
        flushCache();
        if (class_310.method_1551().field_1687 != null) {
            class_310.method_1551().field_1769.method_3279();
        }
    }

    /**
     * Shifting by 4 gives the section index, flooring negatives: y -1 is section -1, and y -16 has
     * (y & 15) == 0 just like y 0.
     */
    public static void invalidateBlock(class_638 world, class_2338 pos) {
        int sx = pos.method_10263() >> 4;
        int sy = pos.method_10264() >> 4;
        int sz = pos.method_10260() >> 4;
        drop(world, sx, sy, sz);
        // The blades of a grass block depend on the block above it, which for the top layer of
        // the section below is this section's bottom layer.
        if ((pos.method_10264() & 15) == 0) {
            drop(world, sx, sy - 1, sz);
        }
    }

    public static void invalidateLightSection(class_638 world, class_4076 pos) {
        // Blades take the light of the block above their grass block, so the section below reads
        // this section's bottom layer.
        drop(world, pos.method_18674(), pos.method_18683(), pos.method_18687());
        drop(world, pos.method_18674(), pos.method_18683() - 1, pos.method_18687());
    }

    /**
     * Drops every height of the column at section coordinates x, z in one pass; close() returning
     * true makes removeIf delete each match.
     */
    public static void invalidateChunk(class_638 world, int x, int z) {
        if (world == cachedWorld) {
            SECTIONS.values().removeIf(section -> section.x == x && section.z == z && section.close());
        }
    }

    private static void drop(class_638 world, int sx, int sy, int sz) {
        Section section = world == cachedWorld ? SECTIONS.remove(key(sx, sy, sz)) : null;
        if (section != null) {
            section.close();
        }
    }

    /**
     * Measures from the column's centre, e.g. camera (0, 0) and section (0, 0): 8 * 8 + 8 * 8 =
     * 128, within a radius of 32 since 128 <= 1024.
     */
    private static boolean inRange(class_243 cameraPos, int sx, int sz, int radius) {
        double dx = sx * 16 + 8 - cameraPos.field_1352;
        double dz = sz * 16 + 8 - cameraPos.field_1350;
        return dx * dx + dz * dz <= (double) radius * radius;
    }

    /**
     * Packs sx into bits 42 to 63, sy into 22 to 41 and sz into 0 to 21; masking keeps negatives
     * in their field, so key(-1, 0, 0) sets only the top 22 bits.
     */
    private static long key(int sx, int sy, int sz) {
        return ((long) sx & 0x3FFFFF) << 42 | ((long) sy & 0xFFFFF) << 22 | (long) sz & 0x3FFFFF;
    }

    /**
     * Rewrites the drawn buffers' positions and normals with the compute shader: new sections get
     * their rest pose first, then every visible section is animated in one batch.
     */
    private static void animateWithCompute(List<Section> visible, List<Section> built, class_243 cameraPos, int noise) {
        if (!GrassComputeAnimator.isAvailable()) {
            return;
        }
        // Input buffers are written in field_20888 and drawn buffers in field_1590, the same two
        // formats used in Section.add.
        GrassComputeAnimator.Layout layout = GrassComputeAnimator.layout(class_290.field_20888, class_290.field_1590);
        // The rest pose runs first so new sections start from valid geometry before being animated
        // with everything else.
        for (boolean restPose : new boolean[] {true, false}) {
            List<Section> batch = restPose ? built : visible;
            if (batch.isEmpty()) {
                continue;
            }
            GrassComputeAnimator.begin(noise, GrassTrailMap.textureId(), restPose);
            for (Section section : batch) {
                float[] offset = section.offset(cameraPos);
                // Sections the trail map does not reach skip the trail lookup, as does the rest
                // pose.
                boolean zeroTrail = restPose || !GrassTrailMap.covers(section.x * 16, section.z * 16, 16);
                for (Part part : section.parts) {
                    // The compute shader writes into the drawn buffer's GL id, read through
                    // VertexBufferAccessor.
                    int output = ((VertexBufferAccessor) (Object) part.buffer).grassiergrass$getVertexBufferId();
                    GrassComputeAnimator.computeInto(part.input, output, layout, part.vertices, part.plant, offset[0], offset[1], offset[2], zeroTrail);
                }
            }
            GrassComputeAnimator.barrierAfterCompute();
            GrassComputeAnimator.end();
        }
    }

    private static class_2960 id(class_2680 state) {
        return class_7923.field_41175.method_10221(state.method_26204());
    }

    /** One vertex in every form the buffers need; baked is the colour drawn on the Iris path. */
    private record Vertex(float x, float y, float z, int data, int baked, float noiseU, float noiseV, float atlasU, float atlasV, int light) {
    }

    /** A section's blades or plants: the drawn buffer and, on the Iris path, the compute input. */
    private record Part(class_291 buffer, int input, int vertices, boolean plant) {
    }

    private static final class Section {
        final int x;
        final int y;
        final int z;
        /**
         * Tint sampled once at the section centre and used for every blade in it.
         */
        final int grassColor;
        final List<Part> parts = new ArrayList<>();

        Section(class_638 world, int x, int y, int z, boolean iris) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.grassColor = class_1163.method_4962(world, new class_2338(x * 16 + 8, y * 16 + 8, z * 16 + 8));
            this.add(this.blades(world), false, iris);
            this.add(this.plants(world), true, iris);
        }

        /**
         * Empty lists get no Part at all, so parts holds zero, one or two entries, blades first.
         */
        private void add(List<Vertex> vertices, boolean plant, boolean iris) {
            if (vertices.isEmpty()) {
                return;
            }
            // On the Iris path the compute shader reads the rest data from the input buffer and
            // writes the animated positions into the drawn buffer, which the terrain program draws.
            int input = 0;
            // The input copy keeps the data colour and noise coordinates the compute shader needs,
            // which the drawn Iris buffer replaces with the baked colour and atlas UV.
            if (iris) {
                class_9801 built = write(vertices, class_290.field_20888, false, true);
                input = GrassComputeAnimator.createBufferFromBytes(built.method_60818());
                built.close();
            }
            class_291 buffer = new class_291(class_291.class_8555.field_44793);
            buffer.method_1353();
            // On the core path only blades carry noise coordinates; plants keep their atlas UVs.
            buffer.method_1352(write(vertices, class_290.field_1590, iris, !iris && !plant));
            class_291.method_1354();
            this.parts.add(new Part(buffer, input, vertices.size(), plant));
        }

        /**
         * The subtraction runs in double before the cast, so the floats hold only the small
         * camera-relative value.
         */
        float[] offset(class_243 cameraPos) {
            return new float[] {(float) (this.x * 16 - cameraPos.field_1352), (float) (this.y * 16 - cameraPos.field_1351),
                    (float) (this.z * 16 - cameraPos.field_1350)};
        }

        /** Always true, so it can sit inside a removeIf condition. */
        boolean close() {
            for (Part part : this.parts) {
                part.buffer.close();
                GrassComputeAnimator.deleteBuffer(part.input);
            }
            return true;
        }

        /**
         * Walks all 4096 positions: x = i & 15, z = i >> 4 & 15, y = i >> 8, so i = 0x123 is x 3,
         * z 2, y 1.
         */
        private List<Vertex> blades(class_638 world) {
            List<Vertex> vertices = new ArrayList<>();
            float[] grassUv = atlasBounds(SHORT_GRASS);
            for (int i = 0; i < 4096; i++) {
                class_2338 pos = new class_2338(this.x * 16 + (i & 15), this.y * 16 + (i >> 8), this.z * 16 + (i >> 4 & 15));
                if (!id(world.method_8320(pos)).equals(GRASS_BLOCK)) {
                    continue;
                }
                class_2680 above = world.method_8320(pos.method_10084());
                class_2960 aboveId = id(above);
                // Height class 0 is plain, 1 grows under short grass, 2 under tall grass; any
                // other block above ends the position unless it passes method_26215.
                int heightClass = 0;
                if (aboveId.equals(SHORT_GRASS) || aboveId.equals(TALL_GRASS)) {
                    // A blacklisted plant keeps its vanilla model, so only short blades grow under it.
                    heightClass = GrassConfig.isPlantBlacklisted(aboveId) ? 0 : aboveId.equals(SHORT_GRASS) ? 1 : 2;
                } else if (!above.method_26215()) {
                    continue;
                }
                // Blades stand in the block above, so they take that block's light.
                int light = class_761.method_23794(world, pos.method_10084());
                for (int blade = 0; blade < GrassConfig.bladesPerBlock; blade++) {
                    this.blade(vertices, pos, blade, heightClass, light, grassUv);
                }
            }
            return vertices;
        }

        private void blade(List<Vertex> vertices, class_2338 pos, int blade, int heightClass, int light, float[] grassUv) {
            // Each blade's seed depends only on its block position and index, so a rebuilt section
            // gets the same blades.
            long seed = mix(pos.method_10263() * 3129871L ^ pos.method_10260() * 116129781L ^ pos.method_10264() * 42317861L
                    ^ blade * 0x9E3779B97F4A7C15L);
            // Root x uses the seed's low 20 bits and root z the next 20, each in [0, 1) within the
            // block.
            float rootX = (pos.method_10263() & 15) + unit(seed);
            float rootZ = (pos.method_10260() & 15) + unit(seed >>> 20);
            float rootY = (pos.method_10264() & 15) + 1;
            // Bits 40 to 44 pick one of 32 facings; the same bucket is packed into the vertex data
            // for the shaders.
            int bucket = (int) (seed >>> 40 & 31);
            double angle = bucket / 31.0 * Math.PI * 2.0;
            // Class 0 keeps bladeHeight, class 1 makes it 1.5 times and class 2 three times as
            // tall.
            float length = GrassConfig.bladeHeight * (heightClass == 0 ? 1f : heightClass * 1.5f);
            for (int segment = 0; segment < BLADE_SEGMENTS; segment++) {
                // Corners in quad order: left low, right low, right high, left high.
                for (int corner = 0; corner < 4; corner++) {
                    // Corners 0 and 1 sit at the segment's bottom, 2 and 3 at its top: segment 2,
                    // corner 3 gives h = 3 / 5 = 0.6.
                    float h = (segment + (corner >> 1)) / (float) BLADE_SEGMENTS;
                    int side = corner == 0 || corner == 3 ? -1 : 1;
                    float width = bladeWidth(h) * side;
                    // Packed byte: bit 7 is the side, bits 5 and 6 the height class, bits 0 to 4
                    // the bucket; right side, class 2, bucket 9 gives 128 | 64 | 9 = 201.
                    int data = (side > 0 ? 128 : 0) | heightClass << 5 | bucket;
                    // The colour int carries h * 255 in its top byte and the packed byte below it.
                    // V runs from grassUv[3] at the root to grassUv[1] at the tip.
                    vertices.add(new Vertex(rootX + (float) Math.cos(angle) * width, rootY + length * h, rootZ + (float) Math.sin(angle) * width,
                            Math.round(h * 255f) << 24 | data << 16, this.bakedBladeColor(h),
                            (this.x * 16 + rootX) / 32f, (this.z * 16 + rootZ) / 32f,
                            side > 0 ? grassUv[2] : grassUv[0], grassUv[3] + (grassUv[1] - grassUv[3]) * h, light));
                }
            }
        }

        private int bakedBladeColor(float h) {
            // Shade blends bottom to top gradient along pow(h, curve), then scales by brightness.
            float shade = (GrassConfig.bladeGradientBottom + (GrassConfig.bladeGradientTop - GrassConfig.bladeGradientBottom)
                    * (float) Math.pow(h, GrassConfig.bladeGradientCurve)) * GrassConfig.grassBrightness;
            int color = 0xFF000000;
            // Scales blue, green and red in turn and caps each at 255, e.g. 200 * 1.5 = 300
            // becomes 255; alpha stays 255.
            for (int shift = 0; shift <= 16; shift += 8) {
                color |= Math.min(255, Math.round((this.grassColor >> shift & 255) * shade)) << shift;
            }
            return color;
        }

        private List<Vertex> plants(class_638 world) {
            List<Vertex> vertices = new ArrayList<>();
            class_5819 random = class_5819.method_43047();
            for (int i = 0; i < 4096; i++) {
                class_2338 pos = new class_2338(this.x * 16 + (i & 15), this.y * 16 + (i >> 8), this.z * 16 + (i >> 4 & 15));
                class_2680 state = world.method_8320(pos);
                class_2960 id = id(state);
                boolean large = id.equals(LARGE_FERN);
                class_1087 model = HiddenGrass.originalModel(state);
                // Only ferns and large ferns with a model from HiddenGrass.originalModel are
                // copied; blacklisted ones are left alone.
                if (!large && !id.equals(FERN) || GrassConfig.isPlantBlacklisted(id) || model == null) {
                    continue;
                }
                // Both halves of a double plant share one 0..1 height range, so it sways as one.
                boolean upper = large && world.method_8320(new class_2338(pos.method_10263(), pos.method_10264() - 1, pos.method_10260()))
                        .method_27852(state.method_26204());
                // Only quads that report method_3360() take the biome tint; others stay white.
                int tint = class_1163.method_4962(world, pos) & 0xFFFFFF;
                int light = class_761.method_23794(world, pos);
                for (class_777 quad : model.method_4707(state, null, random)) {
                    int[] data = quad.method_3357();
                    int rgb = quad.method_3360() ? tint : 0xFFFFFF;
                    // Model vertex data has 8 ints per vertex, with position at 0 to 2 and UV at 4
                    // and 5; four steps give one quad.
                    for (int v = 0; v < 32; v += 8) {
                        float vy = Float.intBitsToFloat(data[v + 1]);
                        // Lower half maps to 0 to 0.5 and upper to 0.5 to 1: an upper-half vertex
                        // at vy 0.4 gets (1 + 0.4) * 0.5 = 0.7.
                        float height = ((upper ? 1f : 0f) + Math.max(0f, Math.min(1f, vy))) * (large ? 0.5f : 1f);
                        // Every vertex of one plant shares the block's noise coordinate, while the
                        // height byte sits above the 24-bit colour.
                        vertices.add(new Vertex((i & 15) + Float.intBitsToFloat(data[v]), (i >> 8) + vy, (i >> 4 & 15) + Float.intBitsToFloat(data[v + 2]),
                                Math.round(height * 255f) << 24 | rgb, 0xFF000000 | rgb, pos.method_10263() / 32f, pos.method_10260() / 32f,
                                Float.intBitsToFloat(data[v + 4]), Float.intBitsToFloat(data[v + 5]), light));
                    }
                }
            }
            return vertices;
        }
    }

    /** Mirrors the compute shader's bladeWidth with the baked tip, which it subtracts to find the spine. */
    private static float bladeWidth(float h) {
        if (GrassConfig.grassStyle == GrassConfig.GrassStyle.SEGMENTED) {
            return 0.050f * GrassConfig.bladeWidth;
        }
        // The taper starts at 0.060 * 0.8333333, about 0.05, which matches the segmented width at
        // the root.
        float tapered = GrassConfig.bladeWidth * 0.8333333f;
        float split = 0.6666667f;
        // Linear from 0.060 to 0.045 up to two thirds of the height, then down to 0.0075 at the
        // tip; with bladeWidth 1 the tip is about 0.00625.
        return h <= split ? (0.060f + (0.045f - 0.060f) * h / split) * tapered
                : (0.045f + (0.0075f - 0.045f) * (h - split) / (1f - split)) * tapered;
    }

    /**
     * The Iris path draws the baked colour; core blades and the compute input carry the noise
     * coordinate in UV0, the other buffers sample the block atlas.
     */
    private static class_9801 write(List<Vertex> vertices, class_293 format, boolean baked, boolean noise) {
        class_287 builder = class_289.method_1348().method_60827(class_293.class_5596.field_27382, format);
        for (Vertex v : vertices) {
            // Vertices go in list order, four per quad, so blade() and plants() must emit corners
            // in quad order.
            builder.method_22912(v.x, v.y, v.z).method_39415(baked ? v.baked : v.data)
                    .method_22913(noise ? v.noiseU : v.atlasU, noise ? v.noiseV : v.atlasV).method_60803(v.light);
            // Every vertex gets the same upward normal.
            builder.method_22914(0f, 1f, 0f);
        }
        return builder.method_60794();
    }

    /** The atlas UV bounds {minU, minV, maxU, maxV} of a plant's original model, for baked blades. */
    private static float[] atlasBounds(class_2960 plant) {
        // A plant without an original model, or with no quads, yields all-zero bounds.
        class_1087 model = HiddenGrass.originalModel(class_7923.field_41175.method_10223(plant).method_9564());
        List<class_777> quads = model == null ? List.of() : model.method_4707(null, null, class_5819.method_43047());
        float[] bounds = new float[4];
        // Reads only the first quad's four vertices; the first vertex seeds the minimums.
        for (int v = 0; !quads.isEmpty() && v < 32; v += 8) {
            for (int i = 0; i < 2; i++) {
                float uv = Float.intBitsToFloat(quads.get(0).method_3357()[v + 4 + i]);
                bounds[i] = v == 0 ? uv : Math.min(bounds[i], uv);
                bounds[2 + i] = Math.max(bounds[2 + i], uv);
            }
        }
        return bounds;
    }

    /**
     * Scrambles the combined position bits with three xor-shift and multiply rounds, so nearby
     * blocks get unrelated seeds.
     */
    private static long mix(long seed) {
        seed = (seed ^ seed >>> 33) * 0xFF51AFD7ED558CCDL;
        seed = (seed ^ seed >>> 33) * 0xC4CEB9FE1A85EC53L;
        return seed ^ seed >>> 33;
    }

    /**
     * Takes the low 20 bits as a fraction in [0, 1); 0x80000 gives 0.5.
     */
    private static float unit(long bits) {
        return (bits & 0xFFFFF) / (float) 0x100000;
    }
}
