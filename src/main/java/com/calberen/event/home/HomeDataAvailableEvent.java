package com.calberen.event.home;

import com.calberen.response.page.home.HomePageDTO;

/**
 * Triggered when home page data is available
 */
public class HomeDataAvailableEvent {
    /**
     * Public and non-final, so any receiver can reassign it.
     */
    public HomePageDTO homePageDTO;
    public HomeDataAvailableEvent(HomePageDTO homePageDTO) {
        this.homePageDTO = homePageDTO;
    }
}
