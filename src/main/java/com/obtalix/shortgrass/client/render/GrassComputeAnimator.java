/*
 * Animates grass and plant vertices on the GPU with an OpenGL 4.3 compute shader: each invocation
 * reads one vertex from a baked input buffer and writes a moved position and a packed normal into
 * the buffer that is drawn. All state is static and shared. ensureInitialized, reached only
 * through isAvailable, compiles the program once and caches its uniform locations, and the
 * dispatch methods do nothing while the program handle is 0. A frame needs a fixed call order:
 * begin saves the current program, storage-buffer and texture bindings and sets per-frame
 * uniforms; computeInto runs once per buffer pair; barrierAfterCompute makes the writes visible;
 * end restores the saved bindings. layout converts vertex formats into shader offsets, and
 * createBufferFromBytes and deleteBuffer manage buffers.
 */
package com.obtalix.shortgrass.client.render;

import com.mojang.logging.LogUtils;

import java.nio.ByteBuffer;

import net.minecraft.class_293;
import net.minecraft.class_296;
import net.minecraft.class_310;
import net.minecraft.class_3532;

import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11C;
import org.lwjgl.opengl.GL13C;
import org.lwjgl.opengl.GL15C;
import org.lwjgl.opengl.GL20C;
import org.lwjgl.opengl.GL30C;
import org.lwjgl.opengl.GL31C;
import org.lwjgl.opengl.GL42C;
import org.lwjgl.opengl.GL43C;
import org.lwjgl.opengl.GLCapabilities;
import org.slf4j.Logger;

/**
 * Static-only holder. The GLSL below runs one invocation per vertex in groups of 64 and reads
 * input as 32-bit words. For plants it adds wind sway, a cross-wind bob and a trail push. For
 * grass blades it rebuilds the blade root below the baked position and shapes the spine as a cubic
 * Bezier from root to a rotated tip, bent by wind, trail, rest curve and flutter. It then offsets
 * the vertex sideways by a tapered width, so vertices on either side of one blade stay attached to
 * the same spine.
 */
final class GrassComputeAnimator {

