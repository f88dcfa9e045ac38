// Stand-in for Forge's WorldEvent and its Load.
package net.minecraftforge.event.world;

import net.minecraftforge.eventbus.api.Event;

public class WorldEvent extends Event {

    public static class Load extends WorldEvent {
    }
}
