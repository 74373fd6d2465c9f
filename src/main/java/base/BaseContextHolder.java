/*
 * Abstract base that only forwards a Context to ContextComponent's constructor.
 */
package base;

import android.content.Context;

import component.ContextComponent;

public abstract class BaseContextHolder extends ContextComponent {
    public BaseContextHolder(Context context) {
        super(context);
    }
}