    // Reads the baked VBO and writes animated positions and normals into the
    // drawn VBO. If compute is unavailable grass stays static
    // and a warning is logged.
    private static final String COMPUTE_SOURCE = """
            #version 430
            layout(local_size_x = 64) in;
            layout(std430, binding = 0) readonly buffer InBuf { uint inData[]; };
            layout(std430, binding = 1) buffer OutBuf { uint outData[]; };

            uniform int uVertexCount;
            uniform int uIsPlant;
            uniform float uNoiseScale;
            uniform vec2 uNoiseScrollOffset;
            uniform float uWindStrength;
            uniform vec2 uWindDirection;
            uniform vec2 uSunDirection;
            uniform float uWindFlutterPhase;
            uniform float uPlantBobPhase;
            uniform float uBladeVisualHeight;
            uniform float uBladeWidth;
            uniform float uHeightVariation;
            uniform float uStyleVanilla;
            uniform vec4 uTrailParams;
            uniform vec3 uModelOffset;
            uniform sampler2D uNoiseTexture;
            uniform sampler2D uTrailTexture;

            uniform uint uInStrideU, uInPosU, uInUv0U, uInUv2U, uInColorU;
            uniform uint uOutStrideB, uOutPosB, uOutNormalB;

            const float MAX_WIND_INTENSITY = 5.0;
            const float MAX_ROTATION_RADIANS = 1.05;
            const float BEND_MIN_HEIGHT_NOISE = 0.45;
            const float BEND_FULL_HEIGHT_NOISE = 0.75;
            const float BEND_AMOUNT = 0.1;
            const float BEND_LOWER_CONTROL_HEIGHT = 0.45;
            const float BEND_UPPER_CONTROL_HEIGHT = 0.82;
            const float BEND_LOWER_CONTROL_FRACTION = 0.0;
            const float BEND_UPPER_CONTROL_FRACTION = 0.22;
            const float BEND_TIP_FRACTION = 1.0;
            const float WIND_CURVE_ROTATION = 0.4;
            const float WIND_CURVE_PEAK_ROTATION = 0.52;
            const float WIND_CURVE_LOWER_ROTATION_FRACTION = 0.30;
            const float WIND_CURVE_UPPER_ROTATION_FRACTION = 0.72;
            const float REST_CURVE_ROTATION_MIN = -0.52;
            const float REST_CURVE_ROTATION_MAX = 0.52;
            const float REST_CURVE_FADE_END = 0.35;
            const float HEIGHT_NOISE_SCALE = 1.0;
            const float HEIGHT_NOISE_CONTRAST = 1.35;
            const float HEIGHT_NOISE_BIAS = 0.5;
            const float HEIGHT_NOISE_SHORT_MULTIPLIER = 0.1;
            const float HEIGHT_NOISE_TALL_MULTIPLIER = 1.28;
            const float HEIGHT_NOISE_THIN_WIDTH = 0.65;
            const float SHORT_PLANT_LENGTH_MULTIPLIER = 1.5;
            const float TALL_PLANT_LENGTH_MULTIPLIER = 3.0;
            const float LEAN_RESPONSE_MIN = 0.3;
            const float LEAN_RESPONSE_MAX = 0.78;
            const float BLADE_BASE_WIDTH = 0.060;
            const float BLADE_MIDDLE_WIDTH = 0.045;
            const float BLADE_TIP_WIDTH = 0.0075;
            const float BLADE_SPLIT_FRACTION = 0.6666667;
            const float SEGMENTED_WIDTH = 0.050;
            const float TAPERED_WIDTH_SCALE = 0.8333333;
            const float DEFAULT_ANIMATION_BLADE_LENGTH = 0.5075;
            // Geometry decimation: snap vertex heights to a per-blade grid so a short blade's spare
            // baked quads collapse to zero-area (degenerate) quads the GPU skips. Mirrors grass_blades.vsh.
            const float GEO_MAX_SEGMENTS = 5.0;
            const float GEO_MIN_QUAD_HEIGHT = 0.10;
            const float TRAIL_CURVE_SUPPRESSION = 0.9;
            const float TRAIL_FLUTTER_SUPPRESSION = 1.0;
            const float PER_BLADE_HEIGHT_MIN = 0.88;
            const float PER_BLADE_HEIGHT_MAX = 1.14;
            const float PER_BLADE_WIDTH_COMPENSATION = 0.12;
            // Clump Voronoi field (grid scale 6, jitter 0.72) is precomputed into uNoiseTexture G/B/A by
            // tools/bake_clump.py; see sampleClump.
            const float CLUMP_HEIGHT_MIN = 0.86;
            const float CLUMP_HEIGHT_MAX = 1.14;
            const float CLUMP_WIDTH_MIN = 0.92;
            const float CLUMP_WIDTH_MAX = 1.08;
            const float CLUMP_PER_BLADE_COHESION = 0.48;
            const float CLUMP_LEAN_COHESION = 0.42;
            const float CLUMP_REST_COHESION = 0.55;
            const float CAMERA_FACE_STRENGTH = 0.38;
            const float CAMERA_FACE_START_DISTANCE = 2.0;
            const float CAMERA_FACE_END_DISTANCE = 42.0;
            const float CAMERA_FACE_MIN_HEIGHT = 0.08;
            const float PLANT_SWAY_STRENGTH = 0.32;
            const float PLANT_SWAY_BASE_LEAN = 0.4;
            const float PLANT_SWAY_GUST_RANGE = 0.8;
            const float PLANT_BOB_STRENGTH = 0.06;
            const float PLANT_IDLE_BOB_STRENGTH = 0.14;
            const float PLANT_WIND_FIELD_SCALE = 0.5;
            const float TRAIL_WIND_SUPPRESSION = 0.95;
            const float MAX_LIGHTMAP_SKY = 240.0;

            // Minecraft BLOCK-format normal is packed signed normalized bytes.
            // Up vegetation normal = (0, 127, 0, 0) => bytes 00 7F 00 00.
            const uint PACKED_UP_NORMAL = 0x00007F00u;

            // Up weight for the sun-folded blade normal. ~0.8 keeps the overhead
            // midday look; lower gives a stronger golden-hour rim.
            const float BLADE_NORMAL_UP_WEIGHT = 0.8;

            uint packBlockNormal(vec3 n) {
                ivec3 b = ivec3(round(clamp(n, -1.0, 1.0) * 127.0));
                return (uint(b.x) & 0xFFu)
                        | ((uint(b.y) & 0xFFu) << 8u)
                        | ((uint(b.z) & 0xFFu) << 16u);
            }

            vec2 wrappedPixelCenter(vec2 pixel, vec2 textureSizePixels) {
                return (mod(pixel, textureSizePixels) + 0.5) / textureSizePixels;
            }

            float sampleSmoothNoise(vec2 uv) {
                vec2 textureSizePixels = vec2(textureSize(uNoiseTexture, 0));
                vec2 pixel = fract(uv) * textureSizePixels - 0.5;
                vec2 pixelFloor = floor(pixel);
                vec2 blend = smoothstep(vec2(0.0), vec2(1.0), fract(pixel));
                float bottomLeft = texture(uNoiseTexture, wrappedPixelCenter(pixelFloor, textureSizePixels)).r;
                float bottomRight = texture(uNoiseTexture, wrappedPixelCenter(pixelFloor + vec2(1.0, 0.0), textureSizePixels)).r;
                float topLeft = texture(uNoiseTexture, wrappedPixelCenter(pixelFloor + vec2(0.0, 1.0), textureSizePixels)).r;
                float topRight = texture(uNoiseTexture, wrappedPixelCenter(pixelFloor + vec2(1.0, 1.0), textureSizePixels)).r;
                return mix(mix(bottomLeft, bottomRight, blend.x), mix(topLeft, topRight, blend.x), blend.y);
            }

            vec4 sampleSmoothTrail(vec2 uv) {
                vec2 textureSizePixels = vec2(textureSize(uTrailTexture, 0));
                vec2 halfPixel = 0.5 / textureSizePixels;
                vec2 clampedUv = clamp(uv, halfPixel, vec2(1.0) - halfPixel);
                vec2 pixel = clampedUv * textureSizePixels - 0.5;
                vec2 pixelFloor = floor(pixel);
                vec2 blend = smoothstep(vec2(0.0), vec2(1.0), fract(pixel));
                vec2 baseUv = (pixelFloor + 0.5) / textureSizePixels;
                vec2 pixelStep = 1.0 / textureSizePixels;
                vec2 maxUv = vec2(1.0) - halfPixel;
                vec4 bottomLeft = texture(uTrailTexture, clamp(baseUv, halfPixel, maxUv));
                vec4 bottomRight = texture(uTrailTexture, clamp(baseUv + vec2(pixelStep.x, 0.0), halfPixel, maxUv));
                vec4 topLeft = texture(uTrailTexture, clamp(baseUv + vec2(0.0, pixelStep.y), halfPixel, maxUv));
                vec4 topRight = texture(uTrailTexture, clamp(baseUv + pixelStep, halfPixel, maxUv));
                return mix(mix(bottomLeft, bottomRight, blend.x), mix(topLeft, topRight, blend.x), blend.y);
            }

            struct TrailData {
                vec2 dir;
                float strength;
                float effect;
                float windMultiplier;
            };

            TrailData sampleTrailAt(vec2 position) {
                vec2 trailUv = (position - uTrailParams.xy) * uTrailParams.z;
                vec2 trailInside = step(vec2(0.0), trailUv) * step(trailUv, vec2(1.0));
                vec4 trailSample = sampleSmoothTrail(trailUv);

                vec2 dir = trailSample.rg * 2.0 - 1.0;
                float dirLength = length(dir);
                dir = dirLength > 0.001 ? dir / dirLength : vec2(0.0, 0.0);

                float strength = trailSample.b * trailInside.x * trailInside.y * uTrailParams.w;
                float effect = clamp(strength, 0.0, 1.0);
                float windMultiplier = 1.0 - effect * TRAIL_WIND_SUPPRESSION;

                return TrailData(dir, strength, effect, windMultiplier);
            }

            float hash2D(vec2 p) {
                vec3 p3 = fract(vec3(p.xyx) * 0.1031);
                p3 += dot(p3, p3.yzx + 33.33);
                return fract((p3.x + p3.y) * p3.z);
            }

            // clump.x/y/z baked into uNoiseTexture G/B/A by tools/bake_clump.py; point-fetch at the texel
            // center so per-cell values don't bilinear-smear across borders, independent of the filter.
            vec3 sampleClump(vec2 coord) {
                vec2 textureSizePixels = vec2(textureSize(uNoiseTexture, 0));
                vec2 pixel = floor(fract(coord) * textureSizePixels);
                return texture(uNoiseTexture, wrappedPixelCenter(pixel, textureSizePixels)).gba;
            }

            float stationaryHeightNoise(vec2 coord) {
                float noise = sampleSmoothNoise(coord * HEIGHT_NOISE_SCALE);
                noise = clamp((noise - HEIGHT_NOISE_BIAS) * HEIGHT_NOISE_CONTRAST
                        + HEIGHT_NOISE_BIAS, 0.0, 1.0);
                return smoothstep(0.0, 1.0, noise);
            }

            // Half-width around the spine. Pass BLADE_TIP_WIDTH to recover the baked centerline (use for
            // the centerline subtract); pass tipWidth 0.0 for the drawn blade so a tapered tip ends in a
            // true point. Mirrors grass_blades.vsh bladeWidth().
            float bladeWidth(float h, float tipWidth) {
                if (uStyleVanilla > 0.5) {
                    return SEGMENTED_WIDTH * uBladeWidth;
                }
                float taperedWidth = uBladeWidth * TAPERED_WIDTH_SCALE;
                if (h <= BLADE_SPLIT_FRACTION) {
                    return mix(BLADE_BASE_WIDTH, BLADE_MIDDLE_WIDTH, h / BLADE_SPLIT_FRACTION)
                            * taperedWidth;
                }
                return mix(BLADE_MIDDLE_WIDTH, tipWidth,
                        (h - BLADE_SPLIT_FRACTION) / (1.0 - BLADE_SPLIT_FRACTION))
                        * taperedWidth;
            }

            vec3 cubicBezier(vec3 p0, vec3 p1, vec3 p2, vec3 p3, float t) {
                float invT = 1.0 - t;
                return invT * invT * invT * p0
                     + 3.0 * invT * invT * t * p1
                     + 3.0 * invT * t * t * p2
                     + t * t * t * p3;
            }

            vec3 rotatedSpinePoint(vec3 basePoint, vec2 dir, float visualLength,
                    float animationLength, float height, float rotation) {
                vec3 point = basePoint;
                point.xz += dir * (sin(rotation) * animationLength * height);
                point.y += cos(rotation) * visualLength * height;
                return point;
            }

            float windCurveResponse(float rotation) {
                float rise = smoothstep(0.0, WIND_CURVE_PEAK_ROTATION, rotation);
                float fall = 1.0 - smoothstep(WIND_CURVE_PEAK_ROTATION, MAX_ROTATION_RADIANS,
                        rotation);
                return rise * fall;
            }

            vec2 cameraFacingSideDir(vec3 center, vec2 originalSideDir, float height) {
                vec2 toCamera = -center.xz;
                float dist = length(toCamera);
                if (dist < 0.001 || height < CAMERA_FACE_MIN_HEIGHT) {
                    return originalSideDir;
                }
                toCamera /= dist;
                vec2 cameraSideDir = vec2(-toCamera.y, toCamera.x);
                if (dot(cameraSideDir, originalSideDir) < 0.0) {
                    cameraSideDir = -cameraSideDir;
                }
                float edgeOn = 1.0 - abs(dot(originalSideDir, cameraSideDir));
                float distanceFade = 1.0 - smoothstep(CAMERA_FACE_START_DISTANCE,
                        CAMERA_FACE_END_DISTANCE, dist);
                float amount = CAMERA_FACE_STRENGTH * edgeOn * distanceFade;
                return normalize(mix(originalSideDir, cameraSideDir, amount));
            }

            float skyWindResponse(uint packedLight) {
                return clamp(float((packedLight >> 16u) & 0xFFFFu) / MAX_LIGHTMAP_SKY, 0.0, 1.0);
            }

            void writeUintAtByte(uint byteOff, uint val) {
                uint u = byteOff >> 2u;
                uint rem = (byteOff & 3u) * 8u;
                if (rem == 0u) {
                    outData[u] = val;
                } else {
                    outData[u] = bitfieldInsert(outData[u], val, int(rem), int(32u - rem));
                    outData[u + 1u] = bitfieldInsert(outData[u + 1u], val >> (32u - rem), 0, int(rem));
                }
            }

            void main() {
                uint idx = gl_GlobalInvocationID.x;
                if (idx >= uint(uVertexCount)) return;

                uint bi = idx * uInStrideU;

                vec3 restPos = vec3(uintBitsToFloat(inData[bi + uInPosU]),
                                    uintBitsToFloat(inData[bi + uInPosU + 1u]),
                                    uintBitsToFloat(inData[bi + uInPosU + 2u]));

                vec2 noiseCoord = vec2(uintBitsToFloat(inData[bi + uInUv0U]),
                                       uintBitsToFloat(inData[bi + uInUv0U + 1u]));

                uint packedLight = inData[bi + uInUv2U];
                uint packedColor = inData[bi + uInColorU];

                float height = clamp(float((packedColor >> 24u) & 0xFFu) / 255.0, 0.0, 1.0);
                float height2 = height * height;

                vec3 pos = restPos;
                uint outNormalPacked = PACKED_UP_NORMAL;

                vec2 windDir = length(uWindDirection) > 0.001
                        ? normalize(uWindDirection)
                        : vec2(1.0, 0.0);
                vec2 crossWindDir = vec2(-windDir.y, windDir.x);
                vec3 cameraPos = restPos + uModelOffset;

                if (uIsPlant != 0) {
                    // Plants can use their own vertex position for trail sampling; their
                    // height gradient is intended to bend progressively.
                    TrailData trail = sampleTrailAt(cameraPos.xz);
                    vec2 trailDir = length(trail.dir) > 0.001 ? trail.dir : windDir;
                    float trailStrength = trail.strength;
                    float trailWindMultiplier = trail.windMultiplier;

                    float windField = sampleSmoothNoise(noiseCoord * PLANT_WIND_FIELD_SCALE + uNoiseScrollOffset);
                    float lean = PLANT_SWAY_BASE_LEAN + windField * PLANT_SWAY_GUST_RANGE;
                    pos.xz += windDir * (lean * uWindStrength * trailWindMultiplier * height2 * PLANT_SWAY_STRENGTH);

                    float bobStrength = max(uWindStrength, PLANT_IDLE_BOB_STRENGTH);
                    float phase = dot(noiseCoord, vec2(97.0, 151.0));
                    float bob = sin(uPlantBobPhase + phase) * PLANT_BOB_STRENGTH * height2;
                    pos.xz += crossWindDir * (bob * bobStrength * trailWindMultiplier);
                    pos.xz += trailDir * (trailStrength * height2 * 0.35);
                } else {
                    float windIntensity = max(uWindStrength, 0.0) * skyWindResponse(packedLight);
                    float windAmount = clamp(windIntensity, 0.0, 1.0);
                    float noiseBias = clamp(windIntensity / MAX_WIND_INTENSITY, 0.0, 1.0);

                    float packedBladeData = float(packedColor & 0xFFu);
                    float rightSide = step(128.0, packedBladeData);
                    float sideSign = mix(-1.0, 1.0, rightSide);
                    float bladeDataWithoutSide = packedBladeData - rightSide * 128.0;
                    float heightClass = floor(bladeDataWithoutSide / 32.0);
                    float angleBucket = bladeDataWithoutSide - heightClass * 32.0;
                    float sideAngle = angleBucket / 31.0 * 6.2831853;
                    vec2 originalSideDir = vec2(cos(sideAngle), sin(sideAngle));

                    // A blade is geometrically vertical, so lighting it with an up
                    // normal makes it dim like flat ground while the vertical block
                    // faces beside it stay lit. Hand the lighting the blade's real
                    // horizontal facing (perp to its width), folded onto the sun side
                    // so no blade points away and craters to black. Skipped near a
                    // vertical sun (uSunDirection ~ 0), where up is already correct;
                    // static far bakes pass (0,0) so they keep the up normal too.
                    if (length(uSunDirection) > 0.001) {
                        vec2 sunH = normalize(uSunDirection);
                        vec2 faceH = vec2(-originalSideDir.y, originalSideDir.x);
                        faceH *= sign(dot(faceH, sunH) + 1e-6);
                        vec3 bladeNormal = normalize(vec3(
                                faceH.x * (1.0 - BLADE_NORMAL_UP_WEIGHT),
                                BLADE_NORMAL_UP_WEIGHT,
                                faceH.y * (1.0 - BLADE_NORMAL_UP_WEIGHT)));
                        outNormalPacked = packBlockNormal(bladeNormal);
                    }

                    pos = cameraPos;

                    float heightNoise = stationaryHeightNoise(noiseCoord);
                    vec3 clump = sampleClump(noiseCoord);
                    float clumpXShaped = smoothstep(0.0, 1.0, clump.x);
                    float clumpInfluence = 0.6 + 0.4 * (1.0 - smoothstep(0.25, 0.85, clump.z));
                    float clumpHeightMultiplier = mix(1.0, mix(CLUMP_HEIGHT_MIN, CLUMP_HEIGHT_MAX,
                            clumpXShaped), clumpInfluence);
                    float clumpWidthMultiplier = mix(1.0, mix(CLUMP_WIDTH_MIN, CLUMP_WIDTH_MAX,
                            smoothstep(0.0, 1.0, clump.y)), clumpInfluence);
                    float heightMultiplier = mix(HEIGHT_NOISE_SHORT_MULTIPLIER,
                            HEIGHT_NOISE_TALL_MULTIPLIER, heightNoise);

                    float bladeLengthMultiplier = heightClass < 0.5
                            ? 1.0
                            : (heightClass < 1.5 ? SHORT_PLANT_LENGTH_MULTIPLIER
                                                  : TALL_PLANT_LENGTH_MULTIPLIER);

                    float baseBladeLength = uBladeVisualHeight * bladeLengthMultiplier;

                    float bladeHeightRandom = hash2D(
                            noiseCoord + vec2(angleBucket * 0.071, heightClass * 13.37));
                    float shapedBladeRandom = smoothstep(0.0, 1.0, bladeHeightRandom);
                    shapedBladeRandom = mix(shapedBladeRandom, clumpXShaped,
                            CLUMP_PER_BLADE_COHESION * clumpInfluence);

                    float perBladeHeightMultiplier = mix(PER_BLADE_HEIGHT_MIN,
                            PER_BLADE_HEIGHT_MAX, shapedBladeRandom);
                    float perBladeWidthMultiplier = mix(1.0 + PER_BLADE_WIDTH_COMPENSATION,
                            1.0 - PER_BLADE_WIDTH_COMPENSATION, shapedBladeRandom);

                    float regionalWidth = mix(HEIGHT_NOISE_THIN_WIDTH, 1.0, heightNoise)
                            * clumpWidthMultiplier
                            * perBladeWidthMultiplier;

                    float regionalExtraLength = (heightMultiplier * clumpHeightMultiplier - 1.0)
                            * 0.30;
                    float perBladeExtraLength = baseBladeLength * (perBladeHeightMultiplier - 1.0);
                    // uHeightVariation is the user height-variation scale: 1.0 = default, 0 = uniform blades (mirrors grass_blades.vsh).
                    float totalExtraLength = (regionalExtraLength + perBladeExtraLength) * uHeightVariation;

                    pos.y += totalExtraLength * height;

                    float bakedWidth = bladeWidth(height, BLADE_TIP_WIDTH);

                    vec3 sourceCenter = pos;
                    sourceCenter.xz -= originalSideDir * sideSign * bakedWidth;

                    // The trail is sampled at the blade center, not at each vertex.
                    // If left/right vertices sample independently, a single blade can
                    // be pulled in opposite directions and visibly expand/split.
                    TrailData trail = sampleTrailAt(sourceCenter.xz);
                    vec2 trailDir = length(trail.dir) > 0.001 ? trail.dir : windDir;
                    float trailStrength = trail.strength;
                    float trailEffect = trail.effect;
                    float trailWindMultiplier = trail.windMultiplier;

                    float windNoise = sampleSmoothNoise(noiseCoord * uNoiseScale + uNoiseScrollOffset);
                    float localWind = mix(windNoise, 1.0, noiseBias);

                    float leanRandom = mix(hash2D(noiseCoord + vec2(43.17, 11.91)),
                            clump.y, CLUMP_LEAN_COHESION * clumpInfluence);
                    float leanResponse = mix(LEAN_RESPONSE_MIN, LEAN_RESPONSE_MAX, leanRandom);

                    float resistedWind = localWind * windAmount * leanResponse;
                    float windRotation = clamp(resistedWind, 0.0, 1.0) * MAX_ROTATION_RADIANS;

                    resistedWind *= trailWindMultiplier;
                    windRotation *= trailWindMultiplier;

                    float trailRotation = clamp(trailStrength, 0.0, 1.0)
                            * MAX_ROTATION_RADIANS;

                    vec2 leanVector = windDir * windRotation + trailDir * trailRotation;
                    float leanLength = length(leanVector);
                    float rotation = clamp(leanLength, 0.0, MAX_ROTATION_RADIANS);
                    vec2 leanDir = leanLength > 0.001 ? leanVector / leanLength : windDir;
                    vec2 crossLeanDir = vec2(-leanDir.y, leanDir.x);

                    float windForceMagnitude = clamp(max(resistedWind, trailStrength), 0.0,
                            1.0);

                    float bladeLength = max(baseBladeLength + totalExtraLength, 0.02);

                    // Snap to a per-blade grid so a short blade's spare quads collapse; the bezier climbs
                    // in geoHeight so collapsed verts coincide. Root reconstruction below keeps true height.
                    float geoSegments = clamp(floor(bladeLength / GEO_MIN_QUAD_HEIGHT), 1.0, GEO_MAX_SEGMENTS);
                    float geoHeight = floor(height * geoSegments + 0.5) / geoSegments;
                    // Visual width tapers by geoHeight to a true point (tip 0.0); the centerline subtract
                    // above used the baked width at true height, so the spine doesn't drift.
                    float width = bladeWidth(geoHeight, 0.0) * regionalWidth;

                    float animationBladeLength = max(bladeLength,
                            DEFAULT_ANIMATION_BLADE_LENGTH * bladeLengthMultiplier);

                    vec3 basePoint = sourceCenter;
                    basePoint.y -= bladeLength * height;

                    float noiseBendEligibility = smoothstep(BEND_MIN_HEIGHT_NOISE,
                            BEND_FULL_HEIGHT_NOISE, heightNoise);
                    float plantBendEligibility = step(0.5, heightClass);
                    float bendEligibility = max(noiseBendEligibility, plantBendEligibility);

                    float windCurveRotation = WIND_CURVE_ROTATION
                            * windCurveResponse(rotation) * bendEligibility;
                    windCurveRotation *= 1.0 - trailEffect * TRAIL_CURVE_SUPPRESSION;

                    float restCurveRandom = mix(hash2D(noiseCoord + vec2(7.13, 91.77)),
                            clump.x, CLUMP_REST_COHESION * clumpInfluence);
                    float restCurveFade = 1.0 - smoothstep(0.0, REST_CURVE_FADE_END,
                            windForceMagnitude);
                    float restCurveRotation = mix(REST_CURVE_ROTATION_MIN,
                            REST_CURVE_ROTATION_MAX, restCurveRandom) * restCurveFade
                            * bendEligibility;
                    restCurveRotation *= 1.0 - trailEffect * TRAIL_CURVE_SUPPRESSION;

                    float tipRotation = rotation + windCurveRotation + restCurveRotation;

                    vec3 tipPoint = rotatedSpinePoint(basePoint, leanDir, bladeLength,
                            animationBladeLength, 1.0, tipRotation);

                    float bendCalmness = 1.0 - smoothstep(0.25, 0.85, windForceMagnitude);
                    float bendPhase = dot(noiseCoord, vec2(97.0, 151.0));
                    float bendWave = sin(uWindFlutterPhase + bendPhase);
                    float bend = bendWave * BEND_AMOUNT * animationBladeLength
                            * bendEligibility * bendCalmness;
                    bend *= 1.0 - trailEffect * TRAIL_FLUTTER_SUPPRESSION;

                    vec2 bendOffset = crossLeanDir * bend;

                    vec3 lowerControlPoint = rotatedSpinePoint(basePoint, leanDir, bladeLength,
                            animationBladeLength, BEND_LOWER_CONTROL_HEIGHT,
                            rotation
                                    + windCurveRotation * WIND_CURVE_LOWER_ROTATION_FRACTION
                                    + restCurveRotation * WIND_CURVE_LOWER_ROTATION_FRACTION);
                    lowerControlPoint.xz += bendOffset * BEND_LOWER_CONTROL_FRACTION;

                    vec3 upperControlPoint = rotatedSpinePoint(basePoint, leanDir, bladeLength,
                            animationBladeLength, BEND_UPPER_CONTROL_HEIGHT,
                            rotation
                                    + windCurveRotation * WIND_CURVE_UPPER_ROTATION_FRACTION
                                    + restCurveRotation * WIND_CURVE_UPPER_ROTATION_FRACTION);
                    upperControlPoint.xz += bendOffset * BEND_UPPER_CONTROL_FRACTION;

                    tipPoint.xz += bendOffset * BEND_TIP_FRACTION;

                    vec3 bladeCenter = cubicBezier(basePoint, lowerControlPoint,
                            upperControlPoint, tipPoint, geoHeight);

                    pos = bladeCenter;

                    vec2 visualSideDir = cameraFacingSideDir(sourceCenter, originalSideDir,
                            height);
                    pos.xz += visualSideDir * sideSign * width;

                    pos -= uModelOffset;
                }

                uint bo = idx * uOutStrideB + uOutPosB;
                writeUintAtByte(bo + 0u, floatBitsToUint(pos.x));
                writeUintAtByte(bo + 4u, floatBitsToUint(pos.y));
                writeUintAtByte(bo + 8u, floatBitsToUint(pos.z));

                // Compute animation only changes position, but Iris/vanilla still reads
                // NORMAL from the animated output VBO. Blades get a sun-folded normal
                // (above); plants and static bakes keep the up default.
                writeUintAtByte(idx * uOutStrideB + uOutNormalB, outNormalPacked);
            }
            """;

