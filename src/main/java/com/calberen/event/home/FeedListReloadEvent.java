package com.calberen.event.home;

/**
 * Fired when there should be a reload of all the available feeds
 */
public class FeedListReloadEvent {
}
