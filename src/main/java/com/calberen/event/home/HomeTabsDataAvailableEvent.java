package com.calberen.event.home;

import com.calberen.response.page.home.HomePageTabResponse;

/***
 * Event which carries the HomePageTabResponse once it is available
 */
public class HomeTabsDataAvailableEvent {
    /**
     * Public and non-final, so any holder of the event can replace the response.
     */
    public HomePageTabResponse homePageTabResponse;
    public HomeTabsDataAvailableEvent(HomePageTabResponse homePageTabResponse){
        this.homePageTabResponse = homePageTabResponse;
    }
}
