/*
 * Event wrapping a MultipleProductResponseWrapper in one public field, assigned in the constructor
 * and stored by reference, so later changes to it are visible.
 */
package com.calberen.event.alert;

import com.calberen.response.list.MultipleProductResponseWrapper;

public class LaunchAlertDefaultDataAvailableEvent
{
    public LaunchAlertDefaultDataAvailableEvent(MultipleProductResponseWrapper multipleProductResponseWrapper)
    {
        this.multipleProductResponseWrapper = multipleProductResponseWrapper;
    }
    public MultipleProductResponseWrapper multipleProductResponseWrapper;
}
