/*
 * Stand-in for Play services' GoogleSignInApi (sign-in is an outside service, not rebuilt; the
 * served one opens the account picker of the Play services app, which the host lacks). A sign-in
 * returns the account that a test gave with setAccount, and nothing goes over the network.
 *
 * getSignInIntent gives the intent of the Play services sign-in screen, which carries the account
 * to return (none: the user cancels). The host answers the app's startActivityForResult with that
 * intent as the result data, as the screen would: getSignInResultFromIntent reads the account
 * back from it. silentSignIn returns the account signed in last, and signOut forgets it.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private static final String EXTRA_ID = "googleSignInAccount.id";
    private static final String EXTRA_NAME = "googleSignInAccount.displayName";
    private static final String EXTRA_EMAIL = "googleSignInAccount.email";
    private static final String EXTRA_PHOTO = "googleSignInAccount.photoUrl";

    private static GoogleSignInAccount account;
    private static GoogleSignInAccount signedIn;

    /**
     * The account the next sign-in returns, or null for a cancelled sign-in.
     */
    public static void setAccount(GoogleSignInAccount next) {
        account = next;
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        // Unlike the real sign-in intent, this one carries the preset account's fields as extras.
        Intent intent = new Intent(ACTION_SIGN_IN).setPackage("com.google.android.gms");
        if (account != null) {
            intent.putExtra(EXTRA_ID, account.getId());
            intent.putExtra(EXTRA_NAME, account.getDisplayName());
            intent.putExtra(EXTRA_EMAIL, account.getEmail());
            intent.putExtra(EXTRA_PHOTO, account.getPhotoUrl());
        }
        return intent;
    }

    /**
     * No data, or data without an account, is a cancelled sign-in.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return new GoogleSignInResult(null, Status.RESULT_CANCELED);
        }
        // Only a successful result read here sets the account that silentSignIn returns;
        // setAccount alone does not.
        signedIn = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_NAME),
                data.getStringExtra(EXTRA_EMAIL), (Uri) data.getParcelableExtra(EXTRA_PHOTO));
        return new GoogleSignInResult(signedIn, Status.RESULT_SUCCESS);
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        // Answers from memory only, so after the process ends a silent sign-in fails, unlike Play
        // services, which can restore the last sign-in.
        return PendingResults.immediatePendingResult(signedIn != null
                ? new GoogleSignInResult(signedIn, Status.RESULT_SUCCESS)
                : new GoogleSignInResult(null, new Status(4))); // 4: sign-in required
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        signedIn = null;
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
