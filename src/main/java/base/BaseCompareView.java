/*
 * Keeps the context a section was built with and offers an inflater for it, while subclasses
 * return their inflated view.
 */
package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the compare screen's review sections. A subclass inflates its view from the context in
 * its constructor and hands it out through getRootView, which stays null when nothing was built.
 */
public abstract class BaseCompareView {

    /**
     * May be null, and only getInflater guards against that.
     */
    private final Context context;

    public BaseCompareView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * An inflater for the context, or null when there is no context.
     */
    public LayoutInflater getInflater() {
        return context != null ? LayoutInflater.from(context) : null;
    }

    /**
     * Callers must allow for null, which means a section that built no view.
     */
    public abstract View getRootView();
}
