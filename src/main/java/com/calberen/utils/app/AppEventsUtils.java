/*
 * Runs first-launch setup. It records and saves the device ID, drops all notification
 * subscriptions, then starts device registration on a shared thread pool; init only keeps a
 * context in a static field.
 */
package com.calberen.utils.app;

import android.content.Context;

import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.notification.NotificationAlertUtils;
import com.calberen.utils.user.UserInfoUtils;

import app.user.registration.UserRegistrationTask;

public class AppEventsUtils {

	private static Context activityContext;
	
	
	public static void handleFirstLaunch(Context context) {
		if(context!=null){
			//Setting Device ID in UserInfo
			UserInfoUtils.setDeviceId(AppUtils.getDeviceId(context));
			// Saves after the ID is set, so the stored data and the registration task below both
			// carry the new ID.
			UserInfoUtils.saveUserInfoData(context);
			NotificationAlertUtils.unSubscribeAllNotifications();
			// Registers the device; the reply tells an install from a re-install.
			new UserRegistrationTask(UserInfoUtils.deviceId, AppUtils.getUserEmail(context)).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
		}

	}
	
	public static void init(Context context) {
		activityContext = context;
	}
	
}
