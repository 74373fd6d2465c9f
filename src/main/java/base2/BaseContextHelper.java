/*
 * Abstract base class that passes a Context to ContextComponent and adds no members.
 */
package base2;

import android.content.Context;

import component.ContextComponent;

public abstract class BaseContextHelper extends ContextComponent {

    public BaseContextHelper(Context context) {
        super(context);
    }
}