    /**
     * Input stride and offsets are in 32-bit words because the shader indexes a uint array. Output
     * values stay in bytes because writeUintAtByte can store at any byte offset, splitting a value
     * across two words when the offset is not a multiple of 4. Example: with an output stride of
     * 32 bytes and a position offset of 0, vertex 3's x lands at byte 96.
     */
    record Layout(int inStrideU, int inPosU, int inUv0U, int inUv2U, int inColorU,
            int outStrideB, int outPosB, int outNormalB) {
    }

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Set before any setup work runs, so a missing capability or a failed compile or link is not
     * retried; program then stays 0.
     */
    private static boolean initialized;
    /**
     * Makes computeInto log only its first dispatch and check for a GL error only on that call.
     */
    private static boolean loggedFirstDispatch;
    /**
     * Set only when that first dispatch finds a pending GL error.
     */
    private static boolean loggedFirstDispatchError;

    /**
     * Linked compute program handle. While it is 0, begin, computeInto, barrierAfterCompute and
     * end return immediately, and isAvailable reports false.
     */
    private static int program;

    /**
     * Bindings captured by begin and put back by end. A second begin before end overwrites them,
     * so begin and end must be paired.
     */
    private static int previousProgram;
    private static int savedSsbo0;
    private static int savedSsbo1;
    private static int previousActiveTexture;
    private static int previousTexture0;
    private static int previousTexture1;

