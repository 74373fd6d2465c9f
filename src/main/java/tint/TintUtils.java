/*
 * Cannot be instantiated. Its one static method passes the context, the attribute array and the
 * index unchanged to MaterialResources.getColorStateList, so callers get the material library's
 * rules for reading colours.
 */
package tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * Reads tint colours from styled attributes through the material library.
 */
public class TintUtils {

    private TintUtils() {
    }

    /**
     * The colour state list at index, whether the attribute holds a colour or a colour resource;
     * null when it is unset.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
