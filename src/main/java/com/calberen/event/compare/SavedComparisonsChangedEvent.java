package com.calberen.event.compare;

/**
 * Carries no data, so receivers must reload saved comparisons themselves.
 */
public class SavedComparisonsChangedEvent {
    //recent comparisons changed event
}
