/*
 * Carries one public flag saying whether the floating icon is on.
 */
package com.calberen.event.chat;

public class FloatingIconEnabledOrDisabledEvent {
    public boolean IconEnabled;

    public FloatingIconEnabledOrDisabledEvent(boolean iconEnabled) {
        IconEnabled = iconEnabled;
    }
}
