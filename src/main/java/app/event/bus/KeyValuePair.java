/*
 * Immutable holder for two untyped objects, set once in the constructor.
 */
package app.event.bus;

public class KeyValuePair {

    public final Object first;

    public final Object second;

    public KeyValuePair(Object first, Object second) {

        this.first = first;
        this.second = second;
    }
}
