#version 150
// Vanilla-path twin of the plant branch of GrassComputeAnimator's compute shader: keep them in step.

in vec3 Position;
in vec4 Color;
in vec2 UV0;
in ivec2 UV2;
in vec3 Normal;

uniform sampler2D NoiseSampler;
uniform sampler2D TrailSampler;
uniform mat4 ModelViewMat;
uniform mat4 ProjMat;
uniform vec3 ChunkOffset;
uniform vec3 SectionOrigin;
uniform vec2 NoiseScroll;
uniform float WindStrength;
uniform vec2 WindDirection;
uniform float PlantBobPhase;
uniform vec4 TrailParams;

out vec4 tint;
out vec2 texCoord;
out vec2 light;

vec2 wrapPixel(vec2 p, vec2 size) {
    return (mod(p, size) + 0.5) / size;
}

float smoothNoise(vec2 uv) {
    vec2 size = vec2(textureSize(NoiseSampler, 0));
    vec2 p = fract(uv) * size - 0.5;
    vec2 f = floor(p);
    vec2 b = smoothstep(0.0, 1.0, fract(p));
    return mix(mix(texture(NoiseSampler, wrapPixel(f, size)).r, texture(NoiseSampler, wrapPixel(f + vec2(1.0, 0.0), size)).r, b.x),
            mix(texture(NoiseSampler, wrapPixel(f + vec2(0.0, 1.0), size)).r, texture(NoiseSampler, wrapPixel(f + 1.0, size)).r, b.x), b.y);
}

vec4 smoothTrail(vec2 uv) {
    vec2 size = vec2(textureSize(TrailSampler, 0));
    vec2 lo = 0.5 / size;
    vec2 hi = 1.0 - lo;
    vec2 p = clamp(uv, lo, hi) * size - 0.5;
    vec2 base = (floor(p) + 0.5) / size;
    vec2 st = 1.0 / size;
    vec2 b = smoothstep(0.0, 1.0, fract(p));
    return mix(mix(texture(TrailSampler, clamp(base, lo, hi)), texture(TrailSampler, clamp(base + vec2(st.x, 0.0), lo, hi)), b.x),
            mix(texture(TrailSampler, clamp(base + vec2(0.0, st.y), lo, hi)), texture(TrailSampler, clamp(base + st, lo, hi)), b.x), b.y);
}

void main() {
    vec3 pos = Position + ChunkOffset;
    // The whole block shares one noise coordinate, as in the compute input.
    vec2 nc = (SectionOrigin.xz + floor(Position.xz)) / 32.0;
    float h2 = Color.a * Color.a;
    vec2 windDir = length(WindDirection) > 0.001 ? normalize(WindDirection) : vec2(1.0, 0.0);

    vec2 trailUv = (pos.xz - TrailParams.xy) * TrailParams.z;
    vec2 inside = step(vec2(0.0), trailUv) * step(trailUv, vec2(1.0));
    vec4 trail = smoothTrail(trailUv);
    vec2 trailDir = trail.rg * 2.0 - 1.0;
    trailDir = length(trailDir) > 0.001 ? normalize(trailDir) : windDir;
    float trailStrength = trail.b * inside.x * inside.y * TrailParams.w;
    float trailWind = 1.0 - clamp(trailStrength, 0.0, 1.0) * 0.95;

    float lean = 0.4 + smoothNoise(nc * 0.5 + NoiseScroll) * 0.8;
    pos.xz += windDir * (lean * WindStrength * trailWind * h2 * 0.32);
    float bob = sin(PlantBobPhase + dot(nc, vec2(97.0, 151.0))) * 0.06 * h2;
    pos.xz += vec2(-windDir.y, windDir.x) * (bob * max(WindStrength, 0.14) * trailWind);
    pos.xz += trailDir * (trailStrength * h2 * 0.35);

    gl_Position = ProjMat * ModelViewMat * vec4(pos, 1.0);
    tint = vec4(Color.rgb, 1.0);
    texCoord = UV0;
    light = vec2(UV2);
}
