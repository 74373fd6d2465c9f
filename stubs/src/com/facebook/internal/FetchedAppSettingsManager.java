/*
 * Stand-in for the Facebook SDK's FetchedAppSettingsManager: the app settings fetched so far.
 * Nothing is fetched from Facebook's servers, so there are none.
 */
package com.facebook.internal;

public final class FetchedAppSettingsManager {

    private FetchedAppSettingsManager() {
    }

    public static FetchedAppSettings getAppSettingsWithoutQuery(String applicationId) {
        return null;
    }
}
