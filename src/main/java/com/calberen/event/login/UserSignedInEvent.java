/*
 * Records whether a sign-in succeeded as a flag fixed at construction, with no setter.
 */
package com.calberen.event.login;

public class UserSignedInEvent {

    private boolean isSuccessfull;

    public UserSignedInEvent(boolean isSuccessfull) {
        this.isSuccessfull = isSuccessfull;
    }

    public boolean isSuccessfull() {
        return isSuccessfull;
    }
}
