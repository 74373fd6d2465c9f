/*
 * Wraps a row view in a RecyclerView view holder with no extra state or binding.
 */
package app.headers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlainViewHolder extends RecyclerView.ViewHolder {

    public PlainViewHolder(View view){
        super(view);
    }
}
