/*
 * Holds four sections of the same NotificationSuperHead type, one per annotated key, which Jackson
 * fills and code reads through getters only. A section the reply leaves out comes back null from
 * its getter, so each one must be checked before use. The order the sections appear in comes from
 * each section's displayOrder, not from the order of the fields here.
 */
package com.calberen.response.notification.notification_landing_page;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The notification landing page: a banner, product, content and deal section, each placed by
 * its displayOrder.
 */
public class NotificationPageDTO {

    @JsonProperty("bannerSuperHead")
    private NotificationSuperHead bannerSuperHead;

    @JsonProperty("productSuperHead")
    private NotificationSuperHead productSuperHead;

    @JsonProperty("contentSuperHead")
    private NotificationSuperHead contentSuperHead;

    @JsonProperty("dealSuperHead")
    private NotificationSuperHead dealSuperHead;

    public NotificationPageDTO() {
    }

    public NotificationSuperHead getBannerSuperHead() {
        return bannerSuperHead;
    }

    public NotificationSuperHead getProductSuperHead() {
        return productSuperHead;
    }

    public NotificationSuperHead getContentSuperHead() {
        return contentSuperHead;
    }

    public NotificationSuperHead getDealSuperHead() {
        return dealSuperHead;
    }
}
