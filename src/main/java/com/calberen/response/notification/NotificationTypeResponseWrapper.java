/*
 * Maps a list of notification types onto public fields that Jackson fills; each type pairs a type
 * code with two icon URLs.
 */
package com.calberen.response.notification;

import com.calberen.response.BaseResponseWrapper;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The reply of /notification/type, stored on the device as it came: the notification types with
 * the icons of a read and an unread notification of each (read back by NotificationImageUtils).
 */
public class NotificationTypeResponseWrapper extends BaseResponseWrapper {

    @JsonProperty("notificationTypes")
    public List<NotificationType> notificationTypes;

    /**
     * Declared static, so Jackson can create each list element without an outer instance, using
     * the implicit public no-argument constructor.
     */
    public static class NotificationType {

        @JsonProperty("type")
        public int type;

        @JsonProperty("readIconUrl")
        public String readIconUrl;

        @JsonProperty("unReadIconUrl")
        public String unReadIconUrl;
    }
}
