/*
 * Stand-in for the Firebase Performance Monitoring SDK's URL connection wrapper (library not
 * served here): nothing is measured or sent, the connection is returned as it was given.
 */
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /**
     * Returns urlConnection itself, so callers may cast it back to the type they opened.
     */
    public static Object instrument(Object urlConnection) {
        // The real SDK hands back a wrapper that times the request.
        return urlConnection;
    }
}
