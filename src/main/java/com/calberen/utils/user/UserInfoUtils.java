/*
 * All values live in public static fields that other classes read directly. The static initializer
 * fills them once from the preferences file, and saveUserInfoData writes them all back together.
 * setDeviceId changes memory only, so a new id persists only when a save runs afterwards.
 */
package com.calberen.utils.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.calberen.NmobApplication;
import com.calberen.response.offline.City;
import com.calberen.utils.app.AppUtils;

/**
 * What the app remembers about the device's user: the device id, whether a product was ever added
 * to compare, and the city last used for dealers. It is loaded from its preferences file when the
 * class is first used; firstLaunch is true when nothing had been saved before, i.e. on the first
 * launch after install.
 */
public class UserInfoUtils {

    private static final String PREFS_NAME = "user_info";

    /**
     * Written as true on every save; its absence at load is what makes firstLaunch true.
     */
    private static final String KEY_SAVED = "saved";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_FIRST_TIME_PRODUCT_ADDED_TO_COMPARE = "first_time_product_added_to_compare";
    private static final String KEY_CITY_NAME = "city_name";
    private static final String KEY_CITY_LONGITUDE = "city_longitude";
    private static final String KEY_CITY_LATITUDE = "city_latitude";

    public static String deviceId;

    /**
     * Fixed for the whole process: saving sets the saved flag but does not reset this field, so it
     * stays true until the next launch.
     */
    public static boolean firstLaunch;

    public static boolean firstTimeProductAddedToCompare;

    public static City savedCity;

    static {
        // NmobApplication.appContext must be set before this class is first used; if it is null
        // nothing is loaded and every field keeps its default, so firstLaunch is then false.
        loadUserInfoData(NmobApplication.appContext);
    }

    private static void loadUserInfoData(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = getPreferences(context);
        firstLaunch = !prefs.getBoolean(KEY_SAVED, false);
        deviceId = prefs.getString(KEY_DEVICE_ID, null);
        firstTimeProductAddedToCompare = prefs.getBoolean(KEY_FIRST_TIME_PRODUCT_ADDED_TO_COMPARE, false);
        // A city is restored only when both coordinates are present; its name may still be null.
        if (prefs.contains(KEY_CITY_LONGITUDE) && prefs.contains(KEY_CITY_LATITUDE)) {
            // Each coordinate is stored as the raw bits of the double in a long, because the
            // preferences have no double type; longBitsToDouble reverses doubleToRawLongBits
            // exactly.
            double longitude = Double.longBitsToDouble(prefs.getLong(KEY_CITY_LONGITUDE, 0L));
            double latitude = Double.longBitsToDouble(prefs.getLong(KEY_CITY_LATITUDE, 0L));
            savedCity = new City(prefs.getString(KEY_CITY_NAME, null), longitude, latitude);
        }
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    /**
     * Keeps the city in memory and saves everything.
     */
    public static void setCity(City city, Context context) {
        savedCity = city;
        saveUserInfoData(context);
    }

    /**
     * Writes the current values to the preferences file. A null context saves nothing.
     */
    public static void saveUserInfoData(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(KEY_SAVED, true);
        // A null deviceId removes the key, so it loads back as null.
        editor.putString(KEY_DEVICE_ID, deviceId);
        editor.putBoolean(KEY_FIRST_TIME_PRODUCT_ADDED_TO_COMPARE, firstTimeProductAddedToCompare);
        if (savedCity != null) {
            editor.putString(KEY_CITY_NAME, savedCity.name);
            editor.putLong(KEY_CITY_LONGITUDE, Double.doubleToRawLongBits(savedCity.longitude));
            editor.putLong(KEY_CITY_LATITUDE, Double.doubleToRawLongBits(savedCity.latitude));
        } else {
            // Clearing the city removes all three keys, so the next load restores no city.
            editor.remove(KEY_CITY_NAME);
            editor.remove(KEY_CITY_LONGITUDE);
            editor.remove(KEY_CITY_LATITUDE);
        }
        editor.apply();
    }

    /**
     * The signed-in user's email (AppUtils.getUserEmail).
     */
    public static String getUserEmail(Context context) {
        return AppUtils.getUserEmail(context);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
