/*
 * Stand-in for the Facebook SDK's AppEventUtility. Its main-thread assertion checks only in the
 * SDK's own debug builds; in the served release it does nothing, and so does this one.
 */
package com.facebook.appevents.internal;

public final class AppEventUtility {

    private AppEventUtility() {
    }

    public static void assertIsMainThread() {
    }
}
