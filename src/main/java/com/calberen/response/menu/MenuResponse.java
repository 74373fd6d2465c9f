/*
 * Groups the three menu lists of one reply with the two drawer switches. Jackson fills the private
 * fields, and code reads them back only through getters, so an instance never changes after
 * parsing. Missing lists stay null, and a missing switch reads as false, so a reply without
 * leftMenuEnabled reports the left drawer as disabled.
 */
package com.calberen.response.menu;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The app menus as the server sends them (from /app/menu or inside the first-call reply): the
 * left drawer, the right (compare) drawer and the top menu, and whether each drawer is enabled.
 * NmobApplication.setMenuResponse copies them into MenuRegistry.
 */
public class MenuResponse {

    @JsonProperty("leftMenuItems")
    private List<MenuItem> leftMenuItems;

    @JsonProperty("rightMenuItems")
    private List<RightMenuItem> rightMenuItems;

    @JsonProperty("topMenuItems")
    private List<MenuItem> topMenuItems;

    @JsonProperty("leftMenuEnabled")
    private boolean leftMenuEnabled;

    @JsonProperty("rightMenuEnabled")
    private boolean rightMenuEnabled;

    public List<MenuItem> getLeftMenuItems() {
        return leftMenuItems;
    }

    public List<RightMenuItem> getRightMenuItems() {
        return rightMenuItems;
    }

    public List<MenuItem> getTopMenuItems() {
        return topMenuItems;
    }

    public boolean isLeftMenuEnabled() {
        return leftMenuEnabled;
    }

    public boolean isRightMenuEnabled() {
        return rightMenuEnabled;
    }
}
