/*
 * Adds displayOrder to everything HeadersDto maps, so a single JSON object carries both. A missing
 * displayOrder reads as 0.
 */
package com.calberen.response.notification.notification_landing_page;

import com.calberen.response.page.header.HeadersDto;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One section of the notification landing page: the headers of a page plus the position of the
 * section on the page.
 */
public class NotificationSuperHead extends HeadersDto {

    @JsonProperty("displayOrder")
    public int displayOrder;

    public NotificationSuperHead() {
    }
}
