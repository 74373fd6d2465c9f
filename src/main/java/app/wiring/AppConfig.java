package app.wiring;

/**
 * The app's configuration, carried by AppBinding.
 */
public class AppConfig {
}
