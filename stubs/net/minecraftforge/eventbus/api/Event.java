// Stand-in for Forge's Event, which every event extends.
package net.minecraftforge.eventbus.api;

public class Event {
}
