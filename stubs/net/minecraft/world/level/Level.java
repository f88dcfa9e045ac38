// Stand-in for Minecraft's Level: its blocks in a map, air elsewhere, heights -64 to 319.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Level implements BlockGetter {

    public final Random f_46441_ = new Random();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public final boolean m_5776_() {
        return this.clientSide;
    }

    /**
     * Only y is checked here; Minecraft's check also bounds x and z.
     */
    public final boolean m_46739_(BlockPos pos) {
        return pos.y() >= -64 && pos.y() < 320;
    }

    public final BlockState m_8055_(BlockPos pos) {
        return this.blocks.getOrDefault(pos, BlockState.AIR);
    }

    public final FluidState m_6425_(BlockPos pos) {
        return new FluidState(this.m_8055_(pos) != BlockState.WATER);
    }

    /**
     * flags is ignored here, unlike Minecraft.
     */
    public final void m_7731_(BlockPos pos, BlockState state, int flags) {
        this.blocks.put(pos, state);
    }
}
