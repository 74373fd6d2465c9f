/*
 * Stand-in for the Facebook SDK's AccessToken (sign-in is an outside service, not rebuilt): the
 * token of a signed-in Facebook account. A test or the launcher makes one for the account that
 * the stand-in login returns (LoginManager.setAccount); it carries the account's profile (name
 * and email), which the stand-in Graph API answers /me with.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccessToken {

    /** The served SDK's preferences file of the current token. */
    private static final String PREFERENCES = "com.facebook.AccessTokenManager.SharedPreferences";

    private static AccessToken currentAccessToken;

    private final String token;
    private final String applicationId;
    private final String userId;
    private final String name;
    private final String email;

    /**
     * Unlike the SDK's AccessToken, which holds permissions and expiry but no profile, this one
     * also carries the account's name and email.
     */
    public AccessToken(String token, String applicationId, String userId, String name, String email) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    /**
     * As in the served SDK, the current token outlives the process: it is kept in the SDK's
     * preferences once the SDK is initialised.
     */
    public static synchronized AccessToken getCurrentAccessToken() {
        if (currentAccessToken == null && preferences() != null && preferences().contains("token")) {
            SharedPreferences p = preferences();
            currentAccessToken = new AccessToken(p.getString("token", null), p.getString("applicationId", null),
                    p.getString("userId", null), p.getString("name", null), p.getString("email", null));
        }
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
        SharedPreferences p = preferences();
        // Before sdkInitialize the token is held in memory only, so it is lost when the process
        // ends.
        if (p == null) {
            return;
        }
        if (accessToken == null) {
            p.edit().clear().apply();
        } else {
            p.edit().putString("token", accessToken.token).putString("applicationId", accessToken.applicationId)
                    .putString("userId", accessToken.userId).putString("name", accessToken.name)
                    .putString("email", accessToken.email).apply();
        }
    }

    private static SharedPreferences preferences() {
        Context context = FacebookSdk.getApplicationContext();
        return context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    String getName() {
        return name;
    }

    String getEmail() {
        return email;
    }
}
