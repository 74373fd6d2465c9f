/*
 * Holds these ids as constants of a fixed class, so the dialog code does not refer to R directly.
 */
package app.colorpicker;

import com.calberen.R;

/**
 * Maps the layout resource ids of the picker's dialog and its two tabs from the app's R class to
 * fixed names, as StringIds and ViewIds do for strings and views.
 */
public final class ImageStore {

    public static final int dialog_color_exact = R.layout.dialog_color_exact;
    public static final int dialog_color_picker = R.layout.dialog_color_picker;
    public static final int dialog_color_wheel = R.layout.dialog_color_wheel;

}
