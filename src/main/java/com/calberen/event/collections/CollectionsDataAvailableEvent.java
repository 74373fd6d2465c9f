/*
 * Wraps a collections page object in one public field, set by the constructor and freely
 * reassignable.
 */
package com.calberen.event.collections;

import com.calberen.response.page.collections.home.CollectionsPageDto;

public class CollectionsDataAvailableEvent {
    public CollectionsPageDto collectionsPageDto;

    public CollectionsDataAvailableEvent(CollectionsPageDto collectionsPageDto) {
        this.collectionsPageDto = collectionsPageDto;
    }
}