    /**
     * Uniform locations cached once after linking. A name the linker did not keep gets -1, and GL
     * ignores glUniform calls made with -1.
     */
    private static int locVertexCount, locIsPlant, locNoiseScale, locNoiseScrollOffset;
    private static int locWindStrength, locWindDirection, locSunDirection, locWindFlutterPhase, locPlantBobPhase;
    private static int locBladeVisualHeight, locBladeWidth, locHeightVariation, locStyleVanilla, locTrailParams, locModelOffset;
    private static int locInStrideU, locInPosU, locInUv0U, locInUv2U, locInColorU;
    private static int locOutStrideB, locOutPosB, locOutNormalB;
    private static int locNoiseTexture, locTrailTexture;

    private GrassComputeAnimator() {
    }

    /**
     * Triggers the one-time setup on its first call. It needs a current GL context, because setup
     * queries GL capabilities and creates GL objects.
     */
    static boolean isAvailable() {
        ensureInitialized();
        // True only when both compile and link succeeded.
        return program != 0;
    }

    /**
     * Maps an input format and a drawn format to the numbers the shader uses to address one
     * vertex. It touches no GL state, so it works even when the program is unavailable.
     */
    static Layout layout(class_293 input, class_293 drawn) {
        // Input values are integer-divided by 4 into word units. The method_1362 result becomes
        // the word stride, and the method_60835 results for field_52107, field_52109, field_52112
        // and field_52108 become the word offsets of position, UV0, UV2 and color. These values
        // must be multiples of 4, since truncation would shift a read to the word below; a stride
        // of 28, for example, gives 7 words. Drawn values stay in bytes: field_52107 gives the
        // output position and field_52113 the output normal.
        return new Layout(
                input.method_1362() / 4,
                input.method_60835(class_296.field_52107) / 4,
                input.method_60835(class_296.field_52109) / 4,
                input.method_60835(class_296.field_52112) / 4,
                input.method_60835(class_296.field_52108) / 4,
                drawn.method_1362(),
                drawn.method_60835(class_296.field_52107),
                drawn.method_60835(class_296.field_52113)
        );
    }

