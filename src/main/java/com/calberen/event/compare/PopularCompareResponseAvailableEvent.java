/*
 * Carries a compare tab fragment response in one public field, stored as passed with no null
 * check.
 */
package com.calberen.event.compare;

import com.calberen.response.compare.CompareTabFragmentResponse;

public class PopularCompareResponseAvailableEvent {
    public CompareTabFragmentResponse compareTabFragmentResponse;

    public PopularCompareResponseAvailableEvent(CompareTabFragmentResponse compareTabFragmentResponse) {
        this.compareTabFragmentResponse = compareTabFragmentResponse;
    }
}
