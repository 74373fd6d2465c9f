/*
 * Stand-in for the Facebook SDK's Utility: the activity name that session events carry.
 */
package com.facebook.internal;

import android.content.Context;

public final class Utility {

    private Utility() {
    }

    /**
     * "null" for no context and "unknown" for the application context, as in the served SDK.
     */
    public static String getActivityName(Context context) {
        if (context == null) {
            return "null";
        }
        if (context == context.getApplicationContext()) {
            return "unknown";
        }
        return context.getClass().getSimpleName();
    }
}
