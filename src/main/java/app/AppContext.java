/*
 * Reads the night-mode bits of the application's current configuration.
 */
package app;

import android.content.res.Configuration;

import com.calberen.NmobApplication;

/**
 * App-wide settings the rich-text editor screens read.
 */
public class AppContext {

    /**
     * True while the device is in night mode.
     */
    public static boolean isDarkTheme() {
        // Returns false before the application context is set. The mask isolates the night bits
        // from the rest of uiMode.
        return NmobApplication.appContext != null
                && (NmobApplication.appContext.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
