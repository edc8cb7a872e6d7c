#version 150
// Twin of the plant branch of GrassComputeAnimator's compute shader: keep them in step.
in vec3 Position;
in vec4 Color;
in vec2 UV0;
in ivec2 UV2;

uniform sampler2D NoiseSampler, TrailSampler;
uniform mat4 ModelViewMat, ProjMat;
uniform vec3 ChunkOffset, SectionOrigin;
uniform vec2 NoiseScroll, WindDirection;
uniform float WindStrength, PlantBobPhase;
uniform vec4 TrailParams;

out vec4 tint;
out vec2 texCoord;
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

void main() {
    vec3 pos = Position + ChunkOffset;
    // The whole block shares one noise coordinate, as in the compute input.
    vec2 nc = (SectionOrigin.xz + floor(Position.xz)) / 32.0;
    float h2 = Color.a * Color.a;
    vec2 windDir = length(WindDirection) > 0.001 ? normalize(WindDirection) : vec2(1, 0);

    vec2 trailUv = (pos.xz - TrailParams.xy) * TrailParams.z;
    vec2 inside = step(0.0, trailUv) * step(trailUv, vec2(1.0));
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
