package com.calberen.utils;

/**
 * Values tied to the released app version.
 */
public class AppVersionUtils {

    /**
     * The live main API. SharedPrefUtil falls back to it when no other base URI is stored, and
     * AppUtils.switchEnvironment stores it for "env_live".
     */
    public static final String BASE_URI = "https://api.phoneguide.example/nm/api";
}
