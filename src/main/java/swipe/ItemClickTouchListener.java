/*
 * Adds nothing to the touch package's tap listener and only passes the constructor arguments
 * through, so both packages share one tap detector.
 */
package swipe;

import android.content.Context;

import ui.listener.ItemClickListener;

/**
 * Reports a tap on a row of the notification list: the same row-tap listener as the alert lists'.
 */
public class ItemClickTouchListener extends touch.ItemClickTouchListener {

    public ItemClickTouchListener(Context context, ItemClickListener listener) {
        super(context, listener);
    }
}
