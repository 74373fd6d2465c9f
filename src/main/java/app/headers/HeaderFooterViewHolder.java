/*
 * Wraps a prebuilt header or footer view in a view holder, first detaching it from any earlier
 * parent.
 */
package app.headers;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a header or footer view that the adapter was handed ready-made. The view is taken out of
 * any parent it still has from an earlier list, since a view can have only one parent.
 */
public class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

    public HeaderFooterViewHolder(View view) {
        // detach is static because nothing may run in a constructor before the superclass call. A
        // null view passes unchanged to the superclass.
        super(detach(view));
    }

    private static View detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
