package app.base2;

import android.content.Context;

import component.ContextComponent;

/**
 * Base class for a task which has a use for the context.
 *
 */
public abstract class ContextBaseTask extends ContextComponent {

    /**
     * Adds nothing beyond ContextComponent; subclasses supply a Context.
     */
    public ContextBaseTask(Context context) {
        super(context);
    }


}
