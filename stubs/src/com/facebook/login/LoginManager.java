/*
 * Stand-in for the Facebook login SDK's LoginManager (sign-in is an outside service, not rebuilt).
 * A sign-in hands back the account that a test gave with setAccount; with none, the sign-in is
 * cancelled. Nothing goes over the network.
 */
package com.facebook.login;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private static AccessToken account;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The account the next sign-in returns, or null for a cancelled sign-in. */
    public static void setAccount(AccessToken token) {
        account = token;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logIn(Fragment fragment, Collection<String> permissions) {
        if (callback == null) {
            return;
        }
        // Permissions are ignored, and the callback runs inside logIn itself, whereas the SDK
        // answers later through the CallbackManager once its login activity returns.
        if (account != null) {
            AccessToken.setCurrentAccessToken(account);
            callback.onSuccess(new LoginResult(account));
        } else {
            callback.onCancel();
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
