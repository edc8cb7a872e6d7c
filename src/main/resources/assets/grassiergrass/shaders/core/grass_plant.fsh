#version 150
uniform sampler2D Sampler0, Sampler2;

in vec4 tint;
in vec2 texCoord;
in vec2 light;
out vec4 fragColor;

void main() {
    vec4 color = texture(Sampler0, texCoord) * tint;
    if (color.a < 0.1) {
        discard;
    }
    fragColor = color * texture(Sampler2, clamp(light / 256.0, vec2(0.5 / 16.0), vec2(15.5 / 16.0)));
}
