/*
 * Static helpers that pass straight through to the material library's MaterialColors, so callers
 * need no import of it.
 */
package color;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/**
 * Theme colours for the material widgets, read through the material library.
 */
public class ThemeColors {

    /**
     * Only the static helpers are used; no instance is ever made.
     */
    private ThemeColors() {
    }

    /**
     * The colour that the view's theme gives the attribute.
     */
    public static int getColor(View view, int colorAttr) {
        return MaterialColors.getColor(view, colorAttr);
    }

    /**
     * overlayColor at the given opacity drawn over backgroundColor.
     */
    public static int layer(int backgroundColor, int overlayColor, float overlayAlpha) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}
