/*
 * Reads the stored JSON through JsonStorageManager on every call, scans the types array for the
 * first entry whose type matches and returns the requested field; nothing is cached here. Both
 * public methods share getIconUrl and differ only in the field name.
 */
package com.calberen.utils.notification;

import com.calberen.utils.JsonStorageManager;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * Icons for notification types, taken from the reply of /notification/type that
 * NotificationTypeSaveTask keeps in notificationTypeToImageMap.json. The reply lists the types
 * under "notificationTypes", each with its "type" number and the icon URLs for a read and an
 * unread notification ("readIconUrl", "unReadIconUrl").
 */
public class NotificationImageUtils {

    private static final String FILE_NAME = "notificationTypeToImageMap.json";

    private static final String TYPES = "notificationTypes";
    private static final String TYPE = "type";
    private static final String READ_ICON_URL = "readIconUrl";
    private static final String UNREAD_ICON_URL = "unReadIconUrl";

    /**
     * Null when the type, or the stored list, is unknown.
     */
    public static String getReadIconURlForType(int notificationType) {
        return getIconUrl(notificationType, READ_ICON_URL);
    }

    /**
     * Null when the type, or the stored list, is unknown.
     */
    public static String getUnReadIconURlForType(int notificationType) {
        return getIconUrl(notificationType, UNREAD_ICON_URL);
    }

    private static String getIconUrl(int notificationType, String field) {
        JsonNode stored = JsonStorageManager.getInstance().getDetail(JsonNode.class, FILE_NAME);
        if (stored == null) {
            return null;
        }
        JsonNode types = stored.get(TYPES);
        if (types == null || !types.isArray()) {
            return null;
        }
        for (JsonNode type : types) {
            // An entry whose type is missing or cannot be read as an int counts as
            // Integer.MIN_VALUE, so it matches only a caller asking for that value; the first
            // matching entry wins even if a later one repeats the type.
            if (type.path(TYPE).asInt(Integer.MIN_VALUE) == notificationType) {
                JsonNode url = type.get(field);
                // A missing or JSON null field gives null; other values come back as text, so a
                // number 5 comes back as "5".
                return url != null && !url.isNull() ? url.asText() : null;
            }
        }
        return null;
    }
}
