/*
 * Holds the context, offers an inflater for it, and leaves building and returning the view to
 * subclasses.
 */
package brandheader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the brand header. A subclass inflates its view from the context in its constructor and
 * hands it out through getRootView, which stays null when there was nothing to show.
 */
public abstract class BaseHeaderView {

    /**
     * Only getInflater checks this for null, so subclasses must handle a null context themselves.
     */
    private final Context context;

    public BaseHeaderView(Context context) {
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
     * May return null, so callers check it before adding it to a layout.
     */
    public abstract View getRootView();
}
