package com.calberen.response.notification.notificationAlert;

import com.calberen.response.BaseResponseWrapper;

/**
 * The reply of an alert subscription or unsubscription.
 */
public class NotificationAlertResponse extends BaseResponseWrapper {
}
