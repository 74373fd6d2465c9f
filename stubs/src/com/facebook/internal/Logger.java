/*
 * Stand-in for the Facebook SDK's Logger: writes a message to the log when its logging behaviour
 * is on (FacebookSdk.isLoggingBehaviorEnabled).
 */
package com.facebook.internal;

import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

public final class Logger {

    private Logger() {
    }

    public static void log(LoggingBehavior behavior, String tag, String string) {
        if (FacebookSdk.isLoggingBehaviorEnabled(behavior)) {
            Log.d("FacebookSDK." + tag, string);
        }
    }
}
