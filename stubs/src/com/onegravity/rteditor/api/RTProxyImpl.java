/*
 * Stand-in for the Android-RTEditor library's RTProxyImpl (library not served here): gives the
 * editor the activity it runs in. The stand-in editor opens no dialogs or pickers, so the
 * activity is only held.
 */
package com.onegravity.rteditor.api;

import android.app.Activity;

public class RTProxyImpl {

    private final Activity activity;

    public RTProxyImpl(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
