#version 150
uniform sampler2D Sampler2;
uniform vec3 GrassColor;
uniform float GradientBottom, GradientTop, GradientCurve, Brightness;

in float bladeHeight;
in vec2 light;
out vec4 fragColor;

void main() {
    float shade = mix(GradientBottom, GradientTop, pow(bladeHeight, GradientCurve)) * Brightness;
    fragColor = vec4(GrassColor * shade, 1.0) * texture(Sampler2, clamp(light / 256.0, vec2(0.5 / 16.0), vec2(15.5 / 16.0)));
}
