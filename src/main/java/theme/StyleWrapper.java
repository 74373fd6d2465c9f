/*
 * A static-only holder with a private constructor. wrap passes its four arguments straight to
 * MaterialThemeOverlay.wrap and returns that context for widgets to build themselves with.
 */
package theme;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Wraps a context so that a widget's theme overlay attribute and default style apply, through
 * the material library.
 */
public class StyleWrapper {

    private StyleWrapper() {
    }

    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes);
    }
}
