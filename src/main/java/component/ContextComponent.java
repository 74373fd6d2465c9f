/*
 * Holds the context given at construction plus two settable strings. Subclasses call getContext
 * and getInflater while building their view in their own constructor, and implement getView to
 * return it.
 */
package component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the header views and other components that build their own view from a context. A
 * subclass inflates its view in the constructor and hands it out through getView, which stays null
 * when there was nothing to show.
 */
public abstract class ContextComponent {

    /**
     * Final and possibly null; getInflater checks it so subclasses can stop early when there is no
     * context.
     */
    private final Context context;

    private String gaCategory;

    private String extraParam;

    public ContextComponent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * An inflater for the context, or null when there is no context.
     */
    public LayoutInflater getInflater() {
        if (context == null) {
            return null;
        }
        // Looked up on every call; LayoutInflater.from returns the inflater service for this
        // context.
        return LayoutInflater.from(context);
    }

    /**
     * The component's root view, or null when nothing was built.
     */
    public abstract View getView();

    /**
     * The analytics category its events are sent under.
     */
    public String getGaCategory() {
        return gaCategory;
    }

    public void setGaCategory(String gaCategory) {
        this.gaCategory = gaCategory;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }
}
