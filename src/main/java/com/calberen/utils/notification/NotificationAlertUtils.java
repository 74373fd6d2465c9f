/*
 * Sends one background request through the shared NMob thread pool and returns at once; the result
 * is not observed here.
 */
package com.calberen.utils.notification;

import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.user.UserInfoUtils;

import task.async.RemoveNotificationAlertTask;

/**
 * Server-side alert subscriptions of this device.
 */
public class NotificationAlertUtils {

    /**
     * Asks the server to drop every alert subscribed with this device's id, e.g. ones left from an
     * earlier install. Nothing is sent while the device id is unknown.
     */
    public static void unSubscribeAllNotifications() {
        // A null deviceId, as on a launch before any id was stored or set, skips the request
        // entirely.
        if (UserInfoUtils.deviceId != null) {
            new RemoveNotificationAlertTask(UserInfoUtils.deviceId).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }
}
