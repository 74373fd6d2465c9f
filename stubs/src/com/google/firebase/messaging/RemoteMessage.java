/*
 * Stand-in for the Firebase Cloud Messaging SDK's RemoteMessage (library not served here): one
 * push message, holding only its data payload. Built by a test or the launcher from a map.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    /**
     * The map is copied, so later changes to it do not reach the message. Null gives an empty
     * payload.
     */
    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(
                data == null ? new HashMap<String, String>() : new HashMap<String, String>(data));
    }

    /**
     * The data payload, key to value. Never null; read-only.
     */
    public Map<String, String> getData() {
        return data;
    }
}
