/*
 * Stand-in for the Facebook login SDK's callback (facebook-common, not used here): receives the
 * outcome of a LoginManager sign-in.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
