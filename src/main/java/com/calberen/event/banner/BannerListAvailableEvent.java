/*
 * Event pairing an endpoint string with a BannerHeader. Both are public fields assigned in the
 * constructor and changeable afterwards.
 */
package com.calberen.event.banner;

import com.calberen.response.page.header.BannerHeader;

public class BannerListAvailableEvent
{
    public BannerListAvailableEvent(String endPoint, BannerHeader bannerHeader)
    {
        this.endPoint = endPoint;
        this.bannerHeader = bannerHeader;
    }

    public String endPoint;
    public BannerHeader bannerHeader;
}
