package app.binding;

/**
 * Marks an object that ties the app's parts together.
 */
public interface Binding {
}
