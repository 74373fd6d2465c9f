/*
 * Maps the JSON key "menuItems" to a list of MenuItem rows; the list is null when the key is
 * absent.
 */
package com.calberen.response.page.home;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.menu.MenuItem;

import java.util.List;

/**
 * The "Me" page: its rows, in order.
 */
public class MePageResponse {

    @JsonProperty("menuItems")
    private List<MenuItem> menuItems;

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }
}
