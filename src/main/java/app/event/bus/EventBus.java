/*
 * Routes posted events to handler methods found on registered objects, keeping them in sets keyed
 * by the parameter type they accept. post expands the event's class into its whole type hierarchy,
 * queues one event and handler pair per matching handler on a thread-local queue, then drains that
 * queue. A post from inside a handler only adds to the queue, because the thread-local dispatching
 * flag is already set. unregister invalidates the stored handler instances, so pairs already
 * queued for them are skipped when reached. Every public method first checks the calling thread
 * through the enforcer.
 */
package app.event.bus;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Delivers posted events to the handler methods of registered objects: each one-argument method
 * annotated {@link Subscribe} or {@link Produce} whose parameter type the event is assignable to.
 * Delivery is synchronous on the posting thread. An event posted from inside a handler is queued
 * and delivered once the current event has reached all its handlers, so handlers see events in the
 * order they were posted.
 */
public class EventBus {

    /**
     * Checked at the start of register, unregister and post. The constructor always sets the
     * main-thread enforcer.
     */
    private final ThreadEnforcer enforcer;

    /**
     * Scans an object for its handler methods. unregister relies on it building handlers that
     * equal the ones built at register time.
     */
    private final SubscriberFinder finder;

    /**
     * Handlers by the event type they accept, in registration order.
     */
    private final ConcurrentMap<Class<?>, Set<SubscriberMethod>> handlersByType =
            new ConcurrentHashMap<Class<?>, Set<SubscriberMethod>>();

    /**
     * Event and handler pairs waiting for delivery on the posting thread.
     */
    private final ThreadLocal<ConcurrentLinkedQueue<KeyValuePair>> eventsToDispatch =
            new ThreadLocal<ConcurrentLinkedQueue<KeyValuePair>>() {
                @Override
                protected ConcurrentLinkedQueue<KeyValuePair> initialValue() {
                    // Each thread gets its own queue on first use, so pairs queued on one thread
                    // are never delivered on another.
                    return new ConcurrentLinkedQueue<KeyValuePair>();
                }
            };

