// Stand-in for Minecraft's FluidState: m_76178_(), isEmpty, says whether a block holds no fluid.
package net.minecraft.world.level.material;

public record FluidState(boolean m_76178_) {
}
