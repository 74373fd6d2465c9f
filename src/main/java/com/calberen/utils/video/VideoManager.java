/*
 * Installs one fullscreen listener on the player that changes the activity's orientation and
 * window flags, then passes the event on. It replaces any listener set on the player before, so
 * callers hand theirs in here instead.
 */
package com.calberen.utils.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubePlayer;

/**
 * What the screen does when an embedded YouTube player goes full screen and back.
 */
public class VideoManager {

    /**
     * In full screen the activity turns to landscape and hides the status bar; leaving it gives
     * the orientation back to the sensor and shows the status bar again. The listener, when not
     * null, hears about each change afterwards.
     */
    public static void handleFullscreenBehavior(YouTubePlayer player, final Activity activity,
                                                final YouTubePlayer.OnFullscreenListener listener) {
        // Without a player or an activity nothing is installed, and the caller's listener is never
        // called.
        if (player == null || activity == null) {
            return;
        }
        player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean fullscreen) {
                if (fullscreen) {
                    // SENSOR_LANDSCAPE allows either landscape direction, following how the device
                    // is held.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    // UNSPECIFIED lets the system choose the orientation again instead of keeping
                    // landscape.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                if (listener != null) {
                    listener.onFullscreen(fullscreen);
                }
            }
        });
    }
}
