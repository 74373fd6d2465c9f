/*
 * Stand-in for the Facebook SDK's SourceApplicationInfo: the other app that opened an activity,
 * for the launch-source parameter of session events.
 */
package com.facebook.appevents.internal;

import android.app.Activity;
import android.content.ComponentName;

public final class SourceApplicationInfo {

    private final String callingApplicationPackage;

    private SourceApplicationInfo(String callingApplicationPackage) {
        this.callingApplicationPackage = callingApplicationPackage;
    }

    @Override
    public String toString() {
        // Always the Unclassified form, because app-link launches, which the SDK reports as
        // Applink(...), are never detected.
        return "Unclassified(" + callingApplicationPackage + ")";
    }

    public static final class Factory {

        /**
         * Null when no other app started the activity for a result.
         */
        public static SourceApplicationInfo create(Activity activity) {
            ComponentName caller = activity.getCallingActivity();
            if (caller == null || caller.getPackageName().equals(activity.getPackageName())) {
                return null;
            }
            return new SourceApplicationInfo(caller.getPackageName());
        }
    }
}