    /**
     * Must run before computeInto, which sets uniforms on whatever program is bound and relies on
     * the textures bound here. zeroWind freezes the animation: the scroll offset, wind strength,
     * flutter and bob phases and the sun direction become 0, while the wind direction is still
     * passed.
     */
    static void begin(int noiseTextureId, int trailTextureId, boolean zeroWind) {
        if (program == 0) return;

        // Saves the program, storage-buffer slots 0 and 1, and the textures on units 0 and 1 so
        // that end can restore them.
        previousProgram = GL11C.glGetInteger(GL20C.GL_CURRENT_PROGRAM);
        savedSsbo0 = GL30C.glGetIntegeri(GL43C.GL_SHADER_STORAGE_BUFFER_BINDING, 0);
        savedSsbo1 = GL30C.glGetIntegeri(GL43C.GL_SHADER_STORAGE_BUFFER_BINDING, 1);
        // The active unit is switched because GL_TEXTURE_BINDING_2D reports only the binding of
        // the active unit.
        previousActiveTexture = GL11C.glGetInteger(GL13C.GL_ACTIVE_TEXTURE);
        GL13C.glActiveTexture(GL13C.GL_TEXTURE0);
        previousTexture0 = GL11C.glGetInteger(GL11C.GL_TEXTURE_BINDING_2D);
        GL13C.glActiveTexture(GL13C.GL_TEXTURE1);
        previousTexture1 = GL11C.glGetInteger(GL11C.GL_TEXTURE_BINDING_2D);
        GL13C.glActiveTexture(GL13C.GL_TEXTURE0);

        // glUniform calls apply to the program in use, so the program is bound before any of them.
        GL20C.glUseProgram(program);
        // Scales the noise coordinate for the grass wind field; the plant path uses a fixed scale
        // of 0.5 instead.
        GL20C.glUniform1f(locNoiseScale, GrassShaderUniforms.noiseScale());
        GL20C.glUniform2f(locNoiseScrollOffset, zeroWind ? 0f : GrassShaderUniforms.noiseScrollX(), zeroWind ? 0f : GrassShaderUniforms.noiseScrollZ());
        // With zero strength the grass wind rotation is 0, because the shader multiplies wind
        // intensity by this value; trail bending can still apply.
        GL20C.glUniform1f(locWindStrength, zeroWind ? 0f : GrassShaderUniforms.windStrength());
        // Passed even when zeroWind is set. The shader normalizes it and falls back to +x when its
        // length is at most 0.001.
        GL20C.glUniform2f(locWindDirection, GrassShaderUniforms.windX(), GrassShaderUniforms.windZ());
        // Sun's horizontal direction so the compute pass can fold a per-blade
        // face normal; y stays 0. Zeroed for the paused/static case and without
        // a world, so static bakes keep the up normal.
        float sunX = 0.0f;
        // Only the horizontal x part is derived, and only when field_1687 of method_1551() is
        // non-null.
        if (!zeroWind && class_310.method_1551().field_1687 != null) {
            // Wraps the day time into one 24000-tick cycle; a negative value stays negative under
            // Java's %.
            long dayTime = class_310.method_1551().field_1687.method_8532() % 24000L;
            // Turns the cycle fraction into an angle in radians and passes it through
            // class_3532.method_15362. For example, 6000 gives 6000 / 24000 * 2π = π/2.
            sunX = class_3532.method_15362(dayTime / 24000.0f * (float) (Math.PI * 2.0));
        }
        // In the shader, a direction of length at most 0.001 keeps the packed up normal (0, 127,
        // 0). Any longer one is normalized, so with y fixed at 0, only the sign of sunX decides
        // which side each blade normal is folded toward.
        GL20C.glUniform2f(locSunDirection, sunX, 0.0f);
        // Phase of the grass flutter sine. The shader fades flutter out as the larger of wind and
        // trail force rises from 0.25 to 0.85, and also by the trail effect.
        GL20C.glUniform1f(locWindFlutterPhase, zeroWind ? 0f : GrassShaderUniforms.windFlutterPhase());
        // Phase of the plant bob. Each vertex adds its own phase, dot(noise coordinate, (97,
        // 151)), before taking the sine.
        GL20C.glUniform1f(locPlantBobPhase, zeroWind ? 0f : GrassShaderUniforms.plantBobPhase());
        // A grass blade's length is this value times 1, 1.5 or 3, chosen by the height class in
        // the low byte of the color word.
        GL20C.glUniform1f(locBladeVisualHeight, GrassShaderUniforms.bladeVisualHeight());
        GL20C.glUniform1f(locBladeWidth, GrassShaderUniforms.bladeWidth());
        GL20C.glUniform1f(locHeightVariation, GrassShaderUniforms.heightVariation());
        // Above 0.5 the shader uses a constant segmented width instead of the tapered base-to-tip
        // profile.
        GL20C.glUniform1f(locStyleVanilla, GrassShaderUniforms.styleVanilla());
        // Sampler values are texture unit numbers and match the binds below: noise on unit 0,
        // trail on unit 1.
        GL20C.glUniform1i(locNoiseTexture, 0);
        GL20C.glUniform1i(locTrailTexture, 1);

        GL13C.glActiveTexture(GL13C.GL_TEXTURE0);
        GL11C.glBindTexture(GL11C.GL_TEXTURE_2D, noiseTextureId);
        GL13C.glActiveTexture(GL13C.GL_TEXTURE1);
        GL11C.glBindTexture(GL11C.GL_TEXTURE_2D, trailTextureId);
        // Leaves unit 0 active, as it was during the uniform setup.
        GL13C.glActiveTexture(GL13C.GL_TEXTURE0);
    }

