#version 150
// Twin of the blade branch of GrassComputeAnimator's compute shader: keep them in step.
in vec3 Position;
in vec4 Color;
in vec2 UV0;
in ivec2 UV2;

uniform sampler2D NoiseSampler, TrailSampler;
uniform mat4 ModelViewMat, ProjMat;
uniform vec3 ChunkOffset;
uniform vec2 NoiseScroll, WindDirection;
uniform float NoiseScale, WindStrength, WindFlutterPhase, BladeVisualHeight, BladeWidth, HeightVariation, StyleVanilla;
uniform vec4 TrailParams;

out float bladeHeight;
out vec2 light;

vec4 noiseTexel(vec2 p) {
    vec2 size = vec2(textureSize(NoiseSampler, 0));
    return texture(NoiseSampler, (mod(p, size) + 0.5) / size);
}

float smoothNoise(vec2 uv) {
    vec2 p = fract(uv) * vec2(textureSize(NoiseSampler, 0)) - 0.5;
    vec2 f = floor(p);
    vec2 b = smoothstep(0.0, 1.0, fract(p));
    return mix(mix(noiseTexel(f).r, noiseTexel(f + vec2(1, 0)).r, b.x), mix(noiseTexel(f + vec2(0, 1)).r, noiseTexel(f + 1.0).r, b.x), b.y);
}

vec4 trailTexel(vec2 uv) {
    vec2 lo = 0.5 / vec2(textureSize(TrailSampler, 0));
    return texture(TrailSampler, clamp(uv, lo, 1.0 - lo));
}

vec4 smoothTrail(vec2 uv) {
    vec2 size = vec2(textureSize(TrailSampler, 0));
    vec2 lo = 0.5 / size;
    vec2 p = clamp(uv, lo, 1.0 - lo) * size - 0.5;
    vec2 base = (floor(p) + 0.5) / size;
    vec2 st = 1.0 / size;
    vec2 b = smoothstep(0.0, 1.0, fract(p));
    return mix(mix(trailTexel(base), trailTexel(base + vec2(st.x, 0.0)), b.x), mix(trailTexel(base + vec2(0.0, st.y)), trailTexel(base + st), b.x), b.y);
}

float hash2D(vec2 p) {
    vec3 p3 = fract(p.xyx * 0.1031);
    p3 += dot(p3, p3.yzx + 33.33);
    return fract((p3.x + p3.y) * p3.z);
}

float bladeWidth(float h, float tipWidth) {
    if (StyleVanilla > 0.5) {
        return 0.050 * BladeWidth;
    }
    return (h <= 0.6666667 ? mix(0.060, 0.045, h / 0.6666667) : mix(0.045, tipWidth, (h - 0.6666667) / 0.3333333)) * (BladeWidth * 0.8333333);
}

vec3 spinePoint(vec3 base, vec2 dir, float visualLength, float animLength, float h, float rotation) {
    return base + vec3(dir.x * sin(rotation) * animLength * h, cos(rotation) * visualLength * h, dir.y * sin(rotation) * animLength * h);
}

