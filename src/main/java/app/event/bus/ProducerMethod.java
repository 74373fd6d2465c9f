/*
 * Adds nothing to SubscriberMethod. Only its class differs, which keeps it unequal to a subscriber
 * wrapping the same method.
 */
package app.event.bus;

import java.lang.reflect.Method;

/**
 * A one-argument method annotated {@link Produce}. It receives events of its parameter type just
 * like a {@link Subscribe} method does.
 */
class ProducerMethod extends SubscriberMethod {

    ProducerMethod(Object target, Method method) {

        super(target, method);
    }
}
