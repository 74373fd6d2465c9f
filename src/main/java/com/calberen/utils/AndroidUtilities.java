/*
 * Posts runnables to the application's UI-thread handler, immediately when the delay is zero,
 * otherwise after that many milliseconds.
 */
package com.calberen.utils;

import com.calberen.NmobApplication;

public class AndroidUtilities {
    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            NmobApplication.uiHandler.post(runnable);
        } else {
            NmobApplication.uiHandler.postDelayed(runnable, delay);
        }
    }
}