void main() {
    float height = Color.a;
    vec2 nc = UV0;
    vec2 windDir = length(WindDirection) > 0.001 ? normalize(WindDirection) : vec2(1, 0);
    float windIntensity = max(WindStrength, 0.0) * clamp(float(UV2.y) / 240.0, 0.0, 1.0);
    float noiseBias = clamp(windIntensity / 5.0, 0.0, 1.0);

    float data = floor(Color.r * 255.0 + 0.5);
    float right = step(128.0, data);
    float sideSign = right * 2.0 - 1.0;
    data -= right * 128.0;
    float heightClass = floor(data / 32.0);
    float bucket = data - heightClass * 32.0;
    float sideAngle = bucket / 31.0 * 6.2831853;
    vec2 sideDir = vec2(cos(sideAngle), sin(sideAngle));

    vec3 pos = Position + ChunkOffset;
    float heightNoise = smoothstep(0.0, 1.0, clamp((smoothNoise(nc) - 0.5) * 1.35 + 0.5, 0.0, 1.0));
    // Point-fetched so clump cell values never smear across borders.
    vec3 clump = noiseTexel(floor(fract(nc) * vec2(textureSize(NoiseSampler, 0)))).gba;
    float clumpX = smoothstep(0.0, 1.0, clump.x);
    float clumpInfluence = 0.6 + 0.4 * (1.0 - smoothstep(0.25, 0.85, clump.z));
    float clumpHeight = mix(1.0, mix(0.86, 1.14, clumpX), clumpInfluence);
    float clumpWidth = mix(1.0, mix(0.92, 1.08, smoothstep(0.0, 1.0, clump.y)), clumpInfluence);
    float lengthMultiplier = heightClass < 0.5 ? 1.0 : (heightClass < 1.5 ? 1.5 : 3.0);
    float baseLength = BladeVisualHeight * lengthMultiplier;
    float bladeRandom = mix(smoothstep(0.0, 1.0, hash2D(nc + vec2(bucket * 0.071, heightClass * 13.37))), clumpX, 0.48 * clumpInfluence);
    float regionalWidth = mix(0.65, 1.0, heightNoise) * clumpWidth * mix(1.12, 0.88, bladeRandom);
    float extraLength = ((mix(0.1, 1.28, heightNoise) * clumpHeight - 1.0) * 0.30 + baseLength * (mix(0.88, 1.14, bladeRandom) - 1.0)) * HeightVariation;
    pos.y += extraLength * height;

    // The baked width (tip 0.0075) gives the spine; sampling the trail there moves both sides alike.
    vec3 center = pos;
    center.xz -= sideDir * sideSign * bladeWidth(height, 0.0075);
    vec2 trailUv = (center.xz - TrailParams.xy) * TrailParams.z;
    vec2 inside = step(0.0, trailUv) * step(trailUv, vec2(1.0));
    vec4 trail = smoothTrail(trailUv);
    vec2 trailDir = trail.rg * 2.0 - 1.0;
    trailDir = length(trailDir) > 0.001 ? normalize(trailDir) : windDir;
    float trailStrength = trail.b * inside.x * inside.y * TrailParams.w;
    float trailEffect = clamp(trailStrength, 0.0, 1.0);
    float trailWind = 1.0 - trailEffect * 0.95;

    float localWind = mix(smoothNoise(nc * NoiseScale + NoiseScroll), 1.0, noiseBias);
    float leanResponse = mix(0.3, 0.78, mix(hash2D(nc + vec2(43.17, 11.91)), clump.y, 0.42 * clumpInfluence));
    float resistedWind = localWind * clamp(windIntensity, 0.0, 1.0) * leanResponse;
    float windRotation = clamp(resistedWind, 0.0, 1.0) * 1.05 * trailWind;
    resistedWind *= trailWind;
    vec2 leanVector = windDir * windRotation + trailDir * trailEffect * 1.05;
    float leanLength = length(leanVector);
    float rotation = clamp(leanLength, 0.0, 1.05);
    vec2 leanDir = leanLength > 0.001 ? leanVector / leanLength : windDir;
    float force = clamp(max(resistedWind, trailStrength), 0.0, 1.0);

    float bladeLength = max(baseLength + extraLength, 0.02);
    // Snapping heights to a per-blade grid collapses a short blade's spare quads.
    float segments = clamp(floor(bladeLength / 0.10), 1.0, 5.0);
    float t = floor(height * segments + 0.5) / segments;
    float animLength = max(bladeLength, 0.5075 * lengthMultiplier);
    vec3 base = center - vec3(0.0, bladeLength * height, 0.0);

    float bendEligibility = max(smoothstep(0.45, 0.75, heightNoise), step(0.5, heightClass));
    float curveDamp = 1.0 - trailEffect * 0.9;
    float windCurve = 0.4 * smoothstep(0.0, 0.52, rotation) * (1.0 - smoothstep(0.52, 1.05, rotation)) * bendEligibility * curveDamp;
    float restCurve = mix(-0.52, 0.52, mix(hash2D(nc + vec2(7.13, 91.77)), clump.x, 0.55 * clumpInfluence)) * (1.0 - smoothstep(0.0, 0.35, force)) * bendEligibility * curveDamp;
    float bend = sin(WindFlutterPhase + dot(nc, vec2(97.0, 151.0))) * 0.1 * animLength * bendEligibility * (1.0 - smoothstep(0.25, 0.85, force)) * (1.0 - trailEffect);
    vec2 bendOffset = vec2(-leanDir.y, leanDir.x) * bend;
    float curve = windCurve + restCurve;
    vec3 p1 = spinePoint(base, leanDir, bladeLength, animLength, 0.45, rotation + curve * 0.30);
    vec3 p2 = spinePoint(base, leanDir, bladeLength, animLength, 0.82, rotation + curve * 0.72);
    p2.xz += bendOffset * 0.22;
    vec3 p3 = spinePoint(base, leanDir, bladeLength, animLength, 1.0, rotation + curve);
    p3.xz += bendOffset;
    float s = 1.0 - t;
    pos = s * s * s * base + 3.0 * s * s * t * p1 + 3.0 * s * t * t * p2 + t * t * t * p3;

    // Near blades turn part way to the camera so edge-on ones don't vanish.
    vec2 faceDir = sideDir;
    float dist = length(center.xz);
    if (dist >= 0.001 && height >= 0.08) {
        vec2 camSide = vec2(center.z, -center.x) / dist;
        if (dot(camSide, sideDir) < 0.0) {
            camSide = -camSide;
        }
        faceDir = normalize(mix(sideDir, camSide, 0.38 * (1.0 - abs(dot(sideDir, camSide))) * (1.0 - smoothstep(2.0, 42.0, dist))));
    }
    pos.xz += faceDir * sideSign * (bladeWidth(t, 0.0) * regionalWidth);

    gl_Position = ProjMat * ModelViewMat * vec4(pos, 1.0);
    bladeHeight = height;
    light = vec2(UV2);
}
