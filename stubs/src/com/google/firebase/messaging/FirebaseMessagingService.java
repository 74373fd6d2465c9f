/*
 * Stand-in for the Firebase Cloud Messaging SDK's FirebaseMessagingService (library not served
 * here). Nothing is received over the network: a message reaches onMessageReceived either by a
 * direct call (tests) or by starting the service with an intent whose string extras are the data
 * payload (the launcher, e.g. "am startservice -n <app>/<service> --es key value").
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class FirebaseMessagingService extends Service {

    /**
     * Called with each message. The base does nothing.
     */
    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Turns the intent's string extras into a message, hands it to onMessageReceived and stops
     * this start request. An intent without extras delivers nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            Map<String, String> data = new HashMap<String, String>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    data.put(key, value.toString());
                }
            }
            onMessageReceived(new RemoteMessage(data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
