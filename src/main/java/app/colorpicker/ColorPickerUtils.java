/*
 * Stateless static helpers that the picker dialog calls.
 */
package app.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

/**
 * Helpers of the color picker: screen density, pattern bitmaps, the theme in force and the
 * conversion between a color and the two-digit hex fields of the exact tab.
 */
final class ColorPickerUtils {

    private ColorPickerUtils() {
    }

    static float getDensity(Context context) {
        // Pixels per density-independent pixel, e.g. 2.0 on a screen with twice the base density.
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns null when there is no memory left for the bitmap.
     */
    static Bitmap createBitmap(int width, int height) {
        try {
            // ARGB_8888 takes four bytes per pixel, so a 100 by 100 bitmap needs 40,000 bytes.
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * The theme of the activity the dialog is shown in, else the application's theme.
     */
    static int getThemeId(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                int themeId = activity.getPackageManager()
                        .getActivityInfo(activity.getComponentName(), 0).getThemeResource();
                // A theme id of 0 means the activity declares no theme of its own.
                if (themeId != 0) {
                    return themeId;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // falls back to the application's theme
            }
        }
        return context.getApplicationInfo().theme;
    }

    /**
     * Builds a color from the hex fields; alpha is opaque when opacity is not shown. Throws
     * NumberFormatException for an empty or non-hex field.
     */
    static int parseColor(String alpha, String red, String green, String blue, boolean showOpacity) {
        // Each field is read as base 16. With opacity shown, "80", "FF", "00", "10" give
        // 0x80FF0010, which is negative as an int because the alpha's top bit is set.
        int a = showOpacity ? Integer.parseInt(alpha, 16) : 0xFF;
        int r = Integer.parseInt(red, 16);
        int g = Integer.parseInt(green, 16);
        int b = Integer.parseInt(blue, 16);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Alpha, red, green and blue of the color as two-digit hex strings, in that order.
     */
    static String[] toChannelStrings(int color) {
        // The reverse of parseColor: 0x80FF0010 gives "80", "FF", "00", "10". Masking with 0xFF
        // keeps each channel to two digits.
        return new String[] {
                String.format("%02X", (color >>> 24) & 0xFF),
                String.format("%02X", (color >> 16) & 0xFF),
                String.format("%02X", (color >> 8) & 0xFF),
                String.format("%02X", color & 0xFF)
        };
    }

}
