package com.obtalix.shortgrass.client.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.obtalix.shortgrass.config.GrassConfig;
import com.obtalix.shortgrass.mixin.VertexBufferAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
 * section's geometry is built once and cached until the world, the light or the settings change.
 */
public final class GrassRenderPass {
    private static final class_2960 NOISE_TEXTURE = class_2960.method_60655("grassiergrass", "textures/noise.png");
    private static final class_2960 GRASS_BLOCK = class_2960.method_60656("grass_block");
    private static final class_2960 SHORT_GRASS = class_2960.method_60656("short_grass");
    private static final class_2960 TALL_GRASS = class_2960.method_60656("tall_grass");
    private static final class_2960 FERN = class_2960.method_60656("fern");
    private static final class_2960 LARGE_FERN = class_2960.method_60656("large_fern");
    private static final int BLADE_SEGMENTS = 5;
    private static final float[] LENGTH_MULTIPLIERS = {1.0f, 1.5f, 3.0f};
    // Blade half-widths as the compute shader reconstructs them (bladeWidth with the baked tip).
    private static final float BLADE_BASE_WIDTH = 0.060f;
    private static final float BLADE_MIDDLE_WIDTH = 0.045f;
    private static final float BLADE_TIP_WIDTH = 0.0075f;
    private static final float BLADE_SPLIT_FRACTION = 0.6666667f;
    private static final float SEGMENTED_WIDTH = 0.050f;
    private static final float TAPERED_WIDTH_SCALE = 0.8333333f;
    // Tall blades and plants reach above their section, so its box is raised by this much.
    private static final float SECTION_OVERHANG = 3.5f;
    private static final int PACKED_WHITE = 0xFFFFFFFF;

    private static final Map<Long, Section> SECTIONS = new HashMap<>();
    private static class_638 cachedWorld;
    private static boolean cachedIris;

    private GrassRenderPass() {
    }

    public static void render(class_4184 camera, float tickDelta, Matrix4f projection, Matrix4f modelView, class_4604 frustum) {
        class_310 client = class_310.method_1551();
        class_638 world = client.field_1687;
        if (world == null || GrassRenderType.grassShader() == null || GrassRenderType.plantShader() == null) {
            return;
        }
        boolean iris = irisShaderPackInUse();
        if (world != cachedWorld || iris != cachedIris) {
            // Sections built for another world, or for the other path's buffer layout, are useless.
            flushCache();
            cachedWorld = world;
            cachedIris = iris;
        }
        class_243 cameraPos = camera.method_19326();
        GrassTrailMap.update(world, cameraPos.field_1352, cameraPos.field_1350);
        GrassShaderUniforms.update(world, tickDelta, cameraPos.field_1352, cameraPos.field_1350);

        int radius = GrassConfig.renderRadius;
        dropOutOfRange(cameraPos, radius);
        List<Section> visible = new ArrayList<>();
        List<Section> built = new ArrayList<>();
        int minSectionY = world.method_31607() >> 4;
        int maxSectionY = (world.method_31600() - 1) >> 4;
        for (int sx = (int) Math.floor((cameraPos.field_1352 - radius) / 16); sx <= (int) Math.floor((cameraPos.field_1352 + radius) / 16); sx++) {
            for (int sz = (int) Math.floor((cameraPos.field_1350 - radius) / 16); sz <= (int) Math.floor((cameraPos.field_1350 + radius) / 16); sz++) {
                if (!world.method_8393(sx, sz) || !inRange(cameraPos, sx, sz, radius)) {
                    continue;
                }
                for (int sy = minSectionY; sy <= maxSectionY; sy++) {
                    class_238 box = new class_238(sx * 16, sy * 16, sz * 16, sx * 16 + 16, sy * 16 + 16 + SECTION_OVERHANG, sz * 16 + 16);
                    if (!frustum.method_23093(box)) {
                        continue;
                    }
                    long key = key(sx, sy, sz);
                    Section section = SECTIONS.get(key);
                    if (section == null) {
                        section = Section.build(world, sx, sy, sz, iris);
                        SECTIONS.put(key, section);
                        built.add(section);
                    }
                    if (section.blades != null || section.plants != null) {
                        visible.add(section);
                    }
                }
            }
        }
        if (iris) {
            animateWithCompute(visible, built, cameraPos);
            drawIris(visible, cameraPos, projection, modelView);
        } else {
            drawCore(client, visible, cameraPos, projection, modelView);
        }
    }

