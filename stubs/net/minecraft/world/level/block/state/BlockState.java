// Stand-in for Minecraft's BlockState: air, stone and water, with their blast resistance.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;

public class BlockState {

    public static final BlockState AIR = new BlockState(0);
    public static final BlockState STONE = new BlockState(6);
    public static final BlockState WATER = new BlockState(100);

    private final float explosionResistance;

    private BlockState(float explosionResistance) {
        this.explosionResistance = explosionResistance;
    }

    /**
     * Only AIR counts; in Minecraft, cave air and void air are air too.
     */
    public final boolean m_60795_() {
        return this == AIR;
    }

    public final float getExplosionResistance(BlockGetter level, BlockPos pos, Explosion explosion) {
        return this.explosionResistance;
    }
}
