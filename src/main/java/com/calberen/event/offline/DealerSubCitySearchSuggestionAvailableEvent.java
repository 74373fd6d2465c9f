/*
 * Wraps a list of City objects in a public field, storing the constructor's reference as given.
 */
package com.calberen.event.offline;

import com.calberen.response.offline.City;

import java.util.List;

public class DealerSubCitySearchSuggestionAvailableEvent {


    public List<City> cities;

    public DealerSubCitySearchSuggestionAvailableEvent(List<City> cities) {
        this.cities = cities;
    }
}
