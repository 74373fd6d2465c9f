/*
 * Holds the left, right and top menu item lists and two enabled flags as static fields shared
 * across the process.
 */
package app.menu;

import com.calberen.response.menu.MenuItem;
import com.calberen.response.menu.RightMenuItem;

import java.util.ArrayList;

public class MenuRegistry {

    public static ArrayList<MenuItem> leftMenuItems = new ArrayList<>();
    public static ArrayList<RightMenuItem> rightMenuItems = new ArrayList<>();
    public static ArrayList<MenuItem> topMenuItems = new ArrayList<>();

    /**
     * Both flags start false until some code sets them.
     */
    public static boolean leftMenuEnabled;
    public static boolean rightMenuEnabled;
}
