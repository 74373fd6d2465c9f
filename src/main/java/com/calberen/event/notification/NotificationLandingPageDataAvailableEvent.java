/*
 * Carries a NotificationPageDTO in one public field assigned by the constructor, with no null
 * check.
 */
package com.calberen.event.notification;

import com.calberen.response.notification.notification_landing_page.NotificationPageDTO;

public class NotificationLandingPageDataAvailableEvent {

    public NotificationPageDTO notificationPageDTO;

    public NotificationLandingPageDataAvailableEvent(NotificationPageDTO notificationPageDTO) {
        this.notificationPageDTO = notificationPageDTO;
    }
}
