/*
 * Forwards resume and pause to static CodelessManager methods. The instance keeps no state, so any
 * instance serves.
 */
package app.tracking;

import android.app.Activity;

import com.facebook.appevents.codeless.CodelessManager;

/**
 * Tells the events SDK's codeless event setup which activity is in front, at each resume and
 * pause that SessionTracker sees. It does nothing unless codeless events were enabled.
 */
public class SessionHelper {

    public void onActivityResumed(Activity activity) {
        CodelessManager.onActivityResumed(activity);
    }

    public void onActivityPaused(Activity activity) {
        CodelessManager.onActivityPaused(activity);
    }
}