    /** Drops every cached section, for example after a settings change. */
    public static void flushCache() {
        SECTIONS.values().forEach(Section::close);
        SECTIONS.clear();
    }

    /**
     * Drops every cached section and makes the game rebuild its terrain, so plants whose models
     * are hidden or shown again by a blacklist change look right at once.
     */
    public static void flushAllGeometry() {
        flushCache();
        class_310 client = class_310.method_1551();
        if (client.field_1687 != null) {
            client.field_1769.method_3279();
        }
    }

    public static void invalidateBlock(class_638 world, class_2338 pos) {
        if (world != cachedWorld) {
            return;
        }
        int sy = pos.method_10264() >> 4;
        drop(pos.method_10263() >> 4, sy, pos.method_10260() >> 4);
        // The blades of a grass block depend on the block above, which for the top layer of the
        // section below is this section's bottom layer.
        if ((pos.method_10264() & 15) == 0) {
            drop(pos.method_10263() >> 4, sy - 1, pos.method_10260() >> 4);
        }
    }

    public static void invalidateLightSection(class_638 world, class_4076 pos) {
        if (world != cachedWorld) {
            return;
        }
        // Blades take the light of the block above their grass block, so the section below reads
        // this section's bottom layer.
        drop(pos.method_18674(), pos.method_18683(), pos.method_18687());
        drop(pos.method_18674(), pos.method_18683() - 1, pos.method_18687());
    }

    public static void invalidateChunk(class_638 world, int x, int z) {
        if (world != cachedWorld) {
            return;
        }
        Iterator<Section> sections = SECTIONS.values().iterator();
        while (sections.hasNext()) {
            Section section = sections.next();
            if (section.x == x && section.z == z) {
                section.close();
                sections.remove();
            }
        }
    }

    private static void drop(int sx, int sy, int sz) {
        Section section = SECTIONS.remove(key(sx, sy, sz));
        if (section != null) {
            section.close();
        }
    }

    private static void dropOutOfRange(class_243 cameraPos, int radius) {
        Iterator<Section> sections = SECTIONS.values().iterator();
        while (sections.hasNext()) {
            Section section = sections.next();
            if (!inRange(cameraPos, section.x, section.z, radius)) {
                section.close();
                sections.remove();
            }
        }
    }

    private static boolean inRange(class_243 cameraPos, int sx, int sz, int radius) {
        double dx = sx * 16 + 8 - cameraPos.field_1352;
        double dz = sz * 16 + 8 - cameraPos.field_1350;
        return dx * dx + dz * dz <= (double) radius * radius;
    }

    private static long key(int sx, int sy, int sz) {
        return ((long) sx & 0x3FFFFF) << 42 | ((long) sy & 0xFFFFF) << 22 | (long) sz & 0x3FFFFF;
    }

    private static boolean irisShaderPackInUse() {
        // The Iris API is only touched when Iris is loaded, since its classes are absent otherwise.
        return FabricLoader.getInstance().isModLoaded("iris") && IrisCheck.shaderPackInUse();
    }

    private static final class IrisCheck {
        static boolean shaderPackInUse() {
            return IrisApi.getInstance().isShaderPackInUse();
        }
    }

    private static int noiseTexture() {
        return class_310.method_1551().method_1531().method_4619(NOISE_TEXTURE).method_4624();
    }

