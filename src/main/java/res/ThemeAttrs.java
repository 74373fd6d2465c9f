/*
 * Re-exports four material theme attributes, the radio button style and three colors, so code here
 * can resolve them from a theme without the library's R class.
 */
package res;

/**
 * Theme attributes of the material library that the material widgets read.
 */
public class ThemeAttrs {

    private ThemeAttrs() {
    }

    public static final int radioButtonStyle = com.google.android.material.R.attr.radioButtonStyle;

    public static final int colorControlActivated = com.google.android.material.R.attr.colorControlActivated;

    public static final int colorOnSurface = com.google.android.material.R.attr.colorOnSurface;

    public static final int colorSurface = com.google.android.material.R.attr.colorSurface;
}