    /**
     * True while this thread is draining its queue, which turns a post from inside a handler into
     * a queue-only call.
     */
    private final ThreadLocal<Boolean> isDispatching = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return false;
        }
    };

    /**
     * Event class to the class itself, its superclasses and all their interfaces.
     */
    private final Map<Class<?>, Set<Class<?>>> flattenHierarchyCache =
            new ConcurrentHashMap<Class<?>, Set<Class<?>>>();

    /**
     * The bus may be used from the main thread only.
     */
    public EventBus() {

        this.enforcer = ThreadEnforcer.MAIN;
        this.finder = SubscriberFinder.DEFAULT;
    }

    /**
     * Registers every handler method of the object. Registering an object that is already
     * registered changes nothing.
     */
    public void register(Object object) {

        enforcer.enforce(this);

        // The sets compare handlers by target identity and method, so a handler already present is
        // not added again and a repeated register changes nothing.
        Map<Class<?>, Set<SubscriberMethod>> subscribers = finder.findAllSubscribers(object);
        for (Map.Entry<Class<?>, Set<SubscriberMethod>> entry : subscribers.entrySet()) {
            handlersFor(entry.getKey()).addAll(entry.getValue());
        }
        // Producer methods go into the same per-type sets and are queued and called exactly like
        // subscribers.
        Map<Class<?>, ProducerMethod> producers = finder.findAllProducers(object);
        for (Map.Entry<Class<?>, ProducerMethod> entry : producers.entrySet()) {
            handlersFor(entry.getKey()).add(entry.getValue());
        }
    }

    /**
     * Removes every handler method of the object; events already queued for them are dropped. An
     * object that is not registered is ignored.
     */
    public void unregister(Object object) {

        enforcer.enforce(this);

        // The finder builds new handler instances here, and remove matches them to the stored ones
        // by equality.
        Map<Class<?>, Set<SubscriberMethod>> subscribers = finder.findAllSubscribers(object);
        for (Map.Entry<Class<?>, Set<SubscriberMethod>> entry : subscribers.entrySet()) {
            for (SubscriberMethod handler : entry.getValue()) {
                remove(entry.getKey(), handler);
            }
        }
        Map<Class<?>, ProducerMethod> producers = finder.findAllProducers(object);
        for (Map.Entry<Class<?>, ProducerMethod> entry : producers.entrySet()) {
            remove(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Delivers the event to every registered handler whose parameter type it is assignable to. An
     * exception thrown by a handler is passed on to the caller.
     */
    public void post(Object event) {

        enforcer.enforce(this);

        // Posting null throws a NullPointerException here. For an event of class B that extends A
        // and implements I, with A implementing J, the types are visited as B, I, A, J, Object, so
        // handlers of more specific types are queued first.
        for (Class<?> eventType : flattenHierarchy(event.getClass())) {
            Set<SubscriberMethod> handlers = handlersByType.get(eventType);
            if (handlers != null) {
                // The set is copy-on-write, so handlers registered or removed while this loop runs
                // do not disturb it.
                for (SubscriberMethod handler : handlers) {
                    eventsToDispatch.get().offer(new KeyValuePair(event, handler));
                }
            }
        }
        // Called even when nothing was queued. It then also delivers pairs left on this thread's
        // queue by an earlier post whose handler threw.
        dispatchQueuedEvents();
    }

    private void dispatchQueuedEvents() {

        // A post from inside a handler only queues; the outer call delivers it.
        if (isDispatching.get()) {
            return;
        }
        isDispatching.set(true);
        try {
            KeyValuePair pair;
            // Pairs queued by handlers during this loop are polled by the same loop, after the
            // ones already waiting.
            while ((pair = eventsToDispatch.get().poll()) != null) {
                SubscriberMethod handler = (SubscriberMethod) pair.second;
                // Skips handlers unregistered after their pair was queued.
                if (handler.isValid()) {
                    dispatch(pair.first, handler);
                }
            }
        } finally {
            // Reset even when a handler throws, while the pairs not yet delivered stay on this
            // thread's queue.
            isDispatching.set(false);
        }
    }

    private void dispatch(Object event, SubscriberMethod handler) {

        try {
            handler.handleEvent(event);
        } catch (InvocationTargetException e) {
            // For example, a handler throwing IllegalArgumentException reaches the poster as that
            // same exception, while a checked IOException arrives wrapped in a RuntimeException
            // with it as the cause.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Could not dispatch event: " + event.getClass() + " to handler " + handler, cause);
        }
    }

    private Set<SubscriberMethod> handlersFor(Class<?> eventType) {

        Set<SubscriberMethod> handlers = handlersByType.get(eventType);
        if (handlers == null) {
            Set<SubscriberMethod> created = new CopyOnWriteArraySet<SubscriberMethod>();
            // putIfAbsent returns the set another caller stored first; in that case the new set is
            // dropped and that one is used.
            handlers = handlersByType.putIfAbsent(eventType, created);
            if (handlers == null) {
                handlers = created;
            }
        }
        return handlers;
    }

    /**
     * The registered instance is the one invalidated, so an event already queued for it is not
     * delivered.
     */
    private void remove(Class<?> eventType, SubscriberMethod handler) {

        Set<SubscriberMethod> handlers = handlersByType.get(eventType);
        if (handlers == null) {
            return;
        }
        // The copy-on-write set iterates over a snapshot, so removing from it inside the loop is
        // allowed.
        for (SubscriberMethod registered : handlers) {
            if (registered.equals(handler)) {
                registered.invalidate();
                // An emptied set stays in the map, and post then just finds no handlers for that
                // type.
                handlers.remove(registered);
            }
        }
    }

    private Set<Class<?>> flattenHierarchy(Class<?> concreteClass) {

        Set<Class<?>> classes = flattenHierarchyCache.get(concreteClass);
        if (classes == null) {
            Set<Class<?>> found = new LinkedHashSet<Class<?>>();
            List<Class<?>> parents = new ArrayList<Class<?>>();
            parents.add(concreteClass);
            // This is a breadth-first walk in which each class adds its interfaces, then its
            // superclass. An interface's superclass is null, and found.add returning false stops a
            // type reached twice from being walked again.
            while (!parents.isEmpty()) {
                Class<?> clazz = parents.remove(0);
                if (found.add(clazz)) {
                    Collections.addAll(parents, clazz.getInterfaces());
                    if (clazz.getSuperclass() != null) {
                        parents.add(clazz.getSuperclass());
                    }
                }
            }
            // The set is cached unmodifiable, so no caller can change the set that later posts of
            // the same class share.
            classes = Collections.unmodifiableSet(found);
            flattenHierarchyCache.put(concreteClass, classes);
        }
        return classes;
    }

    /**
     * Names the bus in ThreadEnforcer's error message.
     */
    @Override
    public String toString() {

        return "[EventBus \"default\"]";
    }
}
