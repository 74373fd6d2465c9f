/*
 * Stand-in for the Facebook SDK's FacebookSdk (sign-in and app events are outside services, not
 * rebuilt; the served SDK talks to Facebook's servers from the moment it is initialised). It
 * keeps the application context it is initialised with, the debug flag and the logging
 * behaviours that are on; it fetches nothing.
 */
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.EnumSet;
import java.util.Set;

public final class FacebookSdk {

    /** The manifest meta-data that holds the Facebook app id, as in the served SDK. */
    public static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

    private static Context applicationContext;
    private static String applicationId;
    private static boolean debugEnabled;
    private static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

    private FacebookSdk() {
    }

    /**
     * Reads the app id from the manifest meta-data; the app declares none, so it stays null.
     */
    public static synchronized void sdkInitialize(Context context) {
        if (applicationContext != null) {
            return;
        }
        applicationContext = context.getApplicationContext();
        try {
            ApplicationInfo info = applicationContext.getPackageManager()
                    .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                applicationId = info.metaData.getString(APPLICATION_ID_PROPERTY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            applicationId = null;
        }
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    /**
     * Null until sdkInitialize has run.
     */
    public static Context getApplicationContext() {
        // The SDK throws FacebookSdkNotInitializedException here before initialisation; this stub
        // returns null instead, and AccessToken relies on that to skip its preferences.
        return applicationContext;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        synchronized (loggingBehaviors) {
            loggingBehaviors.add(behavior);
        }
    }

    /**
     * As in the served SDK, a behaviour logs only while debug mode is on.
     */
    public static boolean isLoggingBehaviorEnabled(LoggingBehavior behavior) {
        synchronized (loggingBehaviors) {
            return debugEnabled && loggingBehaviors.contains(behavior);
        }
    }
}
