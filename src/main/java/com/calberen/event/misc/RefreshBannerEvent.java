/*
 * Carries no data; only its type distinguishes it from other events.
 */
package com.calberen.event.misc;

public class RefreshBannerEvent {

}
