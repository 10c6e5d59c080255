// Stand-in for Minecraft's PoseStack (stubs/): a type for the render mixin's signature; nothing renders.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
