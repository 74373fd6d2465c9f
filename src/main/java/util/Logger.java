/*
 * Static debug logger with one fixed tag, so the app's lines can be filtered together in logcat.
 */
package util;

import android.util.Log;

/**
 * Writes a debug line to the log under the app's tag; a null message writes nothing.
 */
public class Logger {

    private static final String TAG = "calberen";

    private Logger() {
    }

    public static void log(String message) {
        if (message != null) {
            Log.d(TAG, message);
        }
    }
}
