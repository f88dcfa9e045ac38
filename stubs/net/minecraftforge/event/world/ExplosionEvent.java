// Stand-in for Forge's ExplosionEvent, whose Detonate comes once an explosion has its list.
package net.minecraftforge.event.world;

import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {

    public static class Detonate extends ExplosionEvent {

        private final Level world;
        private final Explosion explosion;

        /**
         * Forge's Detonate also carries the affected entities; this one doesn't.
         */
        public Detonate(Level world, Explosion explosion) {
            this.world = world;
            this.explosion = explosion;
        }

        public final Level getWorld() {
            return this.world;
        }

        public final Explosion getExplosion() {
            return this.explosion;
        }
    }
}
