/*
 * Event with no data: its type alone is the message to whoever receives it.
 */
package com.calberen.event;

public class AlertListRefreshEvent
{

    public AlertListRefreshEvent(){}
}
