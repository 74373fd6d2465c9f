/*
 * Holds one shared map from class to instance behind a single eagerly created locator; register
 * writes to it and get reads from it, both through a ConcurrentHashMap, so any thread may call
 * them without extra locking.
 */
package services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of shared services, keyed by class. The application registers each
 * service once at start; screens, tasks and holders look them up with
 * {@code ServiceLocator.getInstance().get(X.class)}.
 */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    /**
     * ConcurrentHashMap refuses null keys and values, so register needs both non-null.
     */
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<Class<?>, Object>();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the instance under the given class, replacing any earlier one.
     */
    public <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    /**
     * Returns the instance registered under exactly this class, or null when none is.
     */
    public <T> T get(Class<T> type) {
        // Lookup is by exact key: an instance registered under an interface is found only with
        // that interface.
        return type.cast(services.get(type));
    }
}
