/*
 * Stand-in for Play services' GoogleSignInOptions: what a Google sign-in asks for. The stand-in
 * sign-in hands back the whole account whatever is asked.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GoogleSignInOptions {

    /**
     * Asks for no profile, while the Play services default asks for the id and basic profile;
     * nothing reads the flag.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false, new ArrayList<Scope>());

    private final boolean profile;
    private final boolean email;
    private final List<Scope> scopes;

    private GoogleSignInOptions(boolean profile, boolean email, List<Scope> scopes) {
        this.profile = profile;
        this.email = email;
        this.scopes = scopes;
    }

    public static final class Builder {
        private boolean profile;
        private boolean email;
        private final List<Scope> scopes = new ArrayList<Scope>();

        public Builder(GoogleSignInOptions options) {
            profile = options.profile;
            email = options.email;
            scopes.addAll(options.scopes);
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(profile, email, new ArrayList<Scope>(scopes));
        }
    }
}
