/*
 * Strategy for finding a listener object's subscriber and producer methods. Both lookups are keyed
 * by event class. A class can map to several subscriber methods but to only one producer method.
 * DEFAULT passes both lookups to AnnotationScanner.
 */
package app.event.bus;

import java.util.Map;
import java.util.Set;

interface SubscriberFinder {

    SubscriberFinder DEFAULT = new SubscriberFinder() {

        @Override
        public Map<Class<?>, Set<SubscriberMethod>> findAllSubscribers(Object listener) {

            return AnnotationScanner.findSubscribers(listener);
        }

        @Override
        public Map<Class<?>, ProducerMethod> findAllProducers(Object listener) {

            return AnnotationScanner.findProducers(listener);
        }
    };

    Map<Class<?>, Set<SubscriberMethod>> findAllSubscribers(Object listener);

    Map<Class<?>, ProducerMethod> findAllProducers(Object listener);
}
