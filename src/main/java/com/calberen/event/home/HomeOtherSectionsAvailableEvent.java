package com.calberen.event.home;

import com.calberen.response.page.home.HomePageDTO;

/**
 * Triggered when the other home page sections are available
 */
public class HomeOtherSectionsAvailableEvent {
    /**
     * Public field; receivers access it directly and can overwrite it.
     */
    public HomePageDTO homePageDTO;
    public HomeOtherSectionsAvailableEvent(HomePageDTO homePageDTO) {
        this.homePageDTO = homePageDTO;
    }
}
