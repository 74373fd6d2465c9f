/*
 * Reads the shared static MenuRegistry.rightMenuItems each time it is called, so the answer
 * follows whichever menu is stored there at that moment.
 */
package com.calberen.utils;

import com.calberen.response.menu.RightMenuItem;

import app.menu.MenuRegistry;

/**
 * Per-category features, decided from the menus the server sends.
 */
public class AppCategoryUtils {

    /**
     * The right menu is the compare menu, with one entry per category that can be compared, so
     * compare is enabled for a category exactly when the menu has an entry for it. A null id, or a
     * menu that has not arrived yet, gives false.
     */
    public static boolean isCompareEnabledForCategory(Long categoryId) {
        if (categoryId == null || MenuRegistry.rightMenuItems == null) {
            return false;
        }
        for (RightMenuItem rightMenuItem : MenuRegistry.rightMenuItems) {
            // Null entries are skipped. equals compares the id by value, whereas == on a boxed
            // Long would compare references.
            if (rightMenuItem != null && categoryId.equals(rightMenuItem.categoryId)) {
                return true;
            }
        }
        return false;
    }
}
