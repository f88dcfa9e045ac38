// Stand-in for Minecraft's Explosion: its centre, its radius and the positions it destroys.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Explosion {

    // Public through the mod's accesstransformer.cfg.
    public final float f_46017_;
    private final Vec3 position;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Vec3 position, float radius) {
        this.position = position;
        this.f_46017_ = radius;
    }

    public final Vec3 getPosition() {
        return this.position;
    }

    public final List<BlockPos> m_46081_() {
        return this.toBlow;
    }
}
