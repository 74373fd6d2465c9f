/*
 * Holds no data, so its type alone is the whole signal.
 */
package com.calberen.event.compare;

public class CompareDataChangedEvent {
}
