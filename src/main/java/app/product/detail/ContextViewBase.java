/*
 * Base for views built from a Context. It holds the context through a WeakReference, so it does
 * not keep the context alive, and looks up a LayoutInflater once, at construction.
 */
package app.product.detail;

import android.content.Context;
import android.view.LayoutInflater;

import java.lang.ref.WeakReference;

public abstract class ContextViewBase {
    WeakReference<Context> contextRef;

    private LayoutInflater inflater;

    public ContextViewBase(Context context){
        contextRef=new WeakReference<>(context);

        // With a null context the inflater stays null, and subclasses check getInflater for null
        // before inflating.
        if (context != null){
            inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    public Context getContext() {
        // Returns null once the referenced context has been garbage-collected.
        return contextRef != null ? contextRef.get() : null;
    }

    protected LayoutInflater getInflater(){
        return inflater;
    }
}
