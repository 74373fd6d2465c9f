/*
 * Each getter loads its typeface on the first call through loadFont and keeps it in a static
 * field. The getters are synchronized on the class, so two threads asking at once still load a
 * font only once. loadFont reads the assets through NmobApplication.appContext, which must
 * therefore be set before the first call. customizeHtmlFont stands apart and only builds markup
 * that names a font file.
 */
package com.calberen.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.calberen.NmobApplication;

/**
 * The app's Roboto typefaces, loaded once from the assets under fonts/ (robotoregular.ttf,
 * robotomedium.ttf, robotobold.ttf, robotolight.ttf) and shared afterwards.
 */
public class FontUtils {

    public static final String FONT_FOLDER = "fonts/";

    public static final String ROBOTO_REGULAR = "robotoregular.ttf";
    public static final String ROBOTO_MEDIUM = "robotomedium.ttf";
    public static final String ROBOTO_BOLD = "robotobold.ttf";
    public static final String ROBOTO_LIGHT = "robotolight.ttf";

    /**
     * Null until the matching getter first runs. A fallback typeface is cached the same way, so a
     * missing asset is not tried again.
     */
    private static Typeface robotoRegular;
    private static Typeface robotoMedium;
    private static Typeface robotoBold;
    private static Typeface robotoLight;

    public static synchronized Typeface getRobotoRegularFont() {
        if (robotoRegular == null) {
            robotoRegular = loadFont(ROBOTO_REGULAR, Typeface.NORMAL);
        }
        return robotoRegular;
    }

    public static synchronized Typeface getRobotoMediumFont() {
        if (robotoMedium == null) {
            robotoMedium = loadFont(ROBOTO_MEDIUM, Typeface.NORMAL);
        }
        return robotoMedium;
    }

    public static synchronized Typeface getRobotoBoldFont() {
        if (robotoBold == null) {
            robotoBold = loadFont(ROBOTO_BOLD, Typeface.BOLD);
        }
        return robotoBold;
    }

    public static synchronized Typeface getRobotoLightFont() {
        if (robotoLight == null) {
            robotoLight = loadFont(ROBOTO_LIGHT, Typeface.NORMAL);
        }
        return robotoLight;
    }

    /**
     * Wraps the text in an HTML page whose body uses the given font file from fonts/. The page has
     * to be loaded with the asset base URL (file:///android_asset/) so that the font resolves.
     */
    public static String customizeHtmlFont(String text, String fontFileName) {
        StringBuilder html = new StringBuilder();
        html.append("<html><head><style type=\"text/css\">");
        // The font URL is relative, fonts/ followed by the file name (for example
        // fonts/robotobold.ttf for ROBOTO_BOLD), so it resolves against whatever base URL the page
        // is loaded with.
        html.append("@font-face {font-family: CustomFont; src: url(\"").append(FONT_FOLDER).append(fontFileName).append("\");}");
        html.append("body {font-family: CustomFont; margin: 0; padding: 0;}");
        html.append("</style></head><body>");
        // Null text gives an empty body; any other text goes in as markup, so tags in it take
        // effect.
        html.append(text != null ? text : "");
        html.append("</body></html>");
        return html.toString();
    }

    /**
     * A font missing from the assets falls back to the system default in the same style, so text
     * still renders.
     */
    private static Typeface loadFont(String fileName, int fallbackStyle) {
        Context context = NmobApplication.appContext;
        try {
            // createFromAsset throws a RuntimeException when the file is not in the assets, and
            // the catch turns that into the default typeface of fallbackStyle, NORMAL or BOLD.
            return Typeface.createFromAsset(context.getAssets(), FONT_FOLDER + fileName);
        } catch (RuntimeException e) {
            return Typeface.defaultFromStyle(fallbackStyle);
        }
    }
}
