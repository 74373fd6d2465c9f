/*
 * Holder type for the finder results' top filter button; it declares no members.
 */
package com.calberen.activity.finder.results;

public class FilterTopButtonViewItemHolder {
}
