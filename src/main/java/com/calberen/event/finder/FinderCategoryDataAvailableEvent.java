/*
 * Exposes a FinderCategoryPageDTO and a screen identifier as public fields with no getters, so any
 * code holding the event can read or reassign them directly.
 */
package com.calberen.event.finder;

import com.calberen.response.page.finder.FinderCategoryPageDTO;

/**
 * Triggered when finder category page data is available
 */
public class FinderCategoryDataAvailableEvent {
    public FinderCategoryPageDTO finderCategoryPageDTO;
	public String screenIdentifier;

    public FinderCategoryDataAvailableEvent(FinderCategoryPageDTO finderCategoryPageDTO, String screenIdentifier) {
        this.finderCategoryPageDTO = finderCategoryPageDTO;
		this.screenIdentifier = screenIdentifier;
    }
}
