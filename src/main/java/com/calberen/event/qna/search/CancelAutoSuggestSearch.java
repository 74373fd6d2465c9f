/*
 * Marker class with no fields or methods, so the instance's type alone carries meaning.
 */
package com.calberen.event.qna.search;

public class CancelAutoSuggestSearch {
}
