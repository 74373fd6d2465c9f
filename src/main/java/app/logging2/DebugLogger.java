/*
 * Lazily created singleton whose logging methods take a message and discard it. getInstance is
 * synchronized, so concurrent first calls still create only one instance.
 */
package app.logging2;

class DebugLogger {
    private static DebugLogger instance;


    private DebugLogger() {
    }

    public static synchronized DebugLogger getInstance() {
        if (instance == null) {
            instance = new DebugLogger();
        }
        return instance;
    }

    // All logging methods are no-ops.
    void info(String msg) {
    }

    void warn(String msg) {
    }

    void debug(String msg) {
    }

    void error(String msg) {
    }
}
