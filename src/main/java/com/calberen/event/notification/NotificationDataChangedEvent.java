/*
 * Holds no fields; an instance carries meaning only through its type.
 */
package com.calberen.event.notification;

public class NotificationDataChangedEvent {


}
