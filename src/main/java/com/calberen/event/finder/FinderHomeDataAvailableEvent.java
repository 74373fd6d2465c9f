package com.calberen.event.finder;

import com.calberen.response.page.finder.FinderPageDTO;

/**
 * Triggered when finder home page data is available
 */
public class FinderHomeDataAvailableEvent {
    /**
     * Public non-final field; receivers read it and may reassign it directly.
     */
    public FinderPageDTO finderPageDTO;
    public FinderHomeDataAvailableEvent(FinderPageDTO finderPageDTO) {
        this.finderPageDTO = finderPageDTO;
    }
}
