/*
 * Callback interface reporting a clicked view and its adapter position.
 */
package ui.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
