package com.calberen.response.notification;

import com.calberen.response.BaseResponseWrapper;

/**
 * The reply of /notification/type, stored on the device as it came.
 */
public class NotificationTypeResponseWrapper extends BaseResponseWrapper {
}
