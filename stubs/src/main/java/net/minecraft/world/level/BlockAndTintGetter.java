// Stand-in for Minecraft's BlockAndTintGetter (stubs/): what a colour handler may read.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
