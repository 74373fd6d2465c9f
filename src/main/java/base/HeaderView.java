/*
 * Adds only a constructor that passes the context to ContextComponent, leaving each subclass to
 * build its own view.
 */
package base;

import android.content.Context;

import component.ContextComponent;

/**
 * A header section built from server header data; its view is what getView returns.
 */
public abstract class HeaderView extends ContextComponent {

    public HeaderView(Context context) {
        super(context);
    }
}
