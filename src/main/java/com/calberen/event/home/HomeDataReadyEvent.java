/*
 * Carries one flag, homeTabOnly, which is set at construction and read through isHomeTabOnly.
 */
package com.calberen.event.home;

public class HomeDataReadyEvent {
    private boolean homeTabOnly;
    public HomeDataReadyEvent(boolean homeTabOnly){
        this.homeTabOnly = homeTabOnly;
    }

    public boolean isHomeTabOnly() {
        return homeTabOnly;
    }
}