    private static void drawCore(class_310 client, List<Section> visible, class_243 cameraPos, Matrix4f projection, Matrix4f modelView) {
        int noise = noiseTexture();
        RenderSystem.setShaderTexture(0, client.method_1531().method_4619(class_1059.field_5275).method_4624());
        client.field_1773.method_22974().method_3316();
        for (class_5944 shader : new class_5944[] {GrassRenderType.grassShader(), GrassRenderType.plantShader()}) {
            shader.method_34583("NoiseSampler", noise);
            shader.method_34583("TrailSampler", GrassTrailMap.textureId());
            GrassShaderUniforms.apply(shader);
        }
        for (Section section : visible) {
            float offsetX = (float) (section.x * 16 - cameraPos.field_1352);
            float offsetY = (float) (section.y * 16 - cameraPos.field_1351);
            float offsetZ = (float) (section.z * 16 - cameraPos.field_1350);
            if (section.blades != null) {
                class_5944 shader = GrassRenderType.grassShader();
                GrassShaderUniforms.set(shader, "ChunkOffset", offsetX, offsetY, offsetZ);
                GrassShaderUniforms.set(shader, "GrassColor", (section.grassColor >> 16 & 255) / 255f,
                        (section.grassColor >> 8 & 255) / 255f, (section.grassColor & 255) / 255f);
                draw(section.blades, shader, projection, modelView);
            }
            if (section.plants != null) {
                class_5944 shader = GrassRenderType.plantShader();
                GrassShaderUniforms.set(shader, "ChunkOffset", offsetX, offsetY, offsetZ);
                GrassShaderUniforms.set(shader, "SectionOrigin", section.x * 16, section.y * 16, section.z * 16);
                draw(section.plants, shader, projection, modelView);
            }
        }
        client.field_1773.method_22974().method_3315();
    }

    private static void draw(class_291 buffer, class_5944 shader, Matrix4f projection, Matrix4f modelView) {
        buffer.method_1353();
        buffer.method_34427(modelView, projection, shader);
        class_291.method_1354();
    }

    /**
     * Rewrites the drawn buffers' positions and normals with the compute shader: new sections get
     * their rest pose first, then every visible section is animated in one batch.
     */
    private static void animateWithCompute(List<Section> visible, List<Section> built, class_243 cameraPos) {
        if (!GrassComputeAnimator.isAvailable()) {
            return;
        }
        int noise = noiseTexture();
        GrassComputeAnimator.Layout layout = GrassComputeAnimator.layout(class_290.field_20888, class_290.field_1590);
        if (!built.isEmpty()) {
            GrassComputeAnimator.begin(noise, GrassTrailMap.textureId(), true);
            built.forEach(section -> section.compute(layout, cameraPos, true));
            GrassComputeAnimator.barrierAfterCompute();
            GrassComputeAnimator.end();
        }
        GrassComputeAnimator.begin(noise, GrassTrailMap.textureId(), false);
        for (Section section : visible) {
            boolean outsideTrail = !GrassTrailMap.covers(section.x * 16, section.z * 16, 16);
            section.compute(layout, cameraPos, outsideTrail);
        }
        GrassComputeAnimator.barrierAfterCompute();
        GrassComputeAnimator.end();
    }

    private static void drawIris(List<Section> visible, class_243 cameraPos, Matrix4f projection, Matrix4f modelView) {
        class_310 client = class_310.method_1551();
        class_5944 terrain = class_757.method_34497();
        RenderSystem.setShaderTexture(0, client.method_1531().method_4619(class_1059.field_5275).method_4624());
        client.field_1773.method_22974().method_3316();
        for (Section section : visible) {
            GrassShaderUniforms.set(terrain, "ChunkOffset", (float) (section.x * 16 - cameraPos.field_1352),
                    (float) (section.y * 16 - cameraPos.field_1351), (float) (section.z * 16 - cameraPos.field_1350));
            for (class_291 buffer : new class_291[] {section.blades, section.plants}) {
                if (buffer != null) {
                    draw(buffer, terrain, projection, modelView);
                }
            }
        }
        client.field_1773.method_22974().method_3315();
    }

    /** Receives one vertex of the section's geometry; each output buffer picks the fields it stores. */
    private interface Sink {
        void vertex(float x, float y, float z, int data, int baked, float noiseU, float noiseV, float atlasU, float atlasV, int light);
    }

    /** Which buffer a pass over the geometry writes. */
    private enum Target {
        CORE_BLADES, CORE_PLANTS, COMPUTE_INPUT, DRAWN
    }

    private static final class Section {
        final int x;
        final int y;
        final int z;
        int grassColor;
        class_291 blades;
        class_291 plants;
        int bladeInput;
        int plantInput;
        int bladeVertices;
        int plantVertices;

