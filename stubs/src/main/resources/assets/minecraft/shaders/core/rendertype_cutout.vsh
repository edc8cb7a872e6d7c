// Stand-in for Minecraft's rendertype_cutout vertex shader (plain, no fog).
#version 150
in vec3 Position;
in vec4 Color;
in vec2 UV0;
in ivec2 UV2;

uniform mat4 ModelViewMat, ProjMat;
uniform vec3 ChunkOffset;

out vec4 vertexColor;
out vec2 texCoord0;
out vec2 light;

void main() {
    gl_Position = ProjMat * ModelViewMat * vec4(Position + ChunkOffset, 1.0);
    vertexColor = Color;
    texCoord0 = UV0;
    light = vec2(UV2);
}
