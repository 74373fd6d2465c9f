/*
 * Event object holding one Context, set in the constructor and returned by getContext. It has no
 * setter, so the reference stays fixed.
 */
package com.calberen.event;

import android.content.Context;

public class ActivityDestroyedEvent {
    private Context context;
    public ActivityDestroyedEvent(Context context)
    {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