        private Section(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        static Section build(class_638 world, int sx, int sy, int sz, boolean iris) {
            Section section = new Section(sx, sy, sz);
            section.grassColor = class_1163.method_4962(world, new class_2338(sx * 16 + 8, sy * 16 + 8, sz * 16 + 8));
            float[] grassUv = atlasBounds(SHORT_GRASS);
            Geometry blades = sink -> section.emitBlades(world, grassUv, sink);
            Geometry plants = sink -> section.emitPlants(world, sink);
            if (iris) {
                // The compute shader reads the rest data from the input buffer and writes the
                // animated positions into the drawn buffer, which the terrain program draws.
                section.bladeInput = upload(blades, Target.COMPUTE_INPUT);
                section.plantInput = upload(plants, Target.COMPUTE_INPUT);
                section.blades = vertexBuffer(blades, Target.DRAWN);
                section.plants = vertexBuffer(plants, Target.DRAWN);
            } else {
                section.blades = vertexBuffer(blades, Target.CORE_BLADES);
                section.plants = vertexBuffer(plants, Target.CORE_PLANTS);
            }
            section.bladeVertices = count(blades);
            section.plantVertices = count(plants);
            return section;
        }

        void compute(GrassComputeAnimator.Layout layout, class_243 cameraPos, boolean zeroTrail) {
            float offsetX = (float) (this.x * 16 - cameraPos.field_1352);
            float offsetY = (float) (this.y * 16 - cameraPos.field_1351);
            float offsetZ = (float) (this.z * 16 - cameraPos.field_1350);
            if (this.blades != null) {
                GrassComputeAnimator.computeInto(this.bladeInput, glId(this.blades), layout, this.bladeVertices, false,
                        offsetX, offsetY, offsetZ, zeroTrail);
            }
            if (this.plants != null) {
                GrassComputeAnimator.computeInto(this.plantInput, glId(this.plants), layout, this.plantVertices, true,
                        offsetX, offsetY, offsetZ, zeroTrail);
            }
        }

        void close() {
            if (this.blades != null) {
                this.blades.close();
            }
            if (this.plants != null) {
                this.plants.close();
            }
            GrassComputeAnimator.deleteBuffer(this.bladeInput);
            GrassComputeAnimator.deleteBuffer(this.plantInput);
        }

        private void emitBlades(class_638 world, float[] grassUv, Sink sink) {
            int blades = GrassConfig.bladesPerBlock;
            for (int lx = 0; lx < 16; lx++) {
                for (int ly = 0; ly < 16; ly++) {
                    for (int lz = 0; lz < 16; lz++) {
                        class_2338 pos = new class_2338(this.x * 16 + lx, this.y * 16 + ly, this.z * 16 + lz);
                        if (!id(world.method_8320(pos)).equals(GRASS_BLOCK)) {
                            continue;
                        }
                        class_2338 above = pos.method_10084();
                        class_2680 aboveState = world.method_8320(above);
                        class_2960 aboveId = id(aboveState);
                        int heightClass;
                        if (aboveState.method_26215()) {
                            heightClass = 0;
                        } else if (aboveId.equals(SHORT_GRASS) || aboveId.equals(TALL_GRASS)) {
                            // A blacklisted plant keeps its vanilla model, so only short blades grow under it.
                            heightClass = GrassConfig.isPlantBlacklisted(aboveId) ? 0 : aboveId.equals(SHORT_GRASS) ? 1 : 2;
                        } else {
                            continue;
                        }
                        int light = class_761.method_23794(world, above);
                        for (int blade = 0; blade < blades; blade++) {
                            emitBlade(pos, lx, ly, lz, blade, heightClass, light, grassUv, sink);
                        }
                    }
                }
            }
        }

        private void emitBlade(class_2338 pos, int lx, int ly, int lz, int blade, int heightClass, int light, float[] grassUv, Sink sink) {
            long seed = mix(pos.method_10263() * 3129871L ^ pos.method_10260() * 116129781L ^ pos.method_10264() * 42317861L ^ blade * 0x9E3779B97F4A7C15L);
            float rootX = lx + unit(seed);
            float rootZ = lz + unit(seed >>> 20);
            int bucket = (int) ((seed >>> 40) & 31);
            double angle = bucket / 31.0 * Math.PI * 2.0;
            float sideX = (float) Math.cos(angle);
            float sideZ = (float) Math.sin(angle);
            float length = GrassConfig.bladeHeight * LENGTH_MULTIPLIERS[heightClass];
            float noiseU = (this.x * 16 + rootX) / 32f;
            float noiseV = (this.z * 16 + rootZ) / 32f;
            for (int segment = 0; segment < BLADE_SEGMENTS; segment++) {
                float low = segment / (float) BLADE_SEGMENTS;
                float high = (segment + 1) / (float) BLADE_SEGMENTS;
                // Quad corners in order: left low, right low, right high, left high.
                float[] heights = {low, low, high, high};
                int[] sides = {-1, 1, 1, -1};
                for (int corner = 0; corner < 4; corner++) {
                    float h = heights[corner];
                    int side = sides[corner];
                    float width = bladeWidth(h) * side;
                    int data = (side > 0 ? 128 : 0) | heightClass << 5 | bucket;
                    int alpha = Math.round(h * 255f);
                    sink.vertex(rootX + sideX * width, ly + 1 + length * h, rootZ + sideZ * width,
                            alpha << 24 | data << 16, bakedBladeColor(h), noiseU, noiseV,
                            side > 0 ? grassUv[2] : grassUv[0], grassUv[3] + (grassUv[1] - grassUv[3]) * h, light);
                }
            }
        }

        private int bakedBladeColor(float h) {
            float shade = (GrassConfig.bladeGradientBottom + (GrassConfig.bladeGradientTop - GrassConfig.bladeGradientBottom)
                    * (float) Math.pow(h, GrassConfig.bladeGradientCurve)) * GrassConfig.grassBrightness;
            int r = Math.min(255, Math.round((this.grassColor >> 16 & 255) * shade));
            int g = Math.min(255, Math.round((this.grassColor >> 8 & 255) * shade));
            int b = Math.min(255, Math.round((this.grassColor & 255) * shade));
            return 0xFF000000 | r << 16 | g << 8 | b;
        }

        private void emitPlants(class_638 world, Sink sink) {
            class_5819 random = class_5819.method_43047();
            for (int lx = 0; lx < 16; lx++) {
                for (int ly = 0; ly < 16; ly++) {
                    for (int lz = 0; lz < 16; lz++) {
                        class_2338 pos = new class_2338(this.x * 16 + lx, this.y * 16 + ly, this.z * 16 + lz);
                        class_2680 state = world.method_8320(pos);
                        class_2960 id = id(state);
                        boolean large = id.equals(LARGE_FERN);
                        if (!large && !id.equals(FERN) || GrassConfig.isPlantBlacklisted(id)) {
                            continue;
                        }
                        class_1087 model = HiddenGrass.originalModel(state);
                        if (model == null) {
                            continue;
                        }
                        // Both halves of a double plant share one 0..1 height range, so it sways as one.
                        boolean upper = large && world.method_8320(new class_2338(pos.method_10263(), pos.method_10264() - 1, pos.method_10260())).method_27852(state.method_26204());
                        float heightBase = upper ? 0.5f : 0f;
                        float heightScale = large ? 0.5f : 1f;
                        int tint = class_1163.method_4962(world, pos) & 0xFFFFFF;
                        int light = class_761.method_23794(world, pos);
                        for (class_777 quad : model.method_4707(state, null, random)) {
                            int[] vertices = quad.method_3357();
                            int rgb = quad.method_3360() ? tint : 0xFFFFFF;
                            for (int v = 0; v < 4; v++) {
                                float vx = Float.intBitsToFloat(vertices[v * 8]);
                                float vy = Float.intBitsToFloat(vertices[v * 8 + 1]);
                                float vz = Float.intBitsToFloat(vertices[v * 8 + 2]);
                                float height = heightBase + Math.max(0f, Math.min(1f, vy)) * heightScale;
                                sink.vertex(lx + vx, ly + vy, lz + vz, Math.round(height * 255f) << 24 | rgb, 0xFF000000 | rgb,
                                        pos.method_10263() / 32f, pos.method_10260() / 32f,
                                        Float.intBitsToFloat(vertices[v * 8 + 4]), Float.intBitsToFloat(vertices[v * 8 + 5]), light);
                            }
                        }
                    }
                }
            }
        }

        private static float bladeWidth(float h) {
            if (GrassConfig.grassStyle == GrassConfig.GrassStyle.SEGMENTED) {
                return SEGMENTED_WIDTH * GrassConfig.bladeWidth;
            }
            float tapered = GrassConfig.bladeWidth * TAPERED_WIDTH_SCALE;
            if (h <= BLADE_SPLIT_FRACTION) {
                return (BLADE_BASE_WIDTH + (BLADE_MIDDLE_WIDTH - BLADE_BASE_WIDTH) * h / BLADE_SPLIT_FRACTION) * tapered;
            }
            return (BLADE_MIDDLE_WIDTH + (BLADE_TIP_WIDTH - BLADE_MIDDLE_WIDTH)
                    * (h - BLADE_SPLIT_FRACTION) / (1f - BLADE_SPLIT_FRACTION)) * tapered;
        }
    }

