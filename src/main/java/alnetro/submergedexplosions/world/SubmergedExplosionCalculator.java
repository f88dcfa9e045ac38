/*
 * Finds the block positions an explosion destroys by casting rays from its centre. Liquid blocks
 * resist with their resistance scaled by liquidBlastAbsorption, and they are listed only when
 * destroyLiquids is set. Every ray loses intensity at each 0.3-block step and loses more in each
 * non-air block. A set merges positions that several rays reach.
 */
package alnetro.submergedexplosions.world;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SubmergedExplosionCalculator {

    public final List<BlockPos> calculateToBlow(Level world, Explosion explosion, double liquidBlastAbsorption, boolean destroyLiquids) {
        Set<BlockPos> toBlow = new HashSet<>();
        Vec3 center = explosion.getPosition();
        // n = 300 gives i = 1, j = 2, k = 12.
        for (int n = 0; n < 16 * 16 * 16; n++) {
            int i = n / 256;
            int j = n / 16 % 16;
            int k = n % 16;
            // Rays go only toward the grid's surface.
            if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15) {
                continue;
            }
            double dx = i / 15.0 * 2 - 1;
            double dy = j / 15.0 * 2 - 1;
            double dz = k / 15.0 * 2 - 1;
            // Each step is 0.3 blocks long: the corner ray (1, 1, 1) gets step 0.3 / √3 ≈ 0.173.
            double step = 0.3 / Math.sqrt(dx * dx + dy * dy + dz * dz);
            double x = center.f_82479_;
            double y = center.f_82480_;
            double z = center.f_82481_;
            // Radius 4 starts a ray between 2.8 and just under 5.2.
            for (float intensity = explosion.f_46017_ * (0.7F + world.f_46441_.nextFloat() * 0.6F); intensity > 0; intensity -= 0.22500001F) {
                BlockPos pos = new BlockPos(x, y, z);
                if (!world.m_46739_(pos)) {
                    break;
                }
                BlockState state = world.m_8055_(pos);
                boolean liquid = !world.m_6425_(pos).m_76178_();
                if (!state.m_60795_()) {
                    double resistance = state.getExplosionResistance(world, pos, explosion);
                    // Water with resistance 100 at 0.02 costs (2 + 0.3) × 0.3 = 0.69 instead of
                    // 30.09.
                    intensity -= ((liquid ? resistance * liquidBlastAbsorption : resistance) + 0.3) * 0.3;
                }
                if (intensity > 0 && (destroyLiquids || !liquid)) {
                    toBlow.add(pos);
                }
                x += dx * step;
                y += dy * step;
                z += dz * step;
            }
        }
        return new ArrayList<>(toBlow);
    }

}