    /**
     * Dispatches one buffer pair and needs begin to have bound the program. offX, offY and offZ
     * are added to each input position. The shader treats the sum as relative to a viewer at the
     * origin, taking the direction to the viewer as minus its xz. Grass positions have the offset
     * subtracted again before they are written. plant selects the sway-and-bob path, and zeroTrail
     * removes trail influence by passing a trail strength of 0.
     */
    static void computeInto(int inputGl, int outputGl, Layout layout, int vertexCount, boolean plant, float offX, float offY, float offZ, boolean zeroTrail) {
        // Nothing is dispatched for a missing program or layout, a zero or negative vertex count,
        // or a buffer name of 0.
        if (program == 0 || layout == null || vertexCount <= 0) return;
        if (inputGl == 0 || outputGl == 0) return;

        // Logs the first dispatch once, and the GL error of that dispatch if any.
        boolean firstDispatch = !loggedFirstDispatch;
        if (firstDispatch) {
            loggedFirstDispatch = true;
            LOGGER.info("[grassiergrass] first Iris compute dispatch: vertices={}, inGl={}, outGl={}",
                    vertexCount, inputGl, outputGl);
        }

        // The shader reads vertex i's first word at i * stride, so the stride and the offsets
        // below are word counts.
        GL30C.glUniform1ui(locInStrideU, layout.inStrideU());
        // Three consecutive words, reinterpreted as floats, give the rest position.
        GL30C.glUniform1ui(locInPosU, layout.inPosU());
        // Two float words give the coordinate used for noise, clump and hash sampling and for the
        // bob and flutter phases.
        GL30C.glUniform1ui(locInUv0U, layout.inUv0U());
        // The high 16 bits of this word, divided by 240 and clamped, scale the grass wind. For
        // example, 120 gives 0.5, and 0 leaves grass unmoved by wind.
        GL30C.glUniform1ui(locInUv2U, layout.inUv2U());
        // The top byte divided by 255 is the vertex height along the blade, 0 at the root and 1 at
        // the tip. For grass, the low byte packs the side in bit 7, the height class in bits 5 and
        // 6, and the angle bucket in bits 0 to 4. For example, 165 gives the right side, class 1
        // (length ×1.5) and bucket 5, an angle of 5 / 31 × 2π.
        GL30C.glUniform1ui(locInColorU, layout.inColorU());
        // Output is addressed in bytes. The position is written as three floats at the offset,
        // offset + 4 and offset + 8.
        GL30C.glUniform1ui(locOutStrideB, layout.outStrideB());
        GL30C.glUniform1ui(locOutPosB, layout.outPosB());
        // One word with signed x, y and z bytes and a zero fourth byte is written here for every
        // vertex, plants included.
        GL30C.glUniform1ui(locOutNormalB, layout.outNormalB());
        // The shader exits for indices at or above this count, which covers the padding in the
        // last group.
        GL20C.glUniform1i(locVertexCount, vertexCount);
        // Nonzero takes the plant path. That path skips the per-blade data and the sun normal and
        // moves vertices by sway, bob and trail push, each scaled by height squared, so a vertex
        // at half height moves a quarter as far as the tip.
        GL20C.glUniform1i(locIsPlant, plant ? 1 : 0);
        // xy is the trail texture origin in world xz, z is the inverse world size and w is the
        // strength. A point maps to (point - origin) * z. For example, origin (100, 200) and z =
        // 1/64 put (132, 216) at uv (0.5, 0.25); points outside 0..1 get strength 0.
        GL20C.glUniform4f(locTrailParams,
                GrassShaderUniforms.trailOriginX(),
                GrassShaderUniforms.trailOriginZ(),
                GrassShaderUniforms.trailInverseWorldSize(),
                zeroTrail ? 0f : GrassShaderUniforms.trailStrength());
        GL20C.glUniform3f(locModelOffset, offX, offY, offZ);

        // Binding points 0 and 1 match the std430 bindings of the shader's input and output
        // blocks.
        GL30C.glBindBufferBase(GL43C.GL_SHADER_STORAGE_BUFFER, 0, inputGl);
        GL30C.glBindBufferBase(GL43C.GL_SHADER_STORAGE_BUFFER, 1, outputGl);
        // Rounds up to whole groups of 64; for example, 100 vertices give 2 groups and 128
        // invocations.
        GL43C.glDispatchCompute((vertexCount + 63) / 64, 1, 1);

        // Checked only on the first dispatch. glGetError returns whichever error flag is pending,
        // which may come from an earlier call.
        if (firstDispatch && !loggedFirstDispatchError) {
            int err = GL11C.glGetError();
            if (err != GL11C.GL_NO_ERROR) {
                loggedFirstDispatchError = true;
                LOGGER.error("[grassiergrass] Iris compute dispatch GL error: 0x{}", Integer.toHexString(err));
            }
        }
    }

