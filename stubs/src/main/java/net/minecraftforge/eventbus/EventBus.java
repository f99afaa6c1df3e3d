// Stand-in for Forge, which no reachable registry serves: only the members this project calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	private static final class Listener {
		final Class<?> eventType;
		final Type generic;
		final EventPriority priority;
		final boolean receiveCanceled;
		final Consumer<Event> consumer;

		Listener(Class<?> eventType, Type generic, EventPriority priority, boolean receiveCanceled, Consumer<Event> consumer) {
			this.eventType = eventType;
			this.generic = generic;
			this.priority = priority;
			this.receiveCanceled = receiveCanceled;
			this.consumer = consumer;
		}
	}

	private final List<Listener> listeners = new ArrayList<>();

	/**
	 * Registering the same target twice adds its listeners twice here, whereas Forge ignores a
	 * target it already holds.
	 */
	@Override
	public void register(Object target) {
		boolean statics = target instanceof Class;
		Class<?> type = statics ? (Class<?>) target : target.getClass();
		for (Method method : type.getMethods()) {
			SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
			if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) {
				continue;
			}
			if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
			}
			Type param = method.getGenericParameterTypes()[0];
			Type generic = param instanceof ParameterizedType && GenericEvent.class.isAssignableFrom(method.getParameterTypes()[0])
					? ((ParameterizedType) param).getActualTypeArguments()[0] : null;
			if (generic instanceof ParameterizedType) {
				generic = ((ParameterizedType) generic).getRawType();
			}
			Object receiver = statics ? null : target;
			add(new Listener(method.getParameterTypes()[0], generic, subscribe.priority(), subscribe.receiveCanceled(), event -> {
				try {
					method.invoke(receiver, event);
				} catch (ReflectiveOperationException e) {
					// An exception thrown by a listener reaches the poster wrapped in a
					// RuntimeException here, while Forge rethrows the original throwable.
					throw new RuntimeException("Listener " + method + " failed", e.getCause() != null ? e.getCause() : e);
				}
			}));
		}
	}

	@Override
	public <T extends Event> void addListener(Consumer<T> consumer) {
		addListener(EventPriority.NORMAL, false, eventTypeOf(consumer), consumer);
	}

	@Override
	public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
		add(new Listener(eventType, null, priority, receiveCancelled, cast(consumer)));
	}

	@Override
	public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) {
		addGenericListener(genericClassFilter, EventPriority.NORMAL, false, eventTypeOf(consumer), consumer);
	}

	@Override
	public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
		add(new Listener(eventType, genericClassFilter, priority, receiveCancelled, cast(consumer)));
	}

	@Override
	public boolean post(Event event) {
		for (Listener listener : new ArrayList<>(listeners)) {
			if (!listener.eventType.isInstance(event)
					|| listener.generic != null && listener.generic != ((GenericEvent<?>) event).getGenericType()
					|| event.isCanceled() && !listener.receiveCanceled) {
				continue;
			}
			listener.consumer.accept(event);
		}
		return event.isCanceled();
	}

	private void add(Listener listener) {
		listeners.add(listener);
		// This stub has only NORMAL, unlike Forge's five priorities, so this stable sort leaves
		// listeners in plain registration order.
		listeners.sort(Comparator.comparing(l -> l.priority));
	}

	@SuppressWarnings("unchecked")
	private static <T extends Event> Class<T> eventTypeOf(Consumer<T> consumer) {
		Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
		if (type == TypeResolver.Unknown.class) {
			throw new IllegalStateException("Cannot resolve the event type of " + consumer);
		}
		return (Class<T>) type;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Event> Consumer<Event> cast(Consumer<T> consumer) {
		return (Consumer<Event>) (Consumer<?>) consumer;
	}
}
