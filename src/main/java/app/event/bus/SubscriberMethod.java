/*
 * Binds a handler method to its target object, calls it with an event, and carries the valid flag
 * that the bus clears on unregister so that queued calls are skipped. Equality uses the target's
 * identity rather than its equals, and the exact class, so a ProducerMethod never equals a
 * SubscriberMethod for the same method.
 */
package app.event.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One handler method bound to the object that registered it. Two instances are equal when they
 * wrap the same method of the same object, so registering an object twice adds nothing.
 */
class SubscriberMethod {

    final Object target;

    final Method method;

    /**
     * Cleared on unregister, so an event already queued for this handler is not delivered.
     */
    private volatile boolean valid = true;

    SubscriberMethod(Object target, Method method) {

        this.target = target;
        this.method = method;
        // Lets private and package-private handler methods be invoked, which is why an
        // IllegalAccessException is not expected in handleEvent.
        method.setAccessible(true);
    }

    boolean isValid() {

        return valid;
    }

    void invalidate() {

        valid = false;
    }

    /**
     * Calls the method with the event. An exception thrown by the handler arrives wrapped in an
     * InvocationTargetException.
     */
    void handleEvent(Object event) throws InvocationTargetException {

        // Checked here as well as by the bus, so a direct call on an invalidated handler does
        // nothing.
        if (!valid) {
            return;
        }
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Handler " + method + " is not accessible", e);
        }
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SubscriberMethod other = (SubscriberMethod) o;
        return target == other.target && method.equals(other.method);
    }

    @Override
    public int hashCode() {

        // Built from the identity hash to match equals. Two separate targets that are equal by
        // their own equals still register separately.
        return 31 * System.identityHashCode(target) + method.hashCode();
    }

    @Override
    public String toString() {

        return "[" + getClass().getSimpleName() + " " + method + "]";
    }
}
