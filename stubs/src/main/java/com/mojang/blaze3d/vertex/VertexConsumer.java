// Stand-in for Minecraft's VertexConsumer (stubs/): a type for the render mixin's signature; nothing renders.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