    /**
     * Must run after the dispatches and before the output buffer is drawn or read, because
     * storage-buffer writes are not otherwise guaranteed visible to later vertex fetches. All
     * barrier bits are set.
     */
    static void barrierAfterCompute() {
        if (program == 0) return;
        GL42C.glMemoryBarrier(GL42C.GL_ALL_BARRIER_BITS);
    }

    /**
     * Restores what begin saved: the storage slots, the textures on units 1 and 0, the active unit
     * and the program. It is only meaningful after begin, since otherwise the saved fields hold
     * values from an earlier frame, or 0.
     */
    static void end() {
        if (program == 0) return;
        GL30C.glBindBufferBase(GL43C.GL_SHADER_STORAGE_BUFFER, 0, savedSsbo0);
        GL30C.glBindBufferBase(GL43C.GL_SHADER_STORAGE_BUFFER, 1, savedSsbo1);
        GL13C.glActiveTexture(GL13C.GL_TEXTURE1);
        GL11C.glBindTexture(GL11C.GL_TEXTURE_2D, previousTexture1);
        GL13C.glActiveTexture(GL13C.GL_TEXTURE0);
        GL11C.glBindTexture(GL11C.GL_TEXTURE_2D, previousTexture0);
        // The active unit is restored after both texture binds, because each bind targets the
        // active unit.
        GL13C.glActiveTexture(previousActiveTexture);
        GL20C.glUseProgram(previousProgram);
    }

