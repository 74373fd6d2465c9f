/*
 * Restores a saved selection after the spannable has been changed.
 */
package app.emoji.text;

import android.text.Selection;
import android.text.Spannable;

/**
 * Restores a selection read before the text was processed.
 */
final class SelectionUtils {

    private SelectionUtils() {
    }

    /**
     * A negative bound means that side had no selection: with both present the range is restored,
     * with one present the cursor goes there, with none nothing changes.
     */
    static void updateSelection(Spannable spannable, int start, int end) {
        // Example: start -1 and end 4 put the cursor at 4, and start 2 and end 5 select 2 to 5.
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }

}
