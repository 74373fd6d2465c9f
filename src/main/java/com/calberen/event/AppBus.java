/*
 * Holds one EventBus, created when the class loads. getInstance returns that same bus on every
 * call.
 */
package com.calberen.event;

import app.event.bus.EventBus;

public class AppBus
{
    private static final EventBus BUS = new EventBus();

    public static EventBus getInstance()
    {
        return BUS;
    }
}
