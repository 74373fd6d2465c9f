/*
 * Stand-in for the Facebook SDK's LoggingBehavior: kinds of SDK logging that can be switched on.
 */
package com.facebook;

public enum LoggingBehavior {
    /**
     * Only APP_EVENTS, of the SDK's many behaviours.
     */
    APP_EVENTS
}
