/*
 * Abstract task base that only forwards its Context to ContextComponent.
 */
package app.base;

import android.content.Context;

import component.ContextComponent;

public abstract class BaseTask extends ContextComponent {
    public BaseTask(Context context) {
        super(context);
    }
}
