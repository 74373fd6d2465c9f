/*
 * Wraps the page under the notificationPageDTO key. The field is null when the reply lacks that
 * key.
 */
package com.calberen.response.notification.notification_landing_page;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Envelope of the notification landing page.
 */
public class NotificationPageResponseWrapper {

    @JsonProperty("notificationPageDTO")
    public NotificationPageDTO notificationPageDTO;

    public NotificationPageResponseWrapper() {
    }
}
