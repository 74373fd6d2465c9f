/*
 * Reports row taps in the favourites list by passing the context and listener on to
 * touch.ItemClickTouchListener unchanged.
 */
package selection;

import android.content.Context;

import ui.listener.ItemClickListener;

/**
 * Reports a tap on a row of the favourites list: the same row-tap listener as the alert lists'.
 */
public class ItemTouchListener extends touch.ItemClickTouchListener {

    public ItemTouchListener(Context context, ItemClickListener listener) {
        super(context, listener);
    }
}
