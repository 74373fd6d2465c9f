/*
 * Wraps a compare tabs response in one public field, stored exactly as passed to the constructor.
 */
package com.calberen.event.compare;

import com.calberen.response.compare.CompareTabsResponse;

public class CompareTabsResponseAvailableEvent {
    public CompareTabsResponse compareTabsResponse;

    public CompareTabsResponseAvailableEvent(CompareTabsResponse compareTabsResponse) {
        this.compareTabsResponse = compareTabsResponse;
    }
}
