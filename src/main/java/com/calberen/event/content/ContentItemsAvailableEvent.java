/*
 * Bundles a category label, a list of content header items and a prefix string, all in public
 * fields.
 */
package com.calberen.event.content;

import com.calberen.response.page.header.item.ContentHeaderItem;

import java.util.List;

public class ContentItemsAvailableEvent {
    public String categoryLabel;
    public List<ContentHeaderItem> contentHeaderItemList;
    public String gaPrefix;

    /**
     * The third argument, named prefix here, is stored in gaPrefix, and the list is kept by
     * reference rather than copied.
     */
    public ContentItemsAvailableEvent(String categoryLabel, List<ContentHeaderItem> contentHeaderItemList, String prefix) {
        this.contentHeaderItemList = contentHeaderItemList;
        this.categoryLabel = categoryLabel;
        this.gaPrefix = prefix;
    }


}