    private interface Geometry {
        void emit(Sink sink);
    }

    private static int count(Geometry geometry) {
        int[] vertices = {0};
        geometry.emit((x, y, z, data, baked, noiseU, noiseV, atlasU, atlasV, light) -> vertices[0]++);
        return vertices[0];
    }

    private static class_9801 write(Geometry geometry, Target target) {
        class_293 format = target == Target.COMPUTE_INPUT ? class_290.field_20888 : class_290.field_1590;
        class_287 builder = class_289.method_1348().method_60827(class_293.class_5596.field_27382, format);
        geometry.emit((x, y, z, data, baked, noiseU, noiseV, atlasU, atlasV, light) -> {
            int color = target == Target.DRAWN ? baked : data;
            builder.method_22912(x, y, z).method_39415(color);
            // Core blades and the compute input carry the noise coordinate in UV0; drawn plants
            // and every drawn buffer of the Iris path sample the block atlas.
            boolean noise = target == Target.CORE_BLADES || target == Target.COMPUTE_INPUT;
            builder.method_22913(noise ? noiseU : atlasU, noise ? noiseV : atlasV).method_60803(light);
            if (target != Target.COMPUTE_INPUT) {
                builder.method_22914(0f, 1f, 0f);
            }
        });
        return builder.method_60794();
    }

