// Stand-in for Minecraft's TextureAtlasSprite (stubs/): a texture named by id; nothing is drawn.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name) {
}
