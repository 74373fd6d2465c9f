/*
 * Turns incoming Firebase data messages into local notifications. The payload map is copied into a
 * Bundle, and messages with an is_notiphi or channel key are dropped. Each remaining message gets
 * a random id and its intent resolved against the application context. It goes to
 * NotificationHelper only when type is not -200 and both an activity intent and text exist.
 */
package com.calberen.service;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calberen.NmobApplication;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.notification.NotificationHelper;

import app.notification.NotificationData;

import java.util.Iterator;
import java.util.Map;

public class GcmMessageHandler extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Messages with no data payload are ignored, since every check below reads payload keys.
        if (message != null && AppCollectionUtils.isNotEmpty(message.getData())) {
            Bundle data = new Bundle();
            Map<String,String> messageData = message.getData();
            Iterator iterator = messageData.keySet().iterator();
            while (iterator.hasNext()) {
                String s = (String) iterator.next();
                data.putString(s, messageData.get(s));
            }
            if (data.getString("is_notiphi") != null) {
                return;
            }
            if (data.getString("channel") != null) {
                return;
            }
            String id =  NotificationHelper.getRandomId();
            NotificationData notification = new NotificationData(data);
            notification.id = id;
            Context context = NmobApplication.appContext;
            notification.resolveIntent(context);
            notification.toString();

            if (notification.type != -200 && notification.activityIntent != null && notification.text != null) {
                NotificationHelper.processNotification(NmobApplication.appContext, notification);
            }
        }
    }
}
