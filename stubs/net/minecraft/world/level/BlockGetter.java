// Stand-in for Minecraft's BlockGetter, which Level is.
package net.minecraft.world.level;

public interface BlockGetter {
}
