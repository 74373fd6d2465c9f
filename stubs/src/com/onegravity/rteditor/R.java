/*
 * Stand-in for the Android-RTEditor library's resource class R (library not served here): the
 * editor's base themes, pointing at the app's own editor styles.
 */
package com.onegravity.rteditor;

public final class R {

    private R() {
    }

    public static final class style {
        public static final int RTE_BaseThemeLight = com.calberen.R.style.RTE_ThemeLight;
        public static final int RTE_BaseThemeDark = com.calberen.R.style.RTE_ThemeDark;
    }
}
