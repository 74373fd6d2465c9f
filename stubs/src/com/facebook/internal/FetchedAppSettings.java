/*
 * Stand-in for the Facebook SDK's FetchedAppSettings: the app's settings as fetched from
 * Facebook's servers. The stand-in fetches none, so none is ever made.
 */
package com.facebook.internal;

public final class FetchedAppSettings {

    private final int sessionTimeoutInSeconds;

    private FetchedAppSettings(int sessionTimeoutInSeconds) {
        this.sessionTimeoutInSeconds = sessionTimeoutInSeconds;
    }

    public int getSessionTimeoutInSeconds() {
        return sessionTimeoutInSeconds;
    }
}
