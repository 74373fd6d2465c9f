/*
 * Stand-in for Play services' GoogleSignInAccount: the Google account a sign-in returns. A test
 * or the launcher makes one and gives it to GoogleSignInApi.setAccount.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public final class GoogleSignInAccount {

    private final String id;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    public GoogleSignInAccount(String id, String displayName, String email, Uri photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Null for an account without a picture.
     */
    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
