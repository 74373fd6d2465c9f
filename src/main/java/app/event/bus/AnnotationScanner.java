/*
 * findSubscribers and findProducers look in the two caches and call scan on a miss, which fills
 * both caches for the class at once. The cached maps hold only Method objects and are shared by
 * all listeners of a class; each find call wraps them with the given listener in new
 * SubscriberMethod or ProducerMethod objects. The results keep the order in which methods were
 * found, subclass first. A class with no handlers gets empty maps, so the find methods return an
 * empty map for it.
 */
package app.event.bus;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the handler methods of a listener: every one-argument method annotated {@link Subscribe}
 * or {@link Produce}, keyed by its parameter type. Methods declared in the listener's superclasses
 * count too; a method that a subclass overrides is found once, and the call reaches the override.
 */
final class AnnotationScanner {

    /**
     * Per listener class, the subscriber and producer methods by parameter type. A class is scanned
     * once.
     */
    private static final Map<Class<?>, Map<Class<?>, Set<Method>>> SUBSCRIBERS_CACHE =
            new ConcurrentHashMap<Class<?>, Map<Class<?>, Set<Method>>>();

    /**
     * Per listener class, the single producer method for each event type.
     */
    private static final Map<Class<?>, Map<Class<?>, Method>> PRODUCERS_CACHE =
            new ConcurrentHashMap<Class<?>, Map<Class<?>, Method>>();

    private AnnotationScanner() {
    }

    static Map<Class<?>, Set<SubscriberMethod>> findSubscribers(Object listener) {

        Class<?> listenerClass = listener.getClass();
        // Two threads may miss at once and both scan the class; they build equal maps, and the
        // later put wins.
        Map<Class<?>, Set<Method>> methods = SUBSCRIBERS_CACHE.get(listenerClass);
        if (methods == null) {
            scan(listenerClass);
            methods = SUBSCRIBERS_CACHE.get(listenerClass);
        }
        Map<Class<?>, Set<SubscriberMethod>> subscribers = new LinkedHashMap<Class<?>, Set<SubscriberMethod>>();
        for (Map.Entry<Class<?>, Set<Method>> entry : methods.entrySet()) {
            Set<SubscriberMethod> handlers = new LinkedHashSet<SubscriberMethod>();
            for (Method method : entry.getValue()) {
                // Every call makes new wrappers, so two listeners of one class get separate
                // handler sets bound to their own instance.
                handlers.add(new SubscriberMethod(listener, method));
            }
            subscribers.put(entry.getKey(), handlers);
        }
        return subscribers;
    }

    static Map<Class<?>, ProducerMethod> findProducers(Object listener) {

        Class<?> listenerClass = listener.getClass();
        Map<Class<?>, Method> methods = PRODUCERS_CACHE.get(listenerClass);
        if (methods == null) {
            scan(listenerClass);
            methods = PRODUCERS_CACHE.get(listenerClass);
        }
        Map<Class<?>, ProducerMethod> producers = new LinkedHashMap<Class<?>, ProducerMethod>();
        for (Map.Entry<Class<?>, Method> entry : methods.entrySet()) {
            // Each event type maps to exactly one producer, bound to this listener.
            producers.put(entry.getKey(), new ProducerMethod(listener, entry.getValue()));
        }
        return producers;
    }

    /**
     * Walks from the listener class up to the first framework class. The subclass comes first, so
     * of an overridden handler only the most derived declaration is kept.
     */
    private static void scan(Class<?> listenerClass) {

        Map<Class<?>, Set<Method>> subscribers = new LinkedHashMap<Class<?>, Set<Method>>();
        Map<Class<?>, Method> producers = new LinkedHashMap<Class<?>, Method>();
        // Keys of the form name(parameter type) already taken by a more derived class.
        Set<String> seen = new HashSet<String>();

        for (Class<?> c = listenerClass; c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Bridge and synthetic methods are skipped, so each handler is found only through
                // its declared method.
                if (method.isBridge() || method.isSynthetic()) {
                    continue;
                }
                boolean subscribe = method.isAnnotationPresent(Subscribe.class);
                boolean produce = method.isAnnotationPresent(Produce.class);
                if (!subscribe && !produce) {
                    continue;
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                // Only one-argument methods receive events.
                if (parameterTypes.length != 1) {
                    continue;
                }
                // An overload with another parameter type gets its own key and is kept. A
                // superclass method with the same name and parameter type is dropped as
                // overridden.
                if (!seen.add(method.getName() + "(" + parameterTypes[0].getName() + ")")) {
                    continue;
                }
                Class<?> eventType = parameterTypes[0];
                // A method marked both ways counts as a producer only.
                if (produce) {
                    if (producers.containsKey(eventType)) {
                        // Throws before anything is cached, so a class with two producers for one
                        // type fails again on every find call.
                        throw new IllegalArgumentException("Producer for type " + eventType + " found on type "
                                + listenerClass + ", but already registered by " + producers.get(eventType));
                    }
                    producers.put(eventType, method);
                } else {
                    Set<Method> methods = subscribers.get(eventType);
                    if (methods == null) {
                        methods = new LinkedHashSet<Method>();
                        subscribers.put(eventType, methods);
                    }
                    methods.add(method);
                }
            }
        }
        // The maps are wrapped read-only before caching, because every later find call shares
        // them.
        SUBSCRIBERS_CACHE.put(listenerClass, Collections.unmodifiableMap(subscribers));
        PRODUCERS_CACHE.put(listenerClass, Collections.unmodifiableMap(producers));
    }

    private static boolean isFrameworkClass(Class<?> c) {

        String name = c.getName();
        // The walk stops at the first class in these packages, and its superclasses are not
        // scanned either.
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }
}
