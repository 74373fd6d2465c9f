/*
 * Stand-in for com.fb.up, an outside library class that is not served here. The app's only call is
 * up.process(activity) at the start of every screen's onResume; nothing in the app says what it
 * did with the screen, and no result is used, so the stand-in does nothing.
 */
package com.fb;

import android.app.Activity;

public final class up {

    private up() {
    }

    public static void process(Activity activity) {
    }
}
