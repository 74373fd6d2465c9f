/*
 * Abstract base that only passes its Android Context up to ContextComponent.
 */
package app.base3;

import android.content.Context;
import component.ContextComponent;

public abstract class ContextBase extends ContextComponent{

    public ContextBase(Context context) {
        super(context);
    }

}
