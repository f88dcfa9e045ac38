// Stand-in for Forge's EventBus: listeners by event type, highest priority first.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {

    private final List<Map.Entry<EventPriority, Consumer<Event>>> listeners = new ArrayList<>();

    @Override
    public final void register(Object target) {
        // Passing a Class finds Class's own methods here, not its static handlers as Forge's
        // register does.
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscription = method.getAnnotation(SubscribeEvent.class);
            if (subscription != null) {
                this.add(method.getParameterTypes()[0], subscription.priority(), event -> {
                    try {
                        method.invoke(target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends Event> void addListener(Consumer<T> consumer) {
        this.add(TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), EventPriority.NORMAL, (Consumer<Event>) consumer);
    }

    @Override
    public final void post(Event event) {
        this.listeners.forEach(listener -> listener.getValue().accept(event));
    }

    private void add(Class<?> type, EventPriority priority, Consumer<Event> listener) {
        this.listeners.add(Map.entry(priority, event -> {
            if (type.isInstance(event)) {
                listener.accept(event);
            }
        }));
        // A stable sort: listeners of one priority keep their order.
        this.listeners.sort(Map.Entry.comparingByKey());
    }
}
