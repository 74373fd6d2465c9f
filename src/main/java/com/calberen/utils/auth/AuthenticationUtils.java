/*
 * Holds one shared logout and sign-in helper, created by init and read by getInstance; getInstance
 * returns null until init has run. The constructor reads the stored account type once and prepares
 * the matching provider: a connecting Google API client for "google", or the Facebook SDK for
 * "facebook". logout switches on that cached type. Each path that completes clears the stored
 * customer data, favourites and price alerts, then reloads the menu, posts a LoggedOutEvent and
 * refreshes the session. Google logout finishes later, inside a sign-out callback.
 */
package com.calberen.utils.auth;

import android.content.Context;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.calberen.NmobApplication;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.LoggedOutEvent;
import com.calberen.utils.SharedPrefUtil;

import services.ServiceLocator;

import favourites.FavouriteApi;

import alert.PriceAlertManager;

import com.facebook.login.LoginManager;

public class AuthenticationUtils {
    private static final String TAG = AuthenticationUtils.class.getName();
    /**
     * Set only by init and replaced on each call.
     */
    private static AuthenticationUtils instance;
    private GoogleApiClient mGoogleApiClient = null;
    private Context context;
    /**
     * Read once in the constructor, so logout keeps using this value until init builds a new
     * instance.
     */
    private String userType;

    private AuthenticationUtils(Context context) {
        this.context = context;
        userType = SharedPrefUtil.getInstance().getCustomerAccountType();
        // Any other type, such as "native", sets up no provider and leaves mGoogleApiClient null.
        switch (userType) {
            case "google":
                initGoogleClient();
                break;
            case "facebook":
                if (!FacebookSdk.isInitialized()) {
                    FacebookSdk.sdkInitialize(context);
                }
                break;
        }

    }

    /**
     * Resets the customer id to 0 and blanks the account type and username. Every logout path
     * calls this before handleLogoutChanges, so the menu reload and the LoggedOutEvent follow the
     * cleared data.
     */
    private void clearUserData() {
        SharedPrefUtil.getInstance().setCustomerId(0);
        SharedPrefUtil.getInstance().setCustomerAccountType("");
        SharedPrefUtil.getInstance().setCustomerUsername("");
        ServiceLocator.getInstance().get(FavouriteApi.class).clear();
        ServiceLocator.getInstance().get(PriceAlertManager.class).clearAll();

        NmobApplication.setUser(null);
    }

    private void handleLogoutChanges() {
        NmobApplication.instance.reloadMenuData();
        AppBus.getInstance().post(new LoggedOutEvent());
        NmobApplication.refreshSession();
    }

    /**
     * connect only starts the connection, and logout checks isConnected before it uses the client.
     */
    private void initGoogleClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        mGoogleApiClient.connect();
    }

    /**
     * Only the "google" type does anything here. It asks the constructor's client for a silent
     * sign-in, reading a result that is already available or registering a callback otherwise.
     */
    public void logInBackground() {
        switch (userType) {
            case "google":
                OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
                if (opr.isDone()) {
                    GoogleSignInResult result = opr.get();
                } else {
                    opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                        @Override
                        public void onResult(GoogleSignInResult googleSignInResult) {
                            // do nothing
                        }
                    });
                }
                break;
        }
    }

    public void logout() {
        switch (userType) {
            // Native accounts are cleared locally, with no provider call and no toast.
            case "native":
                clearUserData();
                handleLogoutChanges();
                break;
            case "google":
                // If the client is null or not yet connected, this branch does nothing and no
                // local data is cleared.
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    // Clearing, the toast and the logout changes run in the callback after
                    // sign-out completes, whatever the returned status.
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            clearUserData();
                            Toast.makeText(context, "Logged out successfully", Toast.LENGTH_SHORT).show();
                            handleLogoutChanges();
                        }
                    });
                }
                break;
            case "facebook":
                // Without a current access token the whole Facebook logout is skipped, and the
                // stored data stays.
                if (com.facebook.AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut();
                    clearUserData();
                    Toast.makeText(context, "Logged out successfully", Toast.LENGTH_SHORT).show();
                    handleLogoutChanges();
                }
                break;
        }
    }

    public static AuthenticationUtils getInstance() {
        return instance;
    }

    /**
     * Must run before getInstance is used.
     */
    public static void init(Context context) {
        instance = new AuthenticationUtils(context);
    }
}