    private static class_291 vertexBuffer(Geometry geometry, Target target) {
        class_9801 built = write(geometry, target);
        if (built == null) {
            return null;
        }
        class_291 buffer = new class_291(class_291.class_8555.field_44793);
        buffer.method_1353();
        buffer.method_1352(built);
        class_291.method_1354();
        return buffer;
    }

    private static int upload(Geometry geometry, Target target) {
        class_9801 built = write(geometry, target);
        if (built == null) {
            return 0;
        }
        int id = GrassComputeAnimator.createBufferFromBytes(built.method_60818());
        built.close();
        return id;
    }

    private static int glId(class_291 buffer) {
        return ((VertexBufferAccessor) (Object) buffer).grassiergrass$getVertexBufferId();
    }

    private static class_2960 id(class_2680 state) {
        return class_7923.field_41175.method_10221(state.method_26204());
    }

    /** The atlas UV bounds {minU, minV, maxU, maxV} of a plant's original model, for baked blades. */
    private static float[] atlasBounds(class_2960 plant) {
        float[] bounds = {0f, 0f, 0f, 0f};
        class_1087 model = HiddenGrass.originalModel(class_7923.field_41175.method_10223(plant).method_9564());
        if (model == null) {
            return bounds;
        }
        List<class_777> quads = model.method_4707(null, null, class_5819.method_43047());
        if (quads.isEmpty()) {
            return bounds;
        }
        int[] vertices = quads.get(0).method_3357();
        bounds[0] = bounds[1] = Float.MAX_VALUE;
        bounds[2] = bounds[3] = -Float.MAX_VALUE;
        for (int v = 0; v < 4; v++) {
            float u = Float.intBitsToFloat(vertices[v * 8 + 4]);
            float w = Float.intBitsToFloat(vertices[v * 8 + 5]);
            bounds[0] = Math.min(bounds[0], u);
            bounds[1] = Math.min(bounds[1], w);
            bounds[2] = Math.max(bounds[2], u);
            bounds[3] = Math.max(bounds[3], w);
        }
        return bounds;
    }

    private static long mix(long seed) {
        seed = (seed ^ (seed >>> 33)) * 0xFF51AFD7ED558CCDL;
        seed = (seed ^ (seed >>> 33)) * 0xC4CEB9FE1A85EC53L;
        return seed ^ (seed >>> 33);
    }

    private static float unit(long bits) {
        return (bits & 0xFFFFF) / (float) 0x100000;
    }
}
