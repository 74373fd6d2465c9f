/*
 * Wraps the single product detail object of a launch-alert feed, filled by Jackson from the
 * overviewSpecProductDetail key; it stays null when that key is absent.
 */
package com.calberen.response.feeds;

import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The launched product of a launch-alert feed.
 */
public class LaunchAlert {

    @JsonProperty("overviewSpecProductDetail")
    private OverviewSpecProductDetail overviewSpecProductDetail;

    public LaunchAlert() {
    }

    public OverviewSpecProductDetail getOverviewSpecProductDetail() {
        return overviewSpecProductDetail;
    }
}
