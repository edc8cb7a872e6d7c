// Stand-in for Minecraft's rendertype_cutout fragment shader (plain, no fog).
#version 150
uniform sampler2D Sampler0, Sampler2;

in vec4 vertexColor;
in vec2 texCoord0;
in vec2 light;
out vec4 fragColor;

void main() {
    vec4 color = texture(Sampler0, texCoord0) * vertexColor;
    if (color.a < 0.1) {
        discard;
    }
    fragColor = color * texture(Sampler2, clamp(light / 256.0, vec2(0.5 / 16.0), vec2(15.5 / 16.0)));
}
