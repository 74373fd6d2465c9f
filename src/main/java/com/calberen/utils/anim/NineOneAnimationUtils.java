/*
 * Static, stateless helpers: the three transition methods call overridePendingTransition on the
 * activity, and the scale method returns a fresh Animation for the caller to start on a view.
 */
package com.calberen.utils.anim;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Activity transitions and small view animations, built from the platform's own animation
 * resources.
 */
public class NineOneAnimationUtils {

    /**
     * 150 ms each way; with one reversed repeat the whole animation takes 300 ms.
     */
    private static final long GROW_SHRINK_DURATION = 150L;
    private static final float GROW_SCALE = 1.3f;

    /**
     * For a screen being opened: the new one fades in over the old one.
     */
    public static void newActivityAnimation(Context context) {
        // A context that is not an Activity, such as the application, is ignored.
        // overridePendingTransition only takes effect when called just after startActivity or
        // finish.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * For a screen opened as a pop-up over the current one: it fades in and the current one stays.
     */
    public static void newActivityPopupAnimation(Context context) {
        // 0 as the exit resource means no animation for the screen underneath.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, 0);
        }
    }

    /**
     * For going back: the previous screen slides in from the left while this one slides out to
     * the right.
     */
    public static void backActivityAnimation(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    /**
     * Grows the view about its centre and shrinks it back, once.
     */
    public static Animation growThenShrinkAnimation(Context context) {
        // Pivots at half the view's own width and height, so it scales about its centre from 1x to
        // 1.3x; the context is not used.
        ScaleAnimation animation = new ScaleAnimation(1f, GROW_SCALE, 1f, GROW_SCALE,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(GROW_SHRINK_DURATION);
        // One repeat in REVERSE mode plays the scale-up and then the same animation backwards,
        // ending at the original size.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
