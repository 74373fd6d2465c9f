/*
 * Stand-in for the Facebook SDK's CodelessManager: codeless event setup (matching views to
 * events set up on Facebook's site), which follows the resumed activity. It is switched on from
 * Facebook's servers, which the stand-in never asks, so it stays off and these do nothing.
 */
package com.facebook.appevents.codeless;

import android.app.Activity;

public final class CodelessManager {

    private CodelessManager() {
    }

    public static void onActivityResumed(Activity activity) {
    }

    public static void onActivityPaused(Activity activity) {
    }
}
