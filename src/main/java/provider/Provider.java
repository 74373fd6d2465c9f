/*
 * A single-method source of T values that callers pull from on demand.
 */
package provider;

/**
 * Hands out a value of a type, possibly a new one on each call (the factories of app.di.factory
 * are built from providers of what they need).
 */
public interface Provider<T> {

    T get();
}
