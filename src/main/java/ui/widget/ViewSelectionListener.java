/*
 * Callback reporting that a view's checked state has changed.
 */
package ui.widget;

import android.view.View;

public interface ViewSelectionListener {

	public void onSelectionChanged(View v, boolean isChecked);
}
