package com.calberen.event.feeds;

/**
 * Fired when the user logs out
 */
public class LoggedOutEvent {
}
