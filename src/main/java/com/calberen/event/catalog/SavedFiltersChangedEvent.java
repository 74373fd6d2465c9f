/*
 * Event with no fields or constructor logic: its type alone is the signal.
 */
package com.calberen.event.catalog;

public class SavedFiltersChangedEvent {
}
