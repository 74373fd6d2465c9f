/*
 * Stand-in for the Facebook SDK's CallbackManager: hands activity results to the Facebook login
 * that started an activity for one. The stand-in login starts no activity, so no result is
 * Facebook's.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /**
     * True when the result was Facebook's and has been handled.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false, so no result ever reaches a login callback, unlike the SDK.
                    return false;
                }
            };
        }
    }
}
