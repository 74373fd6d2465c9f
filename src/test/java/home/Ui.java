/*
 * Helpers that act on a view tree the way a user would. delivered turns an intent into the copy a
 * started activity receives by writing it to a Parcel and reading it back. first searches the tree
 * depth-first for a view of a type. tap finds a shown text through StandInTest and clicks the
 * nearest ancestor that takes taps, or the list row holding it.
 */
package home;

import android.view.View;
import android.view.ViewGroup;

import harness.StandInTest;

/** Finding what a person sees and taps on a screen. */
final class Ui {

    private Ui() {
    }

    /**
     * The intent as the started activity gets it: Android parcels an intent on its way to another
     * activity, so its parcelable extras arrive as copies read back from the parcel.
     */
    static android.content.Intent delivered(android.content.Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // The read must start where writing began, so the position is rewound to 0; otherwise
            // createFromParcel would start reading where writing stopped.
            parcel.setDataPosition(0);
            android.content.Intent copy = android.content.Intent.CREATOR.createFromParcel(parcel);
            // Sets the class loader the copy's extras are read back with, so parcelables of the
            // test's own classes can be rebuilt.
            copy.setExtrasClassLoader(Ui.class.getClassLoader());
            return copy;
        } finally {
            // The parcel is returned to the pool whether or not the copy succeeded.
            parcel.recycle();
        }
    }

    /** The first view of the type under the view, or null. */
    static <T extends View> T first(View root, Class<T> type) {
        // Pre-order search: a match on the root wins over any descendant, and earlier children win
        // over later ones.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text: the nearest view from it up that takes clicks, or its list item. */
    static void tap(View root, String text) {
        View v = StandInTest.findShownText(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\" in " + StandInTest.shownTexts(root));
        }
        // Climbs from the text's view until a view has a click listener or is Checkable. A view
        // whose parent is an AdapterView is clicked as that list's item at its position instead,
        // because list rows take taps through the list.
        while (v != null && !v.hasOnClickListeners() && !(v instanceof android.widget.Checkable)) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // The climb reached the top of the tree without finding anything that takes a tap.
        if (v == null) {
            throw new AssertionError("\"" + text + "\" takes no tap");
        }
        v.performClick();
    }
}