    /**
     * Creates a buffer holding data's remaining bytes (LWJGL uploads from position to limit) with
     * a static-draw hint. The caller owns the returned name and frees it with deleteBuffer.
     */
    static int createBufferFromBytes(ByteBuffer data) {
        int id = GL15C.glGenBuffers();
        // The copy-write target leaves the array and element-array bindings untouched. It is reset
        // to 0 afterwards, not to any earlier binding.
        GL15C.glBindBuffer(GL31C.GL_COPY_WRITE_BUFFER, id);
        GL15C.glBufferData(GL31C.GL_COPY_WRITE_BUFFER, data, GL15C.GL_STATIC_DRAW);
        GL15C.glBindBuffer(GL31C.GL_COPY_WRITE_BUFFER, 0);
        return id;
    }

    /**
     * Ignores 0, so it can be called on a name that was never created.
     */
    static void deleteBuffer(int id) {
        if (id != 0) GL15C.glDeleteBuffers(id);
    }

    private static void ensureInitialized() {
        if (initialized) return;
        initialized = true;

        GLCapabilities caps = GL.getCapabilities();
        // && binds tighter than ||, so compute needs either OpenGL 4.3 or both the ARB
        // compute-shader and storage-buffer extensions.
        boolean computeCaps = caps.OpenGL43 || caps.GL_ARB_compute_shader && caps.GL_ARB_shader_storage_buffer_object;
        if (!computeCaps) {
            // Returning here leaves program at 0, so begin, computeInto, barrierAfterCompute and
            // end become no-ops.
            LOGGER.warn("[grassiergrass] compute unavailable; static grass under Iris shaderpacks");
            return;
        }

        int shader = GL20C.glCreateShader(GL43C.GL_COMPUTE_SHADER);
        GL20C.glShaderSource(shader, COMPUTE_SOURCE);
        GL20C.glCompileShader(shader);

        // On a failed compile the info log is logged and the shader deleted, and program stays 0.
        if (GL20C.glGetShaderi(shader, GL20C.GL_COMPILE_STATUS) == GL11C.GL_FALSE) {
            LOGGER.error("[grassiergrass] compute shader compile failed: {}", GL20C.glGetShaderInfoLog(shader));
            GL20C.glDeleteShader(shader);
            return;
        }

        int linkedProgram = GL20C.glCreateProgram();
        GL20C.glAttachShader(linkedProgram, shader);
        GL20C.glLinkProgram(linkedProgram);
        // Deleting after attaching only flags the shader; GL frees it together with the program,
        // so the linked program keeps working.
        GL20C.glDeleteShader(shader);

        // On a failed link the info log is logged and the program deleted before it is stored, so
        // program stays 0.
        if (GL20C.glGetProgrami(linkedProgram, GL20C.GL_LINK_STATUS) == GL11C.GL_FALSE) {
            LOGGER.error("[grassiergrass] compute program link failed: {}", GL20C.glGetProgramInfoLog(linkedProgram));
            GL20C.glDeleteProgram(linkedProgram);
            return;
        }

        // Assigned only after a successful link, because uniform() queries this field.
        program = linkedProgram;

        // Each name matches a uniform in COMPUTE_SOURCE. A name that is not active in the linked
        // program returns -1.
        locVertexCount = uniform("uVertexCount");
        locIsPlant = uniform("uIsPlant");
        locNoiseScale = uniform("uNoiseScale");
        locNoiseScrollOffset = uniform("uNoiseScrollOffset");
        locWindStrength = uniform("uWindStrength");
        locWindDirection = uniform("uWindDirection");
        locSunDirection = uniform("uSunDirection");
        locWindFlutterPhase = uniform("uWindFlutterPhase");
        locPlantBobPhase = uniform("uPlantBobPhase");
        locBladeVisualHeight = uniform("uBladeVisualHeight");
        locBladeWidth = uniform("uBladeWidth");
        locHeightVariation = uniform("uHeightVariation");
        locStyleVanilla = uniform("uStyleVanilla");
        locTrailParams = uniform("uTrailParams");
        locModelOffset = uniform("uModelOffset");
        locInStrideU = uniform("uInStrideU");
        locInPosU = uniform("uInPosU");
        locInUv0U = uniform("uInUv0U");
        locInUv2U = uniform("uInUv2U");
        locInColorU = uniform("uInColorU");
        locOutStrideB = uniform("uOutStrideB");
        locOutPosB = uniform("uOutPosB");
        locOutNormalB = uniform("uOutNormalB");
        locNoiseTexture = uniform("uNoiseTexture");
        locTrailTexture = uniform("uTrailTexture");

        LOGGER.info("[grassiergrass] GPU compute Iris grass animation ready");
    }

    /**
     * Looks up a location in the stored program, so it gives useful results only after program is
     * set.
     */
    private static int uniform(String name) {
        return GL20C.glGetUniformLocation(program, name);
    }
}
